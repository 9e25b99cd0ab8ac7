/*
 * Base class for the app's activities. It registers each instance with the application, listens
 * for connectivity changes and applies window insets, and it gives subclasses helpers for fragment
 * back navigation, runtime permissions, a floating read dialog and saving a remote file into a
 * folder the user picks. Subclasses call initView, which runs initActionBar, initWidget and
 * initListener in that order. Saving takes several steps: openDirectoryPicker stores the URL and
 * name and launches the folder picker, and onActivityResult keeps a persistable grant on the
 * chosen tree. It then sends PDFs to PdfDownloader, while other files are downloaded by
 * downloadDocFile and copied into the folder by saveDocToSelectedDir. Permission requests share
 * one listener field that onRequestPermissionsResult reports to.
 */
package com.hp.torderio;

import android.Manifest;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hp.torderio.ui.BasePage;
import com.hp.torderio.ui.dialog.BgcReadDialog;
import com.hp.torderio.ui.fragment.BaseNativeFragment;
import com.hp.torderio.utils.ConnectionChangeReceiver;
import com.hp.torderio.utils.LogUtils;
import com.hp.torderio.utils.PdfDownloader;
import com.hp.torderio.voice.NotifycationUIManager;
import com.hp.torderio.widget.BaseActionBarLayout;
import com.hp.torderio.widget.CommonDialog;
import com.hp.torderio.widget.LoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import res.Anim;
import res.Strings;

/**
 * Implements the network listener so that connectionChangeReceiver, once registered in onCreate,
 * calls onNetWorkChange on this activity.
 */
public abstract class BaseActivity extends AppCompatActivity implements ConnectionChangeReceiver.OnNetworkChangeListener {
    // 定义申请权限的请求码
    protected static final int requestPermissionCode = 2184;
    /**
     * Request code for the folder picker launched by openDirectoryPicker; onActivityResult matches
     * it before starting a download.
     */
    private static final int REQUEST_CODE_SAVE = 899;
    /**
     * 弹窗集合
     */
    public static ArrayList<PopupWindow> popupWindows = new ArrayList<>();
    //toolbar
    protected BaseActionBarLayout actionBarLayout;
    /**
     * 悬浮窗
     */
    public BgcReadDialog bgcReadDialog;
    /**
     * Computed per instance through getClass, so it holds the concrete subclass name, not
     * BaseActivity.
     */
    public final String TAG = this.getClass().getSimpleName();
    /**
     * Created in onCreate, so it is null until super.onCreate has run in a subclass.
     */
    protected LoadingDialog loadingDialog;
    /**
     * 权限监听回调
     */
    private PermissionListener onPermissionListener;
    /**
     * Records the flag last passed to initView.
     */
    private boolean immersionBar = false;
    /**
     * Last connectivity state reported by the receiver; it starts true, so the activity assumes a
     * connection until a broadcast says otherwise.
     */
    public boolean network = true;
    /**
     * One receiver per activity instance, registered in onCreate and unregistered in onDestroy.
     */
    ConnectionChangeReceiver connectionChangeReceiver = new ConnectionChangeReceiver();
    boolean isChange = false;
    /**
     * Written by canBacks: true when the page left on top after a removal is a BasePage.
     */
    public boolean isOnFront = false;
    /**
     * Tree URI of the folder chosen in the picker; saveDocToSelectedDir refuses to save while it
     * is null.
     */
    public Uri selectedDirUri;
    long downloadId;
    /**
     * fileUrl and fileName are set by openDirectoryPicker and restored in onCreate; substrings of
     * fileName pick the temp-file suffix, the MIME type and whether the PDF path is used.
     */
    String fileUrl;
    String fileName;
    /**
     * Gates the offline toast in onNetWorkChange.
     */
    private boolean isTopStack;
    /**
     * Cache file written by the most recent document download, assigned on the background thread.
     */
    private File tempFile;

    /**
     * Downloads fileUrl off the main thread into a temp file in the cache directory of the
     * activity BaseApplication reports as current, then saves it on the main thread. A non-success
     * HTTP status or an IOException yields null, which onPostExecute turns into a failure toast.
     */
    private void downloadDocFile(String fileUrl) {

        // 使用异步任务进行下载
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... voids) {
                try {
                    // 下载文件
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(fileUrl).build();
                    // try-with-resources closes the response and its body whether the copy
                    // finishes or the status check fails.
                    try (Response response = client.newCall(request).execute()) {

                    // Non-2xx responses skip the file creation and fall through to return null.
                    if (response.isSuccessful()) {
                        // The suffix comes from the first substring match in fileName, checked in
                        // the order pptx, xlsx, txt, xmind, jpg; anything else gets a .doc file
                        // with the temp_doc prefix. Example: "plan.xlsx" gets .xlsx, while
                        // "notes.docx" matches none of them and gets .doc.
                        if(fileName.contains("pptx")){
                            tempFile = File.createTempFile("download", ".pptx",BaseApplication.getInstance().getCurrentActivity().getCacheDir());
                        }else if(fileName.contains("xlsx")){
                            tempFile = File.createTempFile("download", ".xlsx",BaseApplication.getInstance().getCurrentActivity().getCacheDir());
                        }else if(fileName.contains("txt")){
                            tempFile = File.createTempFile("download", ".txt",BaseApplication.getInstance().getCurrentActivity().getCacheDir());
                        }else if(fileName.contains("xmind")){
                            tempFile = File.createTempFile("download", ".xmind",BaseApplication.getInstance().getCurrentActivity().getCacheDir());
                        }else if(fileName.contains("jpg")){
                            tempFile = File.createTempFile("download", ".jpg",BaseApplication.getInstance().getCurrentActivity().getCacheDir());
                        }else{
                            tempFile = File.createTempFile("temp_doc", ".doc",BaseApplication.getInstance().getCurrentActivity().getCacheDir());
                        }

                        // Okio streams the whole body into the temp file; the sink is closed, and
                        // so flushed, before the file is returned.
                        try (BufferedSink sink = Okio.buffer(Okio.sink(tempFile))) {
                            sink.writeAll(response.body().source());
                        }
                        return tempFile;
                    }
                    }
                } catch (IOException e) {
                }
                // Reached after a non-success response or a caught IOException.
                return null;
            }

            @Override
            protected void onPostExecute(File file) {
                // onPostExecute runs on the main thread, so the toast and the document-provider
                // calls in saveDocToSelectedDir run there.
                if (file != null) {
                    saveDocToSelectedDir(file);
                } else {
                    Toast.makeText(BaseActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * 将下载的文件复制到用户选择的目录中
     */
    private void saveDocToSelectedDir(File file) {
        // Guards against saving before any folder has been picked.
        if (selectedDirUri == null) {
            Toast.makeText(this, "未选择保存目录", Toast.LENGTH_SHORT).show();
            return;
        }
        // fromTreeUri can return null, which the next check handles together with a folder that no
        // longer exists.
        DocumentFile selectedDir = DocumentFile.fromTreeUri(this, selectedDirUri);
        if (selectedDir != null && selectedDir.exists()) {
            DocumentFile targetFile;
            // Uses the same substring order as downloadDocFile, so the MIME type matches the temp
            // file's suffix. Example: "map.xmind" gets application/x-xmind, and an unmatched name
            // gets application/msword. The document is created under fileName as given.
            if (fileName.contains("pptx")) {
                targetFile = selectedDir.createFile("application/vnd.openxmlformats-officedocument.presentationml.presentation", fileName);
            } else if (fileName.contains("xlsx")) {
                targetFile = selectedDir.createFile("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", fileName);
            } else if (fileName.contains("txt")) {
                targetFile = selectedDir.createFile("text/plain", fileName);
            } else if (fileName.contains("xmind")) {
                targetFile = selectedDir.createFile("application/x-xmind", fileName);
            } else if (fileName.contains("jpg")) {
                targetFile = selectedDir.createFile("image/jpeg", fileName);
            } else {
                targetFile = selectedDir.createFile("application/msword", fileName);
            }
            // createFile returns null when the provider cannot create the document.
            if (targetFile == null) {
                Toast.makeText(this, "文件创建失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both streams are closed by try-with-resources; any exception during open, read or
            // write ends in the save-failed toast.
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = getContentResolver().openOutputStream(targetFile.getUri())) {
                byte[] buffer = new byte[4096];
                int read;
                // read returns -1 at end of file; only the bytes actually read are written, so a
                // final partial 4 KB chunk is not padded.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                URLDecoder.decode(selectedDirUri.toString() + "/" + fileName, "UTF-8");
            } catch (Exception e) {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            }
            // Returns after success or failure, so the unavailable-folder toast shows only when
            // the tree is null or missing.
            return;
        }
        Toast.makeText(this, "目录不可用", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the type constant of the active network, for example ConnectivityManager.TYPE_WIFI
     * on Wi-Fi, or -1 when context is null, there is no active network, or it is not available.
     */
    public static int getConnectType(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return info.getType();
            } else {
                return -1;
            }
        }
        return -1;
    }

    /**
     * The three hooks run from initView in this order, so listeners can use widgets created by
     * initWidget.
     */
    protected abstract void initActionBar();

    protected abstract void initWidget();

    protected abstract void initListener();


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through BaseApplication before any resource lookup, so all
        // resources of this activity load through the wrapped context.
        super.attachBaseContext(BaseApplication.getInstance().wrapLocaleContext(newBase));
    }

    /**
     * 判断是否可以返回上一页面
     */
    public boolean canBack() {

        FragmentManager fragmentManager = getSupportFragmentManager(); //获取FragmentManager
        List<Fragment> fragments = fragmentManager.getFragments(); //获取所有fragment

        // Treats the last entry of getFragments as the top page. A BasePage on top is removed with
        // an animation, the BasePage exposed under it gets onFront, and false is returned. A
        // non-BasePage on top returns true. With no fragments the activity finishes and true is
        // returned. Example: [Home, A, B], where A and B are BasePages: B is removed, A.onFront
        // runs, and the result is false.
        if (fragments.size() > 0) {

            try {
                Fragment fragment = fragments.get(fragments.size() - 1);
                if (fragment instanceof BasePage) {

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(Anim.fragmentEnter, Anim.fragmentExit);
                    transaction.remove(fragment);
                    // commitAllowingStateLoss lets the removal go through even after state has
                    // been saved.
                    transaction.commitAllowingStateLoss();
                    // Dropped from the local list so the next lookup finds the page underneath.
                    fragments.remove(fragment);

                    if (fragments.size() > 0) {
                        fragment = fragments.get(fragments.size() - 1);
                        if (fragment instanceof BasePage) {
                            ((BasePage) fragment).onFront();
                        }
                    }
                } else {
                    return true;
                }
            } catch (Exception e) {

                // Any exception is only printed, and the method still returns false.
                e.printStackTrace();
            }

            return false;
        } else {
            finish();
            return true;
        }
    }

    /**
     * 判断是否可以返回上一页面
     */
    public boolean canBacks() {
        // Reset first; it ends true only when a BasePage is found on top after the removal.
        isOnFront = false;


        FragmentManager fragmentManager = getSupportFragmentManager(); //获取FragmentManager
        List<Fragment> fragments = fragmentManager.getFragments(); //获取所有fragment
        //移除掉不是BasePage的fragment
        if (fragments.size() > 2) {
            Fragment tempFragment = fragments.get(fragments.size() - 1);
            if (!(tempFragment instanceof BasePage)) {
                fragments.remove(tempFragment);
            }
        }
        if (fragments.size() > 0) {

            try {
                Fragment fragment = fragments.get(fragments.size() - 1);
                if (fragment instanceof BasePage) {

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(Anim.fragmentEnter, Anim.fragmentExit);
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                    fragments.remove(fragment);

                    if (fragments.size() > 0) {
                        fragment = fragments.get(fragments.size() - 1);
                        if (fragment instanceof BasePage) {
                            ((BasePage) fragment).onFront();
                            isOnFront = true;
                        }
                        // When the exposed entry is not a BasePage, the next entry down is
                        // checked; if that one is a BasePage, isOnFront is set, but onFront is not
                        // called on it.
                        if (!(fragment instanceof BasePage) && fragments.size() > 0) {
                            fragments.remove(fragment);
                            Fragment f = fragments.get(fragments.size() - 1);
                            if (f instanceof BasePage) {
                                isOnFront = true;
                            }

                        }
                    }
                } else {
                    return true;
                }
            } catch (Exception e) {

                e.printStackTrace();
            }

            return false;
        } else {
            finish();
            return true;
        }
    }

    /**
     * 检测当前activity是否已获取某个权限
     */
    public boolean checkPermissions(String... permissions) {
        // Returns true only when every permission is granted; an empty argument list returns true
        // because the loop never runs.
        boolean isAllGranted = true;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
            }
        }
        return isAllGranted;
    }

    /**
     * 创建悬浮弹窗并显示
     */
    public void createBgcDialog() {
        LogUtils.logDebug("Speech", "=====createBgcDialog bgcReadDialog =" + bgcReadDialog);
        // The dialog is created once per activity and also added to the static popupWindows list
        // shared by all activities.
        if (bgcReadDialog == null) {
            bgcReadDialog = new BgcReadDialog(this);
            popupWindows.add(bgcReadDialog);
        }
        // Registers this activity's dialog with the NotifycationUIManager singleton, including
        // when it was created on an earlier call.
        NotifycationUIManager.getInstance().setReadDialog(bgcReadDialog);
        // Posting defers the show until the decor view has been processed; the token check skips
        // the show when the window is not attached, since a popup needs a window token.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // 检查 WindowToken 是否有效
                if (getWindow().getDecorView().getWindowToken() != null) {
                    bgcReadDialog.showReadDialog(getWindow().getDecorView());
                    LogUtils.logDebug("Speech", "=====2");
                }
            }
        });
    }

    protected void initView(boolean immersionBar) {
        this.immersionBar = immersionBar;
        // With true, the status bar becomes fully transparent with dark icons before the abstract
        // hooks run.
        if (immersionBar) {
            ImmersionBar.with(this).barAlpha(0).statusBarDarkFont(true).init();
        }
        initActionBar();
        initWidget();
        initListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to BaseApplication first, whatever the request code.
        BaseApplication.getInstance().onActivityResult(requestCode, resultCode, data);

        // 检查请求码是否是 REQUEST_CODE_SAVE
        if (requestCode == REQUEST_CODE_SAVE) {
            // 检查结果是否是成功
            if (resultCode == RESULT_OK && data != null) {
                Uri treeUri = data.getData();
                // Only a folder tree URI is accepted; a plain document URI is ignored.
                if (treeUri != null && DocumentsContract.isTreeUri(treeUri)) {
                    // 持久化权限
                    getContentResolver().takePersistableUriPermission(
                            treeUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    );

                    // selectedDirUri must be set before either download starts, because
                    // saveDocToSelectedDir reads it.
                    DocumentFile selectedDir = DocumentFile.fromTreeUri(this, treeUri);
                    selectedDirUri = selectedDir.getUri();

                    // Names containing "pdf" (for example "guide.pdf") go to PdfDownloader; every
                    // other name goes to downloadDocFile.
                    if(fileName.contains("pdf")){
                        PdfDownloader pdfDownloader = new PdfDownloader();
                        pdfDownloader.downloadPdf(fileUrl,fileName);
                    }else
                    downloadDocFile(fileUrl);
                }
            }
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The same check runs in onResume. createBgcDialog reuses an existing dialog, so calls
        // from both places create only one dialog per activity.
        if (NotifycationUIManager.getInstance().isActive() && !NotifycationUIManager.enabled) {
            LogUtils.logDebug("Speech", "=====createBgcDialog onAttachedToWindow ");
            createBgcDialog();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the picker state, so a folder result delivered to a recreated activity still
        // has the URL and name to download.
        if (savedInstanceState != null) {
            fileUrl = savedInstanceState.getString("fileUrl");
            fileName = savedInstanceState.getString("fileName");
        }
        // pushActivity here is paired with popActivity in onDestroy.
        BaseApplication.getInstance().pushActivity(this);
        loadingDialog = new LoadingDialog(this);
        // The listener is set before registration, so every broadcast the receiver gets can reach
        // this activity.
        connectionChangeReceiver.setOnNetworkChangeListener(this);
        // From Android 14 the exported flag is passed explicitly; older versions use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // 使用新的方法
            registerReceiver(connectionChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), RECEIVER_EXPORTED);
        } else {
            // 使用旧的方法
            registerReceiver(connectionChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }


        // On Android 15 and later, content draws edge to edge, so system-bar insets are applied by
        // hand as left, right and bottom padding on the content view. The top padding stays 0, and
        // the insets are returned unconsumed. Example: a 48 px navigation bar gives a bottom
        // padding of 48.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            getWindow().setDecorFitsSystemWindows(false);
            ViewCompat.setOnApplyWindowInsetsListener(
                    findViewById(android.R.id.content),
                    (v, windowInsets) -> {
                        Insets inset = windowInsets.getInsets(
                                WindowInsetsCompat.Type.systemBars()
                        );
                        v.setPadding(
                                inset.left,
                                0,
                                inset.right,
                                inset.bottom
                        );
                        return windowInsets;
                    }
            );
        }
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here and read back in onCreate.
        outState.putString("fileUrl", fileUrl);
        outState.putString("fileName", fileName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate.
        unregisterReceiver(connectionChangeReceiver);
        BaseApplication.getInstance().popActivity(this);
    }


    @Override
    public void onNetWorkChange(boolean type) {
        // 获取最近一次网络状态
        if (type != network) {
            network = type;
        }
        if (!type) {
            if (isTopStack) {
                Toast.makeText(this, getString(Strings.networkUnavailable), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Results are checked in order and the first denial decides the callback. The rationale check
     * uses the denied entry's permission. When READ_MEDIA_VISUAL_USER_SELECTED
     * is first, only the first result is examined, and a grant there goes straight to
     * onPermissionGranted. An empty grantResults array also reaches onPermissionGranted, because
     * the loop never runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes get only the super call.
        if (requestCode == requestPermissionCode) {
            //检查申请结果
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                if (permissions[0].equals(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        // A denial with no rationale to show is reported as "do not ask again";
                        // otherwise it is a plain denial that can be asked again.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                            //再次询问的不需要状态,表示不再询问
                            if (onPermissionListener != null) {
                                onPermissionListener.onPermissionDeniedWithDoNotAskAgain();
                            }
                        } else {
                            //可以再次询问
                            if (onPermissionListener != null) {
                                onPermissionListener.onPermissionDenied();
                            }
                        }
                        return;
                    }
                    break;
                } else if (grantResult == PackageManager.PERMISSION_DENIED) {//拒绝权限
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        //再次询问的不需要状态,表示不再询问
                        if (onPermissionListener != null) {
                            onPermissionListener.onPermissionDeniedWithDoNotAskAgain();
                        }
                    } else {
                        //可以再次询问
                        if (onPermissionListener != null) {
                            onPermissionListener.onPermissionDenied();
                        }
                    }
                    return;
                }
            }
            //成功
            if (onPermissionListener != null) {
                onPermissionListener.onPermissionGranted();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NotifycationUIManager.getInstance().isActive() && !NotifycationUIManager.enabled) {
            LogUtils.logDebug("Speech", "=====createBgcDialog onresume ");
            createBgcDialog();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks that the activity has been stopped at least once; onStop never sets it back to
        // false.
        isChange = true;
    }


    /**
     * 申请权限回调
     */
    public abstract static class PermissionListener {
        /**
         * 权限申请成功时调用
         */
        public abstract void onPermissionGranted();

        /**
         * 被拒绝时调用
         */
        public void onPermissionDenied() {
        }

        /**
         * 表示拒绝并且不在提示
         */
        public void onPermissionDeniedWithDoNotAskAgain() {
        }
    }

    // 处理权限被拒绝的抽象类
    public abstract static class PermissionDenialHandler {
    }

    /**
     * Shows a two-button dialog titled with the given string resource; the cancel button dismisses
     * it and, when isBack is true, calls onBackPressed.
     */
    public void permissionDenied(PermissionDenialHandler handler, @StringRes final int message, final boolean isBack) {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setHintTitle(message).setHintButtonDoubleLeft(Strings.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                if (isBack) {
                    onBackPressed();
                }
            }
        }).setHintButtonDoubleRight(Strings.settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                // 此处总会抛出 NullPointerException
                throw null;
            }
        }).show();
    }

    /**
     * The settings button opens this app's details screen; when isBack is true, onBackPressed is
     * posted to the main looper 400 ms later instead of running at once.
     */
    public void permissionDenied(@StringRes final int message, final boolean isBack) {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setHintTitle(message).setHintButtonDoubleLeft(Strings.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                if (isBack) {
                    onBackPressed();
                }
            }
        }).setHintButtonDoubleRight(Strings.settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                AppUtils.launchAppDetailsSettings();
                if (isBack) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            onBackPressed();
                        }
                    }, 400);
                }
            }
        }).show();
    }
    
    /**
     * Shorthand that always goes back after either button.
     */
    public void permissionDenied(@StringRes final int message) {
        permissionDenied(message, true);
    }

    /**
     * Same dialog as permissionDenied, except that going back closes the given fragment instead of
     * calling onBackPressed.
     */
    public void permissionFragmentDenied(BaseNativeFragment fragment, @StringRes final int message, final boolean isBack) {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setHintTitle(message).setHintButtonDoubleLeft(Strings.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                if (isBack) {
                    fragment.closeFragment();
                }
            }
        }).setHintButtonDoubleRight(Strings.settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                AppUtils.launchAppDetailsSettings();
                if (isBack) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fragment.closeFragment();
                        }
                    }, 400);
                }
            }
        }).show();
    }

    /**
     * 申请指定权限
     *
     * @param permission 权限的集合
     */
    public void requestUsePermissions(PermissionListener listener, String... permission) {
        // The listener is stored before any request because onRequestPermissionsResult reports to
        // it; when everything is already granted, onPermissionGranted runs at once and no system
        // dialog appears.
        onPermissionListener = listener;
        if (checkPermissions(permission)) {
            listener.onPermissionGranted();
        } else {
            //权限请求结果，在onRequestPermissionsResult()回调方法中获取
            //requestPermissionCode--请求码,用于在回调中区分是哪个权限
            ActivityCompat.requestPermissions((getParent() != null && getParent() instanceof TabActivity) ? getParent() : this, permission, requestPermissionCode);
        }
    }

    public void openDirectoryPicker(String url,String name) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // Asks for read and write access on the picked tree; onActivityResult then makes that
        // access persistable.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_SAVE);
        // The picker result arrives later on the main thread, so storing url and name after the
        // launch still happens before onActivityResult reads them.
        fileUrl = url;
        fileName = name;
    }

}

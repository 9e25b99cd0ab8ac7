/*
 * Uploads a local file in three remote steps: an authorization request carrying the file's digest,
 * length and MIME type, an upload of the bytes to the storage URI that authorization returns, and
 * a final call that marks the stored object key public. All the work starts in the constructor,
 * and the later steps chain from asynchronous callbacks that read the fields the constructor set.
 * Results reach the caller only through UploadCallback. The optional progress dialog is shown
 * before authorization and cancelled when authorization fails, the upload fails or storage answers
 * with a status other than 200.
 */
package com.hp.torderio.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.hp.torderio.model.dashboard.AcatarAuthResponse;
import com.hp.torderio.model.dashboard.AvatarSetPublicResponse;
import com.torderio.elearning.model.resource.CreateS3UploadHeader;
import com.torderio.elearning.model.resource.ResourceAuthRequest;
import com.hp.torderio.net.AvatarApi;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.service.RequestManagerKt;
import com.torderio.china.ecollege.R;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.jetbrains.annotations.NotNull;

public class FileUploader {

    private int retryCount = 0;

    private Context context;
    private ProgressDialog progressDialog;
    private File file;
    private ResourceAuthRequest authRequest;
    private UploadCallback callback;

    /**
     * Creates the uploader and immediately starts uploading the given file.
     */
    public FileUploader(Context context,
                        ProgressDialog progressDialog,
                        File file,
                        UploadCallback callback) {
        // writeCount is static, so this resets a counter shared by every uploader and every body
        // made by createProgressBody, not one owned by this instance.
        writeCount = 0;
        this.context = context;
        this.progressDialog = progressDialog;
        this.callback = callback;
        this.file = file;

        this.authRequest = new ResourceAuthRequest();
        try {
            // A missing file is reported through onError before the dialog is shown or any request
            // is sent, and the constructor then returns with nothing started.
            if (!file.exists()) {
                if (this.callback != null)
                    this.callback.onError(new RuntimeException("file not exists"));
                return;
            }

            String fileHash = null;
            try {
                // A digest failure is reported the same way and also stops the upload before
                // startUpload runs.
                fileHash = HashUtils.digestFile(file.getAbsolutePath());
            } catch (Exception e) {
                if (this.callback != null)
                    this.callback.onError(e);
                return;
            }
            // These three values are sent for authorization and reused unchanged as the upload
            // headers in uploadToStorage, so the upload carries the values that were authorized.
            // The content type is an empty string for extensions that MimeTypeHelper.getMimeType
            // does not know.
            this.authRequest.setContent_sha256(fileHash);
            this.authRequest.setContent_length(file.length());
            this.authRequest.setContent_type(MimeTypeHelper.getMimeType(file));

            startUpload();
        } catch (Exception e) {
            e.printStackTrace();
            if (this.callback != null)
                this.callback.onError(e);
        }
    }

    /**
     * Counts writeTo calls across all progress bodies in the process; it grows by one per write
     * attempt and is only reset by the constructor.
     */
    private static int writeCount = 0;

    /**
     * Builds a request body that streams the file from disk in reads of up to 2048 bytes and
     * reports to the listener after each read, rather than loading the whole file into memory.
     */
    public static RequestBody createProgressBody(MediaType mediaType, File file, ProgressListener listener) {

        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                // The length is read from the file on each call, so if the file changes size
                // during the upload the declared length and the bytes written disagree.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Each call reopens the file and streams from its start, so a body written more
                // than once sends the full content again.
                writeCount++;
                Source source = null;
                try {
                    source = Okio.source(file);
                    Buffer buf = new Buffer();
                    long remaining = contentLength();
                    // sink.write(buf, readCount) drains exactly what was just read, leaving buf
                    // empty for the next read. For a 5000-byte file the reads are 2048, 2048 and
                    // 904 bytes, and remaining reaches 0 only on the third, so done is true once.
                    for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
                        sink.write(buf, readCount);
                        remaining -= readCount;
                        // The second argument is the size of this read, not a running total, and
                        // that is the value UploadCallback.onProgress receives.
                        listener.onProgress(contentLength(), readCount, remaining == 0);
                    }
                    source.close();
                } catch (Exception e) {

                    e.printStackTrace();
                    // Non-IO exceptions are wrapped so they can leave writeTo, whose signature
                    // only allows IOException.
                    throw e instanceof IOException ? (IOException) e : new IOException(e);
                } finally {
                    if (source != null) source.close();
                }

            }
        };
    }


    private void requestUploadAuth() {
        // Sends the authorization request. A non-null response moves on to uploadToStorage, while
        // a null one is reported as an auth error.
        RequestManagerKt.request(AvatarApi.Companion.authorizeAvatar(this.authRequest), new CObserver<AcatarAuthResponse>() {
            @Override
            public void onNext(@NonNull AcatarAuthResponse acatarAuthResponse) {

                if (acatarAuthResponse != null) {
                    uploadToStorage(acatarAuthResponse);
                } else {
                    if (callback != null)
                        callback.onError(new RuntimeException("auth error"));
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                if (progressDialog != null)
                    progressDialog.cancel();
                if (callback != null)
                    callback.onError(e);

            }
        });
    }

    /**
     * The dialog cannot be dismissed by back press or outside touch for the whole upload, and its
     * message is set only when a context exists; authorization is requested after it is shown.
     */
    private void startUpload() {
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            if (context != null) progressDialog.setMessage(context.getResources().getString(R.string.str_chat_processing));
            progressDialog.show();
        }
        this.requestUploadAuth();
    }

    private void uploadToStorage(AcatarAuthResponse authResponse) {
        String url = authResponse.getUri();

        // Content type, length and SHA-256 come from the request that was authorized. The
        // authorization value and the x-amz date come from the server's answer.
        CreateS3UploadHeader createS3UploadHeader = new CreateS3UploadHeader();
        createS3UploadHeader.setContentType(authRequest.getContent_type());
        createS3UploadHeader.setContentLength(authRequest.getContent_length());
        createS3UploadHeader.setAuthorization(authResponse.getAuthorization());
        createS3UploadHeader.setxAmzContentSHA256(authRequest.getContent_sha256());
        createS3UploadHeader.setxAmzDate(authResponse.getXamzDate());

        RequestBody body = createProgressBody(MediaType.parse(authRequest.getContent_type()), this.file, new ProgressListener() {
            @Override
            public void onProgress(long total, long progress, boolean done) {
                if (done) LogUtils.logInfo("Test", "upload file is done");
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }
        });

        final String uri = url;
        // The host of the authorized URI is swapped for the host the server returned.
        // String.replace changes every occurrence of the host text, including any in the path. If
        // the URI cannot be parsed, the method returns without calling back.
        String host = "";
        try {
            URI loadUri = new URI(uri);
            host = loadUri.getHost();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }
        String temp = uri.replace(host, authResponse.getHost());
        AvatarApi.Companion.uploadToS3(temp, body, createS3UploadHeader, new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                if (progressDialog != null) progressDialog.cancel();
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The response is closed first because only its status code is used, and the code
                // stays readable after close.
                response.close();
                // Only 200 counts as success; any other status, such as 403, is reported as "file
                // update fail 403".
                if (response.code() == 200) {
                    HashMap<String, String> requestMap = new HashMap<>();
                    requestMap.put("objectKey", authResponse.getObjectKey());
                    // After the bytes are stored, the object key is sent to be made public, and
                    // onSuccess reports the URI as authorized, before the host swap, with an empty
                    // error string.
                    RequestManagerKt.request(AvatarApi.Companion.setAvatarPublic2(requestMap), new CObserver<AvatarSetPublicResponse>() {
                        @Override
                        public void onNext(@NonNull AvatarSetPublicResponse setPublicResponse) {
                            if (callback != null) {
                                callback.onSuccess(uri, "");
                            }
                        }
                    });
                } else {

                    if (callback != null) {
                        callback.onError(new RuntimeException("file update fail " + response.code()));
                    }
                    if (progressDialog != null)
                        progressDialog.cancel();
                }

            }
        });
    }

    /**
     * Receives the upload's outcome. This class passes an empty string as the second onSuccess
     * argument and per-read byte counts to onProgress.
     */
    public interface UploadCallback {

        void onSuccess(String url, String error);

        void onError(Throwable throwable);

        void onProgress(long progress);

    }

    interface ProgressListener {
        void onProgress(long totalBytes, long bytesRead, boolean done);
    }

}

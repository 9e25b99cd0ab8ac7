/*
 * Shows a share billboard image full screen and opens the share popup once the root layout first
 * finishes layout. The share info is read from DataUtils under "modelShareBillBoardInfo" in
 * onCreate and removed in onDestroy. Without a non-empty image URL the activity finishes and shows
 * an error toast. In the top bar, close finishes, share reopens the popup, and the collect
 * controls are hidden.
 */
package com.mk.live.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.hp.torderio.utils.StringUtils2;
import com.mk.live.R;
import com.mk.live.sns.ModelShareBillBoardInfo;
import com.mk.live.utils.DataUtils;
import com.mk.live.utils.PopwindowCtrl;

public class ShareBillBoardActivity extends Activity {

    /**
     * layout_mask
     */
    private FrameLayout layout_mask;

    private LinearLayout ll_root_view;
    private ImageView img_billBoard;
    private ModelShareBillBoardInfo modelShareBillBoardInfo;
    private String billboardImageUrl="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_share_bill_board);
        initView();
        //设置安全区域顶部高度 start
        View topLayout = findViewById(R.id.p_video_container_top);
        int top = 0;
        // The status bar height comes from the platform dimen resource; an id of 0 means it was
        // not found, so the top margin stays 0.
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            top = getResources().getDimensionPixelSize(statusBarHeightId);
        }
        LinearLayout.LayoutParams topParam = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        // Pushes the top bar below the status bar, which ImmersionBar then makes fully transparent
        // with dark icons.
        topParam.topMargin = top;
        topLayout.setLayoutParams(topParam);
        //设置安全区域顶部高度 end
       ImmersionBar.with(this)
                .barAlpha(0f)
                .statusBarDarkFont(true)
                .init();

       // Runs after initView because it loads the image into img_billBoard, which initView
       // assigns.
       getIntentData();
    }


    private void getIntentData() {
        modelShareBillBoardInfo = (ModelShareBillBoardInfo)DataUtils.getValue("modelShareBillBoardInfo");
        if (modelShareBillBoardInfo != null) {
            billboardImageUrl = modelShareBillBoardInfo.getBillboardImageUrl();
        }
        // A null or empty URL finishes the activity; finish only schedules the close, so the toast
        // after it still appears.
        if(StringUtils2.isNotEmpty(billboardImageUrl)){
            Glide.with(this).load(billboardImageUrl).into(img_billBoard);
        }else{
            finish();
            Toast.makeText(this, getString(R.string.share_billboard_error), Toast.LENGTH_LONG).show();
        }


    }
    /**
     * 控制栏(上)关闭按钮
     */
    private void initView() {
        layout_mask = findViewById(R.id.layout_mask);
        findViewById(R.id.pl_p_controller_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.pl_p_controller_collect).setVisibility(View.GONE);
        findViewById(R.id.pl_p_controller_collect_pos).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.pl_p_controller_title)).setText(getString(R.string.share_billboard_title));
        findViewById(R.id.pl_p_controller_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindowPop();
            }
        });
        img_billBoard = findViewById(R.id.img_billBoard);
        //分享
        ll_root_view = (LinearLayout) findViewById(R.id.ll_root_view);
        // The listener fires on every layout pass; the showing flag limits the automatic popup to
        // the first pass.
        ll_root_view.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    private boolean showing=false;
    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if(!showing){
                showPopWindowPop();
                showing=true;
            }

        }
    };


    private void showPopWindowPop(){
        // The popup uses layout_mask and ll_root_view together with the share info from the stored
        // model.
        PopwindowCtrl.showSharePopupWindow(layout_mask, ShareBillBoardActivity.this, ll_root_view, modelShareBillBoardInfo.getShareInfo(), true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared value is removed so a later launch does not reuse this billboard's info.
        DataUtils.removeValueByKey("modelShareBillBoardInfo");
    }
}

/*
 * Builds the live-show introduction tab. getInstance stores the params map, context and a view
 * model. createView then inflates and binds the layout and, when params is set, asks the view
 * model for guest info for the LiveBean stored under "params". initContentView fills in the title,
 * start date, product tags and description, sizes the scroll view, and, when guests exist, sets up
 * a horizontal guest list whose count label opens a guest dialog. setFollowInfo and that click
 * handler share the dialog builder and the isNotCreate flag to decide whether the dialog must be
 * created or only shown.
 */
package com.mk.live.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.Utils;
import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.model.CourseLiveGuestResponse;
import com.hp.torderio.model.CoursesGuestFollowResponse;
import com.hp.torderio.model.live.LiveBean;
import com.hp.torderio.trace.BehaviorTypes;
import com.hp.torderio.trace.MKCBehaviorLogService;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.utils.ScreenUtils3;
import com.mk.live.PLVideoViewContainer;
import com.mk.live.R;
import com.mk.live.adapter.LiveVideoGuestAdapter;
import com.mk.live.databinding.FraLiveIntroduceBinding;
import com.mk.live.ui.dialog.LiveVideoShowGuestViewDialog;
import com.mk.live.utils.SystemUtil;
import com.mk.live.viewmodel.LiveGuestFragmentViewModel;
import com.raizlabs.android.dbflow.config.FlowManager;

import app.date.DateFormatter;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveIntroduceFragment implements BaseViewWidget {
    private FraLiveIntroduceBinding mBinding;
    private View view;
    public Context mContext;
    LiveVideoGuestAdapter guestAdapeter;
    private LiveGuestFragmentViewModel viewModel;
    public List<CourseLiveGuestResponse.DataBean> guestBeans;
    public List<CoursesGuestFollowResponse.DataBean> followBeans;
    private LiveVideoShowGuestViewDialog.Builder builder=null;
    private String isHasTab="0";
    /**
     * Set when a guest page is opened from the dialog; onFront clears it and shows the dialog
     * again.
     */
    public boolean isClickDialog=false;


    /**
     * Raw map; the value under the key "params" is cast to LiveBean wherever it is read.
     */
    private Map params;
    /**
     * True when setFollowInfo built the builder without calling create; the next count-label click
     * then calls create instead of showDialog.
     */
    private boolean isNotCreate=false;
    private void getDateContent(LiveBean liveBean){
        if(liveBean!=null) {
            // The double-then-long cast drops any fractional part of the begin time before it is
            // formatted.
            String beginTime = DateFormatter.formatDotted((long) (double) liveBean.getBegin_time());
            // The localized begin-time label is prepended to the formatted date.
            setText(R.id.tv_date, view.getResources().getString(R.string.live_introduce_begin_time_txt) + beginTime);
        }


    }
    /**
     * Use this factory rather than the constructor: params, context and viewModel are set only
     * here, and createView dereferences viewModel. The Bundle is empty and setArguments ignores
     * it.
     */
    public static LiveIntroduceFragment getInstance(Map params, Context context){
        LiveIntroduceFragment tabFragment=new LiveIntroduceFragment();
        Bundle args = new Bundle();
        tabFragment.params=params;
        tabFragment.setArguments(args);
        tabFragment.mContext=context;
        // The view model receives the current activity, the context and this fragment itself.
        tabFragment.viewModel =new LiveGuestFragmentViewModel(BaseApplication.getInstance().getCurrentActivity(),context,tabFragment);
        // Each instance created records the current time in BaseApplication.lastCheckTime.
        BaseApplication.lastCheckTime = System.currentTimeMillis();
        return tabFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        //下面是将一个Layout转化为View的过程
        mBinding = DataBindingUtil.bind(view = LayoutInflater.from(inflater.getContext()).inflate(R.layout.fra_live_introduce, null));
        // The guest lookup runs only when params was supplied; the live id is made a string by
        // concatenation with "".
        if(params!=null) {

            LiveBean liveBean = (LiveBean) params.get("params");
            viewModel.getGuestInfo(""+liveBean.getId(),BaseApplication.getInstance().getCurrentActivity());

        }
        return view;
    }

    @Override
    public void setArguments(Bundle bundle) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void initContentView(List<CourseLiveGuestResponse.DataBean> guestBean, List<CoursesGuestFollowResponse.DataBean> followBean){
        // The view model's dialog is hidden first, before any view is filled in.
        viewModel.hideDialog();
        if(params!=null){


            LiveBean liveBean = (LiveBean) params.get("params");

            //标题
            setText(R.id.tv_title,liveBean.getTitle());
            //初始化日期内容
            isHasTab=PLVideoViewContainer.isHasTab;
            getDateContent(liveBean);
          //标签商品信息
            if(liveBean.getProduct_tags()!=null&&!liveBean.getProduct_tags().isEmpty()) {
                initTag(liveBean.getProduct_tags(),liveBean.getId());
            }

                // setText writes an empty string when the description is null.
                setText(R.id.tv_content,liveBean.getDescription());


        }


        guestBeans =guestBean;
        followBeans =followBean;

        ScrollView scrollView = view.findViewById(R.id.scroll_view);

        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        // Raw display height in pixels, the starting value for the scroll view height.
        int screenHeight = wm.getDefaultDisplay().getHeight();

    /*
    设置scrollview高度=
    手机高度-navigationBarHeight-statusBarHeight-（标题tabHeight）-视频播放视图高度
    * */

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置新的宽度
        //navigationBarHeight

        int navigationBarHeight = ScreenUtils3.getNavigationBarHeight(FlowManager.getContext());
        System.out.println("navigationBarHeight==="+navigationBarHeight);
        Window window =  BaseApplication.getInstance().getCurrentActivity().getWindow();
        View decorView = window.getDecorView();


        // The navigation bar is subtracted only when the device reports soft navigation keys and
        // the bar is under 80 px. For example, a 130 px bar is not subtracted.
        if(ScreenUtils3.hasSoftNavKeys(FlowManager.getContext())&&navigationBarHeight<80){
            screenHeight=screenHeight-navigationBarHeight;
        }

        // Example: display 2340, no nav bar, status bar 80, 90 dp at density 3 = 270, width 1080 *
        // 0.565 = 610.2 truncated to 610, giving 2340 - 80 - 270 - 610 = 1380.
        int mHeight = screenHeight
                - ScreenUtils3.getStatusBarHeight()-ScreenUtils3.dpToPx(90.0F)
                - (int) (SystemUtil.getScreenWidth(FlowManager.getContext()) * 0.565);

        layoutParams.height = mHeight; // 设置新的高度
        scrollView.setLayoutParams(layoutParams);


        // With no guests the method returns here, so the guest section and its click handler are
        // never set up.
        if(guestBeans==null ||  guestBeans.size() <= 0){
            return;
        }
      //赋值主播列表
        mBinding.liveGuest.consViews.setVisibility(View.VISIBLE);
        // A new adapter is created on every call and replaces any earlier one.
        guestAdapeter =new LiveVideoGuestAdapter(BaseApplication.getInstance().getCurrentActivity());
        mBinding.liveGuest.guestList.setLayoutManager(new LinearLayoutManager(FlowManager.getContext(),LinearLayoutManager.HORIZONTAL,false));
        mBinding.liveGuest.guestList.setAdapter(guestAdapeter);
        mBinding.liveGuest.guestList.setItemAnimator(new DefaultItemAnimator());

        // Shows the guest total; three guests give "共3位".
        mBinding.liveGuest.tvCount.setText("共" +guestBean.size()+ "位");
        guestAdapeter.setData(guestBean,followBean,viewModel);

        /* 查看列表*/
        mBinding.liveGuest.tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Three cases: no builder yet, so build and create the dialog; builder made by
              // setFollowInfo but not created, so create it now; otherwise show the existing
              // dialog.
              if(builder==null){
                  builder= new LiveVideoShowGuestViewDialog.Builder(mContext,guestBean,followBean,viewModel);
                  builder.setSubmitClick(openGuestPage);

                  builder.create();
                  isNotCreate=false;
              }else{
                   if(isNotCreate){
                       builder.create();
                       isNotCreate=false;
                   }else {

                       builder.showDialog();
                   }
              }

            }
        });

    }

    @Override
    public void destroyView() {

    }

    @Override
    public void destroy() {

    }

    /** A guest's page, opened from the guest dialog. */
    private final LiveVideoShowGuestViewDialog.SubmitListener openGuestPage = s -> {
        // Records that the user left through the dialog, so onFront can show it again; dealNav
        // gets the string passed back by the dialog's submit.
        isClickDialog=true;
        MKCPageDispatchManager.INSTANCE.dealNav(s,null);
    };

    /**
     * Shows the dialog again only once per navigation from it, because the flag is cleared first.
     */
    public void onFront(){
        if(isClickDialog){
            isClickDialog=false;
            builder.showDialog();
        }
    }

    /**
     * A null text becomes "", which clears any earlier value left in the view.
     */
    private void setText(int tvId,String txt){
       TextView tv = (TextView) view.findViewById(tvId);
        if (txt != null) {
            tv.setText(txt);
        } else {
            tv.setText("");
        }

    }

    //初始化商品tag类目和商品信息
    private void initTag(List<LiveBean.ProductTag> productCateList,int live_id){
        // Old tags are removed first, so repeated calls do not stack duplicate tag views.
        mBinding.tagCategoryView.removeAllViews();
        mBinding.tagCategoryView.setVisibility(View.VISIBLE);
        //循环设置嵌套布局
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        for(LiveBean.ProductTag item:productCateList){
            // Inflated with attachToRoot false and then added explicitly with the shared
            // wrap-content params.
            View tagView = LayoutInflater.from(BaseApplication.instance.getCurrentActivity()).inflate(R.layout.product_tag_item, mBinding.tagCategoryView, false);
            TextView text = (TextView) tagView.findViewById(R.id.tv_grade);

            // The ProductTag itself is stored on the view, keyed by the tv_grade id.
            tagView.setTag(R.id.tv_grade,item);
            text.setText(item.getName());
            tagView.setLayoutParams(lp);//给View配置宽高
            mBinding.tagCategoryView.addView(tagView,lp);
            // 文本处理
            String titel= URLEncoder.encode(item.getName());
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String,Object> hashMap = new HashMap();
                    // The type "PRODUCT_CATEGORY" selects the category template and the
                    // product_category_id key; any other type uses the product template and
                    // product_id.
                    if(item.getType().equals("PRODUCT_CATEGORY")){
                        hashMap.put("product_category_id", item.getId());
                        // Both templates have their {{env}} placeholder replaced by the
                        // environment code and {title} replaced by the encoded tag name.
                        url = AppConfig.INSTANCE.getProductCategoryUrlTemplate()
                                .replace("{{env}}", MKCSettings.INSTANCE.getEnvironmentCode())
                                .replace("{title}", titel);
                    }else{
                        hashMap.put("product_id", item.getId());
                        url = AppConfig.INSTANCE.getProductUrlTemplate()
                                .replace("{{env}}", MKCSettings.INSTANCE.getEnvironmentCode())
                                .replace("{title}", titel);

                    }
                    // The tag id is appended to the end of the filled template; a filled URL "X"
                    // with id 42 becomes "X42".
                    url = url + item.getId()
                            ;
                    // The click is logged with the live id as the value and the id map as business
                    // params before navigation.
                    MKCBehaviorLogService.INSTANCE.trackLegacyEvent(
                            null,//String venueId,
                            BehaviorTypes.USER_BEHAVIORS_CLICK,//String type,
                            "LiveShowDetailProductTagClick",//String key,
                            String.valueOf(live_id),//String value1,
                            hashMap//Map bizParam,
                    );
                    MKCPageDispatchManager.INSTANCE.dealNav(url,null);
                }
            });
        }


    }




    /**
     * One field shared by all tag listeners; each click overwrites it before use.
     */
    String  url="";

    /**
     * Refreshes the guest adapter with follow data. When no builder exists yet, it builds one
     * without creating the dialog and sets isNotCreate so the next count-label click creates it;
     * otherwise the new data is handed to the existing builder.
     */
    public void setFollowInfo(List<CourseLiveGuestResponse.DataBean> guestInfo, List<CoursesGuestFollowResponse.DataBean> folloInfo) {
        guestAdapeter.setData(guestInfo,folloInfo,viewModel);
        if(builder==null){
            builder= new LiveVideoShowGuestViewDialog.Builder(mContext,guestInfo,folloInfo,viewModel);
            builder.setSubmitClick(openGuestPage);
            isNotCreate=true;
        }else{
            builder.setFollowInfo(guestInfo,folloInfo);
        }


    }
}

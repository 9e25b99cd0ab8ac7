/*
 * Draws the body of a custom chat message. onDraw picks a recipe card for type link_formula and a
 * product card for link_product; anything else, including null data, gets a plain text view
 * marking the message as unsupported. Each card inflates its layout, adds it to the message
 * parent, and sets its content area to a fixed share of screen width. It then fills the image and
 * text from the CustomHelloMessage and stores a detail URL as a view tag. The shared clickListener
 * reads that tag when tapped and opens the URL.
 */
package com.mk.tuikit.viewmodle;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.FeatureFlags;
import com.hp.torderio.utils.ImageLoadUtils;
import com.mk.tuikit.R;
import com.mk.tuikit.model.CustomHelloMessage;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.Objects;

/**
 * 自定义消息的绘制：配方卡片、商品卡片，其余显示为不支持的消息
 */
public class CustomHelloTIMUIController {
    private final static String TAG = CustomHelloTIMUIController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, CustomHelloMessage data, MessageInfo messageInfo) {
        if (data != null && "link_formula".equals(data.getType())) {
            recipeView(parent, data, messageInfo);
        } else if (data != null && "link_product".equals(data.getType())) {
            productView(parent, data, messageInfo);
        } else {
            // The fallback view is inflated with the application context, while the two cards use
            // the app's current context.
            View tvContent = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.custom_message_layout, null, false);
            parent.addMessageContentView(tvContent);
            TextView testInfo = (TextView) tvContent.findViewById(R.id.test_custom_message_tv);
            if (data == null) {
                testInfo.setText("不支持的自定义消息");
            } else {
                testInfo.setText("不支持的自定义消息");
            }
        }
    }

    public static void productView(ICustomMessageViewGroup parent, CustomHelloMessage data, MessageInfo messageInfo) {
        View tvContent = LayoutInflater.from(BaseApplication.getInstance().getCurrentContext()).inflate(R.layout.custom_product_message_layout, null, false);
        parent.addMessageContentView(tvContent);

        ImageView icon = (ImageView) tvContent.findViewById(R.id.product_icon);
        TextView title = (TextView) tvContent.findViewById(R.id.product_title);
        TextView price = (TextView) tvContent.findViewById(R.id.product_price);
        TextView original_price = (TextView) tvContent.findViewById(R.id.product_original_price);

        ImageLoadUtils.loadImage(BaseApplication.getInstance().getCurrentContext(), icon, data.getThumbnail());
        title.setText(data.getTitle());

        View mContent = tvContent.findViewById(R.id.content);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mContent.getLayoutParams(); //取控件当前的布局参数

        int winWidth = tvContent.getResources().getDisplayMetrics().widthPixels;
        // Width is screen width × 280 / 750 in integer math, multiplying first to keep precision.
        // For example, 1080 px gives 302400 / 750 = 403 px.
        linearParams.width = winWidth * 280 / 750;
        mContent.setLayoutParams(linearParams);

        price.setText(data.getRetail_price());

        // Objects.equals treats two nulls as equal, which also hides the original price. When the
        // prices differ, the original is shown struck through.
        if (Objects.equals(data.getSuggest_retail_price(), data.getRetail_price())) {
            original_price.setVisibility(View.GONE);
        } else {
            original_price.setText(data.getSuggest_retail_price());
            original_price.setPaintFlags(original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
        }
        String str = "价格数量" + "   getSuggest_retail_price" + data.getSuggest_retail_price();
        String str1 =  "价格数量" + "  getRetail_price " + data.getRetail_price();
        // The listener is attached even when no URL tag is set below; a tap then does nothing.
        tvContent.setOnClickListener(clickListener);

        // When FeatureFlags reports isOeEnabled, the detail template comes from the OE URL config
        // instead of the default one.
        String detailUrl = BaseApplication.getInstance().getUrlConfig().getDetailsProduct();
        if (FeatureFlags.instance.isOeEnabled()) {
            detailUrl = FeatureFlags.instance.getOeUrlConfig().getOe_product_detail();
        }
        // Fills the {{product_sku}} placeholder; a template "detail?sku={{product_sku}}" with SKU
        // A12 becomes "detail?sku=A12". A null template or empty SKU leaves no tag.
        if (detailUrl != null && !TextUtils.isEmpty(data.getProduct_sku())) {
            String url = detailUrl.replace("{{product_sku}}", data.getProduct_sku());
            // R.id.product_title is used here as the tag key, and it must match the key that
            // clickListener reads.
            tvContent.setTag(R.id.product_title, url);
        }
    }

    public static void recipeView(ICustomMessageViewGroup parent, CustomHelloMessage data, MessageInfo messageInfo) {
        View tvContent = LayoutInflater.from(BaseApplication.getInstance().getCurrentContext()).inflate(R.layout.custom_recipe_message_layout, null, false);
        parent.addMessageContentView(tvContent);

        ImageView icon = (ImageView) tvContent.findViewById(R.id.product_icon);
        TextView title = (TextView) tvContent.findViewById(R.id.product_title);
        TextView desc = (TextView) tvContent.findViewById(R.id.product_desc);
        TextView number = (TextView) tvContent.findViewById(R.id.product_number);

        View mContent = tvContent.findViewById(R.id.content);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mContent.getLayoutParams(); //取控件当前的布局参数

        int winWidth = tvContent.getResources().getDisplayMetrics().widthPixels;
        linearParams.width = winWidth * 280 / 750;
        mContent.setLayoutParams(linearParams);

        ImageLoadUtils.loadImage(BaseApplication.getInstance().getCurrentContext(), icon, data.getThumbnail());
        title.setText(data.getTitle());
        desc.setText(data.getDesc());
        number.setText(data.getThumbnail_tip());

        tvContent.setOnClickListener(clickListener);

        String detailUrl = BaseApplication.getInstance().getUrlConfig().getDetailsFormula();
        if (FeatureFlags.instance.isOeEnabled()) {
            detailUrl = FeatureFlags.instance.getOeUrlConfig().getOe_formula_detail();
        }
        // Same rule as the product card, but with the {{formula_id}} placeholder and the formula
        // template.
        if (detailUrl != null && !TextUtils.isEmpty(data.getFormula_id())) {
            String url = detailUrl.replace("{{formula_id}}", data.getFormula_id());
            tvContent.setTag(R.id.product_title, url);
        }
    }



    /**
     * A single static listener serves every card; it reads the URL from the tapped view's tag when
     * clicked, so one listener fits all cards.
     */
    public static View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            String url = (String)view.getTag(R.id.product_title);
            if (url != null) {
                BaseApplication.getInstance().openUrl(url);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };
}

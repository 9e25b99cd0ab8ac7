/*
 * Holds the string keys that name screens and routes. Most are slash paths of the form
 * /segment/Name, grouped by their first segment, and four are dotted names. The class has no
 * logic, so changing a value changes the key itself and not just this constant.
 */
package com.torderio.cn.router;

public class RouterConstant {


    /**
     * The community, mall and my modules each have one test activity path and one router
     * implementation path. The community and my implementation paths sit under a /router segment;
     * the mall one does not.
     */
    public static final String COMMUNITY_TestActivity = "/community/TestActivity";
    public static final String COMMUNITY_RouterImpl = "/community/router/CommunityRouterImpl";


    public static final String MALL_RouterImpl = "/mall/MallRouterImpl";

    public static final String MALL_TestActivity = "/mall/TestActivity";

    public static final String MY_TestActivity = "/my/TestActivity";
    public static final String MY_RouterImpl = "/my/router/MyRouterImpl";

    /**
     * activity
     */
    public static final String ACTIVITY_MAIN = "/main/MainActivity";
    public static final String ACTIVITY_DASHBOARD = "/main/DashboardActivity";
    public static final String ACTIVITY_COM_ARTICLE_DETAIL ="/com/ArticleDetailActivity";

    /**
     * Dashboard
     */
    public static final String ACTIVITY_HELP_ACTIVITY = "/dash/HelpActivity";
    /**
     * These use the /dash segment, while the later user info, privacy and WeChat binding paths use
     * /dashboard, so the two sets differ in their first segment.
     */
    public static final String ACTIVITY_PERSONAL_EDIT ="/dash/PersonalEditActivity" ;
    public static final String ACTIVITY_STUDIO_ADDRESS = "/dash/StudioAddressActivity";
    public static final String ACTIVITY_PERSONAL_EDIT_BG ="/dash/HeadBgSelectActivity" ;


    /**
     * mall
     */

    //订单详情和跳转
    public static final String MALL_ORDER_DETAILS_ACTIVITY = "/mall/MallOrderDetailsActivity";
    //物流信息
    public static final String MALL_COURIER_TRACKING_ACTIVITY = "/mall/MallCourierTrackingActivity";
    //支付
    public static final String MALL_ORDER_PAY_ACTIVITY = "/mall/MallOrderPayResultActivity";
    public static final String MALL_ANOTHER_PAY_ACTIVITY = "/mall/MallOtherPayActivity";
    //扫码支付
    public static final String MALL_QRPAY_ACTIVITY = "/mall/MallQrCodePayActivity";
    public static final String MALL_ORDER_DETAILS_GOODS_ACTIVITY = "/mall/MallOrderGoodsActivity";

    /**
     * The order list, confirm, fragment and promotion paths use /mal as their first segment, not
     * /mall as the mall paths above do.
     */
    public static final String ACTIVITY_MALL_ORDER_LIST = "/mal/MallOrderListActivity";

    public static final String ACTIVITY_MALL_ORDER_CONFIRM = "/mal/MallOrderConfirmActivity";

    //MallOrderListFragment
    public static final String ACTIVITY_MALL_ORDER_LIST_FRAGMENT = "/mal/MallOrderListFragment";

    //MallCustomerOrderFragment
    public static final String FRAGMENT_MallCustomerOrderFragment = "/mal/MallCustomerOrderFragment";

    //MallPromotionListFragment
    public static final String ACTIVITY_MALL_ORDER_PROMOTION_PRAGMENT = "/mal/MallPromotionListFragment";

    //MallProductCategoryFragment
    public static final String FRAGMENT_MallProductCategoryFragment = "/mal/MallProductCategoryFragment";

    //MallPromotionActivity
    public static final String ACTIVITY_MALL_ORDER_PROMOTION ="/mal/MallPromotionActivity";

    /**
     * Register and set-password share the /login segment with ACTIVITY_LOGIN.
     */
    public static final String ACTIVITY_REGISTER_ACTIVITY = "/login/RegisterActivity";
    public static final String ACTIVITY_SET_PASSWORD_ACTIVITY = "/login/SetPasswordActivity";
    /**
     * video
     */
    public static final String ACTIVITY_VIDEO_PLAYER = "/video/VideoPlayerActivity";

    /**
     * weather
     */
    public static final String ACTIVITY_WEATHER = "/weather/WeatherActivity";

    /**
     * login
     */
    public static final String ACTIVITY_LOGIN = "/login/LoginActivity";
    /**
     * The only constant under the /cap segment.
     */
    public static final String ACTIVITY_CAP_ACTIVITY = "/cap/TordeRioActivity";

    public static final String ACTIVITY_SALESFORCE = "/main/DashboardSalesForceActivity";

    /**
     * The donation and address screens share the /order segment.
     */
    public static final String ACTIVITY_DONATION = "/order/MallOrderDonationActivity";

    public static final String ACTIVITY_NEW_ADDRESS = "/order/OrderNewAddressActivity";
    public static final String ACTIVITY_ADDRESS_LIST = "/order/OrderAddressListActivity";
    public static final String ACTIVITY_ADDRESS_SELECT= "/order/OrderSelectAddressActivity";

    public static final String ACTIVITY_PRIVACYAGREEMENT="/main/PrivacyAgreementActivity";
    public static final String ACTIVITY_USERS_INFO_ACTIVITY = "/dashboard/UsersInfoActivity"; //个人信息
    public static final String ACTIVITY_PRIVACY_POLICY_ACTIVITY = "/dashboard/PrivacyPolicyActivity";
    public static final String ACTIVITY_WECHAT_BINDING_ACTIVITY = "/dashboard/WeChatBindingActivity"; //微信绑定
    /**
     * These four have no leading slash and use dots, unlike every other value here, so they do not
     * follow the path form.
     */
    public static final String ACTIVITY_DASHBOARD_NOTIFICATION = "com.dashboard.notification";
    public static final String ACTIVITY_DASHBOARD_LOGIN_ACTION = "com.dashboard.login";
    public static final String ACTIVITY_DASHBOARD_LOG_OUT_RC  = "com.dashboard.logout.rc";
    public static final String ACTIVITY_DASHBOARD_LAUNCH = "com.dashboard.launch";
}

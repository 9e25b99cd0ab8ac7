/*
 * User points and avatar requests. A UserApi copies its URL templates from the college endpoint
 * config into instance fields when it is created; each method fills in customer id and size and
 * calls UserService. getAvatarUrl only builds an image address string from the static
 * avatarBaseUrl and sends no request.
 */
package api;

import android.text.TextUtils;

import com.hp.torderio.AppConfig;
import com.hp.torderio.net.BaseApi;
import com.torderio.elearning.model.my.MyLearningPointsResponse;
import com.torderio.elearning.model.user.MyPointsResponse;
import com.torderio.elearning.model.user.UserAvatarBatchRequest;
import com.torderio.elearning.model.user.UserAvatarBatchResponse;
import com.torderio.elearning.model.user.UserAvatarResponse;

import io.reactivex.Observable;

public class UserApi extends BaseApi {
    /**
     * Set by the first getInstance call; the constructor is public, so more instances can exist.
     */
    private static UserApi instance;
    /**
     * Set once in the constructor.
     */
    private UserService service;


    /**
     * This and the URL fields below are copied from the config when the instance is made. They are
     * public and non-final, so later writes change what the methods use.
     */
    public  String transactionsUrl = AppConfig.INSTANCE.getCollegeEndpoint().api_user_transactions;
    /**
     * Static and assigned by callers, not by this class. If it is still null, getAvatarUrl yields
     * text starting with "null/".
     */
    public static String avatarBaseUrl;

    public  String avatarSourceUrl = AppConfig.INSTANCE.getCollegeEndpoint().api_get_user_avatar_source;
    public  String avatarSizeUrl = AppConfig.INSTANCE.getCollegeEndpoint().api_get_user_avatar_size;
    public  String pointsUrl = AppConfig.INSTANCE.getCollegeEndpoint().api_user_points_url;
    public  String saveAvatarUrl = AppConfig.INSTANCE.getCollegeEndpoint().api_user_save_avatar_url;
    public  String queryAvatarUrl = AppConfig.INSTANCE.getCollegeEndpoint().api_user_query_avatar_url;
    public  String queryMyAvatarUrl = AppConfig.INSTANCE.getCollegeEndpoint().api_user_query_my_avatar_url;
    public  String queryBatchAvatarUrl = AppConfig.INSTANCE.getCollegeEndpoint().api_user_query_batch_avatar_url;


    public  String languageUrl = AppConfig.INSTANCE.getCollegeEndpoint().api_user_language;

    public UserApi() {
        // Passes null where the other api classes pass a base URL.
        service = getRetrofitBuilder(null, null).build().create(UserService.class);
    }

    public static UserApi getInstance() {

        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * 获取分数
     *
     * @param page_num
     * @param page_size
     * @return
     */
    public Observable<MyLearningPointsResponse> getLearningPoints(int page_num, int page_size) {
        // page_num and page_size travel as queries on transactionsUrl.
        return service.getLearningPoints(transactionsUrl, page_num, page_size);
    }

    /**
     * 获取自己的头像
     *
     * @param customerId
     * @return
     */
    public Observable<UserAvatarResponse> getMineAvatar(String customerId) {
        // Replaces the braced placeholder "{CustomerID}"; a null customerId throws
        // NullPointerException.
        String url = queryMyAvatarUrl.replace("{CustomerID}", customerId);
        return service.getMineAvatar(url);
    }

    /**
     * 查询自己的积分
     *
     * @return
     */
    public Observable<MyPointsResponse> getMyPoint() {
        // No parameters; the path alone says whose points are read.
        return service.getMyPoint(pointsUrl);
    }

    /**
     * 获取单个userId的头像
     *
     * @param customerId
     * @param size
     * @return
     */
    public Observable<UserAvatarResponse> getSingleAvatar(String customerId, String size) {
        // Two chained replacements: a template "users/{CustomerID}/avatar/{Size}" with "u1" and
        // "small" gives "users/u1/avatar/small". A null argument throws NullPointerException.
        String url = queryAvatarUrl.replace("{CustomerID}", customerId).replace("{Size}", size);
        return service.getSingleAvatar(url);
    }

    /**
     * 批量查询头像
     *
     * @param size
     * @param request
     * @return
     */
    public Observable<UserAvatarBatchResponse> getBatchAvatar(String size,UserAvatarBatchRequest request) {

        // Only "{Size}" is filled in; the customer ids travel in the request body.
        String url = queryBatchAvatarUrl.replace("{Size}", size);

        return service.getBatchAvatar(url,request);
    }


    /**
     * 获取图片资源地址
     *
     * @param customerId
     * @param size
     * @return
     */
    public String getAvatarUrl(String customerId,String size) {
        // The slash is always appended. For a null or empty customerId the method returns only
        // avatarBaseUrl + "/".
        String string= avatarBaseUrl +"/";
        if (!TextUtils.isEmpty(customerId)){
            // The same two placeholders are filled, this time on avatarSizeUrl. A null size throws
            // only when customerId is non-empty.
            string=string+ avatarSizeUrl.replace("{CustomerID}",customerId).replace("{Size}",size);
        }

        return  string;
    }

}

/*
 * Wraps the article comment endpoints behind a shared instance. Each public method reads a path or
 * path template from the college endpoint config in AppConfig, fills in any id, and passes the
 * finished URL to the matching CommentService method. It returns the Retrofit Observable or Call
 * for the caller to subscribe to or execute. The Retrofit service is built in the constructor
 * against comment_base_url plus a trailing slash, so a relative path from the config resolves
 * under that base, and the slash keeps the base's last path segment when it does.
 */
package api;

import com.hp.torderio.AppConfig;
import com.hp.torderio.model.live.MessageStatusResponse;
import com.hp.torderio.net.BaseApi;
import com.torderio.elearning.model.EmptyResponse;
import com.torderio.elearning.model.article.CommentSubListResponse;
import com.torderio.elearning.model.article.CommentsResponse;
import com.torderio.elearning.model.article.CreateCommentRequest;
import com.torderio.elearning.model.article.CreateCommentsResponse;
import com.torderio.elearning.model.article.HotCommentsResponse;
import com.torderio.elearning.model.article.ReportRequest;
import com.torderio.elearning.model.article.SetHotCommentRequest;
import com.torderio.elearning.model.article.SubmitReportResponse;
import com.torderio.elearning.model.message.MsgCommentResponse;

import io.reactivex.Observable;
import retrofit2.Call;

/**
 * 文章评论Api
 */
public class CommentApi extends BaseApi {

    /**
     * Shared instance handed out by getInstance. The constructor is public, so other instances,
     * each with its own Retrofit service, can also be made.
     */
    private static CommentApi instance;
    /**
     * Retrofit proxy that every request method of this class goes through.
     */
    private CommentService service;

    public CommentApi() {
        // The base URL is read only once, here, while request paths are read again on every call.
        // A later change to comment_base_url therefore does not reach this instance's service.
        service = getRetrofitBuilder(AppConfig.INSTANCE.getCollegeEndpoint().comment_base_url + "/", null).build().create(CommentService.class);
    }

    public static CommentApi getInstance() {
        // Locking on the class object makes the null check and the creation one step, so
        // concurrent first calls share one instance. The lock is taken on every call, not only the
        // first.
        synchronized (CommentApi.class) {
            if (instance == null) {
                instance = new CommentApi();
            }
        }
        return instance;
    }

    /**
     * 创建文章评论
     *
     * @param request
     * @return
     */
    public Observable<CreateCommentsResponse> createArticleComments(CreateCommentRequest request) {
        // post_comment acts as the collection path: creating POSTs the body to it, while
        // getPagedComments and getSelfComments query it with GET.
        String url = AppConfig.INSTANCE.getCollegeEndpoint().post_comment;
        return service.createArticleComments(url, request);
    }

    /**
     * 删除文章评论
     *
     * @param commentId 评论ID
     * @return
     */
    public Observable<EmptyResponse> deleteArticleComments(String commentId) {
        // The comment id becomes the last path segment; if post_comment were "comments" and the id
        // "42", the URL is "comments/42". getArticleComments builds the same URL but sends GET
        // instead of DELETE.
        String url = AppConfig.INSTANCE.getCollegeEndpoint().post_comment + "/" + commentId;
        return service.deleteArticleComments(url);
    }

    /**
     * 获取文章评论
     *
     * @param commentId
     * @return
     */
    public Observable<MsgCommentResponse> getArticleComments(String commentId) {
        String url = AppConfig.INSTANCE.getCollegeEndpoint().post_comment + "/" + commentId;
        return service.getArticleComments(url);
    }


    /**
     * 获取文章分页评论，按分页来查询
     *
     * @param articleId
     * @param page
     * @param pageSize
     * @return
     */
    public Observable<CommentsResponse> getPagedComments(String articleId, int page, int pageSize){

        String url = AppConfig.INSTANCE.getCollegeEndpoint().post_comment;

        // Picks the four-argument overload, which sends no is_fetch_target_comment_total parameter
        // at all.
        return service.getArticleComments(url,articleId,page,pageSize);

    }


    /**
     * 获取文章分页评论，按分页来查询,可同时获取评论总数
     *
     * @param articleId
     * @param page
     * @param pageSize
     * @param isFetchTotal
     * @return
     */
    public Observable<CommentsResponse> getPagedCommentsWithTotal(String articleId, int page, int pageSize,boolean isFetchTotal){

        String url = AppConfig.INSTANCE.getCollegeEndpoint().post_comment;

        // Picks the five-argument overload, which adds is_fetch_target_comment_total carrying
        // isFetchTotal as "true" or "false".
        return service.getArticleComments(url,articleId,page,pageSize,isFetchTotal);

    }

    /**
     * 获取自己的评论
     * @param articleId
     * @param page
     * @param pageSize
     * @return
     */
    public Observable<CommentsResponse> getSelfComments(String articleId, int page, int pageSize){
        String url = AppConfig.INSTANCE.getCollegeEndpoint().post_comment;
        // is_fetch_self is always sent as true here. Paging works as in getPagedComments.
        return service.getArticleSelfComments(url,articleId,page,pageSize,true);
    }

    /**
     * 点赞
     * @param commentId
     * @return
     */
    public Observable<EmptyResponse> likeArticleComment(String commentId){
        // replace swaps every occurrence of the literal text "commentId" in the template, not a
        // braced placeholder. If the template were "comments/commentId/like" and the id "42", the
        // URL is "comments/42/like". A null commentId makes replace throw NullPointerException.
        String url = AppConfig.INSTANCE.getCollegeEndpoint().add_comment_like.replace("commentId",commentId);
        return service.likeArticleComments(url);
    }


    /**
     * 取消赞
     * @param commentId
     * @return
     */
    public Observable<EmptyResponse> cancelLikeArticleComment(String commentId){
        // Builds exactly the URL of likeArticleComment; only the verb differs, DELETE here against
        // POST there.
        String url = AppConfig.INSTANCE.getCollegeEndpoint().add_comment_like.replace("commentId",commentId);
        return service.cancelLikeArticleComments(url);
    }

    /**
     * 获取评论的子集列表
     * @param commentId
     * @param page
     * @param page_size
     * @return
     */
    public Observable<CommentSubListResponse> queryCommentSubList(String commentId , int page , int page_size){
        // Same literal "commentId" substitution, on query_sub_ulr. page and page_size travel as
        // the page_num and page_size query parameters.
        String url = AppConfig.INSTANCE.getCollegeEndpoint().query_sub_ulr.replace("commentId",commentId);
        return service.queryCommentSubList(url,page,page_size);
    }

    /**
     * 设置热评
     * @param request
     * @return
     */
    public Observable<HotCommentsResponse> setHotComment(SetHotCommentRequest request){
        String url = AppConfig.INSTANCE.getCollegeEndpoint().set_hot_comment;
        return service.setHotComment(url,request);
    }

    /**
     * 检查评论的举报状态
     * @param targetId
     * @return
     */
    public Observable<MessageStatusResponse> checkReportStatus(String targetId){
        // This path comes from the base endpoint config, not the college one, while the Retrofit
        // base stays comment_base_url.
        String url = AppConfig.INSTANCE.getBaseEndpoint().check_report_status;
        // The type query is fixed at 4 for every check made here; targetId goes out as the id
        // parameter.
        return service.checkReportStatus(url,targetId, 4);
    }
    
    /**
     * Returns a Call, not an Observable, so the caller must run it with execute or enqueue. A Call
     * runs only once; clone it to send it again.
     */
    public Call<SubmitReportResponse> submitReport(ReportRequest request){
        String url = AppConfig.INSTANCE.getCollegeEndpoint().report_url;
        return service.submitReport(url,request);
    }
    
}

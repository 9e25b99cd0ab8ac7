/*
 * Declares the Retrofit requests behind CommentApi. Every method takes its full path through @Url,
 * so the interface holds no paths; only the HTTP verb, the body and the query parameters vary. The
 * names inside @Query are what goes on the wire; Java parameter names such as art_id never reach
 * the request.
 */
package api;

import com.hp.torderio.model.live.MessageStatusResponse;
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

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.Call;

/**
 * 文章评论相关接口
 */
public interface CommentService {

    /**
     * The body is turned into the request payload by the converter set on the Retrofit builder
     * that created this service.
     */
    @POST
    Observable<CreateCommentsResponse> createArticleComments(@Url String url,
                                                             @Body CreateCommentRequest commentRequest);


    /**
     * No body. The id is already the last segment of the URL.
     */
    @DELETE
    Observable<EmptyResponse> deleteArticleComments(@Url String url);


    /**
     * Same URL shape as deleteArticleComments, read with GET.
     */
    @GET
    Observable<MsgCommentResponse> getArticleComments(@Url String url);


    /**
     * Overload with three queries, appended as target_id, page_num and page_size. Two ints and a
     * String keep it apart from the five-argument overload.
     */
    @GET
    Observable<CommentsResponse> getArticleComments(@Url String url,
                                                              @Query("target_id")String art_id,
                                                              @Query("page_num")int page_num,
                                                              @Query("page_size")int page_size);

    /**
     * Adds is_fetch_target_comment_total; the boolean is sent as the text "true" or "false".
     */
    @GET
    Observable<CommentsResponse> getArticleComments(@Url String url,
                                                    @Query("target_id")String art_id,
                                                    @Query("page_num")int page_num,
                                                    @Query("page_size")int page_size
            , @Query("is_fetch_target_comment_total") boolean isFetchTargetCommentTotal);


    /**
     * Same shape as the overload above, but the flag is named is_fetch_self.
     */
    @GET
    Observable<CommentsResponse> getArticleSelfComments(@Url String url,
                                                    @Query("target_id")String art_id,
                                                    @Query("page_num")int page_num,
                                                    @Query("page_size")int page_size,
                                                    @Query("is_fetch_self") boolean isFetchSelf);


    /**
     * No body; the verb alone separates liking from cancelLikeArticleComments on the same URL.
     */
    @POST
    Observable<EmptyResponse> likeArticleComments(@Url String url);

    @DELETE
    Observable<EmptyResponse> cancelLikeArticleComments(@Url String url);

    /**
     * Only paging is sent as queries; the parent comment id is part of the URL.
     */
    @GET
    Observable<CommentSubListResponse> queryCommentSubList(@Url String url,
                                                           @Query("page_num")int page_num,
                                                           @Query("page_size")int page_size);

    /**
     * Uses PUT, unlike the POST of createArticleComments.
     */
    @PUT
    Observable<HotCommentsResponse> setHotComment(@Url String url , @Body SetHotCommentRequest request);

    /**
     * The parameter named articleId is sent as the id query.
     */
    @GET
    Observable<MessageStatusResponse> checkReportStatus(@Url String url, @Query("id") String articleId,@Query("type") int type);
    
    /**
     * Declared as Call, so no Rx adapter is involved and the caller runs it directly.
     */
    @POST
    Call<SubmitReportResponse> submitReport(@Url String url, @Body ReportRequest reportRequest);
}

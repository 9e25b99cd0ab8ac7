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

import mk.download.annotation.a_2;
import mk.download.annotation.b_2;
import mk.download.annotation.f_2;
import mk.download.annotation.o_2;
import mk.download.annotation.p_2;
import mk.download.annotation.t_2;
import mk.download.annotation.y_2;
import retrofit2.Call;

/**
 * 文章评论相关接口
 */
public interface CommentService {

    @o_2
    Observable<CreateCommentsResponse> createArticleComments(@y_2 String url,
                                                             @a_2 CreateCommentRequest commentRequest);


    @b_2
    Observable<EmptyResponse> deleteArticleComments(@y_2 String url);


    /**
     * There are three getArticleComments overloads, and Java picks one by argument count. One
     * argument returns a single MsgCommentResponse, four return a paged CommentsResponse, and five
     * also send the total flag.
     */
    @f_2
    Observable<MsgCommentResponse> getArticleComments(@y_2 String url);


    /**
     * Reordering or removing these parameters changes which overload CommentApi calls resolve to.
     */
    @f_2
    Observable<CommentsResponse> getArticleComments(@y_2 String url,
                                                              @t_2("target_id")String art_id,
                                                              @t_2("page_num")int page_num,
                                                              @t_2("page_size")int page_size);

    @f_2
    Observable<CommentsResponse> getArticleComments(@y_2 String url,
                                                    @t_2("target_id")String art_id,
                                                    @t_2("page_num")int page_num,
                                                    @t_2("page_size")int page_size
            , @t_2("is_fetch_target_comment_total") boolean isFetchTargetCommentTotal);


    /**
     * Has the same shape as the five-argument getArticleComments, but the final flag is sent as
     * is_fetch_self instead.
     */
    @f_2
    Observable<CommentsResponse> getArticleSelfComments(@y_2 String url,
                                                    @t_2("target_id")String art_id,
                                                    @t_2("page_num")int page_num,
                                                    @t_2("page_size")int page_size,
                                                    @t_2("is_fetch_self") boolean isFetchSelf);


    /**
     * Like and cancel-like send no body. The comment id is carried only in the url.
     */
    @o_2
    Observable<EmptyResponse> likeArticleComments(@y_2 String url);

    @b_2
    Observable<EmptyResponse> cancelLikeArticleComments(@y_2 String url);

    @f_2
    Observable<CommentSubListResponse> queryCommentSubList(@y_2 String url,
                                                           @t_2("page_num")int page_num,
                                                           @t_2("page_size")int page_size);

    @p_2
    Observable<HotCommentsResponse> setHotComment(@y_2 String url , @a_2 SetHotCommentRequest request);

    /**
     * The Java parameter is named articleId, but it is sent as "id". CommentApi passes a target id
     * here.
     */
    @f_2
    Observable<MessageStatusResponse> checkReportStatus(@y_2 String url, @t_2("id") String articleId,@t_2("type") int type);
    
    /**
     * The only method here that returns Call rather than Observable.
     */
    @o_2
    Call<SubmitReportResponse> submitReport(@y_2 String url, @a_2 ReportRequest reportRequest);
}

/*
 * Submits a report for a target and closes the hosting screen when the server accepts it or
 * returns an error message. The Retrofit call runs asynchronously: a progress dialog is shown
 * first and dismissed after every response or failure. mContext is cast to Activity, so this view
 * model needs an Activity context.
 */
package com.torderio.elearning.viewmodels.article;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.torderio.elearning.StringIds;
import com.torderio.elearning.model.article.ReportRequest;
import com.torderio.elearning.model.article.SubmitReportResponse;
import com.torderio.elearning.viewmodels.BaseViewModel2;

import org.json.JSONObject;

import api.CommentApi;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleReportViewModel extends BaseViewModel2 {
    public ArticleReportViewModel(Context context) {
        super(context);
    }

    public void submitReport(String reportContent,String targetId,String targetType){
        showProgressDialog("");
        ReportRequest reportRequest = new ReportRequest();
        reportRequest.setReason(reportContent);
        reportRequest.setTarget_id(targetId);
        reportRequest.setTarget_type(targetType);
        CommentApi.getInstance().submitReport(reportRequest).enqueue(new Callback<SubmitReportResponse>() {
            @Override
            public void onResponse(Call<SubmitReportResponse> call, Response<SubmitReportResponse> response) {
                // Only status exactly 200 counts as success; a 201, for example, takes the error
                // branch. A 200 with null data closes nothing and shows no toast.
                if(response.code() == 200){
                    if(response.body().getData()!=null){
                        ((Activity)mContext).finish();
                        showSuccessToast(mContext.getResources().getString(StringIds.reportSuccess));
                    }
                }else{
                    // On an error status, the body is read as JSON with a "message" field. The
                    // screen closes and shows that message only when it is non-empty. Parse errors
                    // are logged and show the generic report-failed toast.
                    try {
                        ResponseBody body = response.errorBody();
                        String str = body.string();
                        JSONObject jsonObject = new JSONObject(str);
                        String message = (String) jsonObject.get("message");
                        if (!TextUtils.isEmpty(message)) {
                            ((Activity)mContext).finish();
                            showFailToast(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showFailToast(mContext.getResources().getString(StringIds.reportFailed));
                    }
                }
                // Runs after both branches, including after a caught parse exception, so the
                // progress dialog is always dismissed.
                dismiss();
            }

            @Override
            public void onFailure(Call<SubmitReportResponse> call, Throwable t) {
                // Network or conversion failures never close the screen; they show only the
                // generic failure toast.
                showFailToast(mContext.getResources().getString(StringIds.reportFailed));
                dismiss();
            }
        });
    }
}

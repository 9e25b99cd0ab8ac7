package com.torderio.elearning.utils.jsbridge.common;

import android.app.Activity;
import android.content.Context;

import com.torderio.elearning.model.article.ArticleBean;
import com.torderio.elearning.utils.jsbridge.BridgeWebView;
import com.torderio.elearning.utils.jsbridge.BridgeWebViewClient;

/**
 * The web view client of a quiz/web lesson page: it keeps the study record (begin id), series and
 * lesson of the page so the lesson's completion is written against them.
 */
public class WriteHandlingWebViewClient extends BridgeWebViewClient {
    protected final Context context;
    protected final Activity activity;
    private String beginId;
    private String seriesId;
    private ArticleBean articleBean;

    public WriteHandlingWebViewClient(Context context, Activity activity, BridgeWebView webView) {
        super(webView);
        this.context = context;
        this.activity = activity;
    }

    public void setBeginId(String beginId) {
        this.beginId = beginId;
    }

    public void setSeriesID(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setArticleBean(ArticleBean articleBean) {
        this.articleBean = articleBean;
    }
}

/*
 * Handles requests from the web page's bridge: each parses the JSON data string into a
 * JsBridgeDataModel with one shared Gson, then either opens an article screen by route or fetches
 * a token and replies through the page's callback.
 */
package com.hp.torderio.basebusiness.ui.webview;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hp.torderio.AppConfig;
import com.hp.torderio.basebusiness.model.JsBridgeDataModel;
import com.hp.torderio.service.CObserver;
import com.torderio.elearning.utils.jsbridge.CallBackFunction;

import org.jetbrains.annotations.NotNull;

public class WebViewModel extends ViewModel {

  private Gson gson = new Gson();

  /**
   * 解析分享数据
   */
  public void handleShare(String data) {
    parseBridgeData(data);
  }

  /**
   * 查看文章
   */
  public void openArticle(String data) {
    JsBridgeDataModel dataModel = parseBridgeData(data);
    // The article id is the link's id query parameter: a link ending in ?id=42 routes with
    // article_id 42; without an id the extra is null.
    Uri uri = Uri.parse(dataModel.getLink());
    ARouter.getInstance()
        .build("/com/ArticleDetailActivity")
        .withString("article_id", uri.getQueryParameter("id"))
        .navigation();
  }

  /**
   * 获取access_token
   */
  public void fetchAccessToken(String data, final CallBackFunction callBackFunction) {
    parseBridgeData(data);
    AppConfig.INSTANCE.getTokenManager().getToken(true)
        .subscribe(new CObserver<String>() {
          @Override
          public void onNext(@NotNull String s) {
            callBackFunction.onCallBack(s);
          }

          @Override
          public void onError(@NotNull Throwable e) {
            // Errors still answer the page, with null, so it gets a reply on failure too.
            callBackFunction.onCallBack(null);
          }
        });
  }

  /**
   * 数据格式转换
   */
  public JsBridgeDataModel parseBridgeData(String data) {
    return gson.fromJson(data, new TypeToken<JsBridgeDataModel>() {
    }.getType());
  }
}

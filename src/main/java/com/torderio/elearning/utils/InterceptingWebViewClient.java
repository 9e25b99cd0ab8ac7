/*
 * Takes over the page's course-completion request and performs it natively. It builds the
 * course-API URL from the configured base, the learn path and the learnId field. It sends that URL
 * synchronously with an access token, the page's own HTTP method and an empty form body. On a JSON
 * reply with code 200 and data, the UI thread reports the task completed, flags the hosting
 * WebInfoActivity, shows a points message and closes the activity three seconds later. Whatever
 * body was read is handed back to the page with permissive CORS headers.
 */
package com.torderio.elearning.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.hp.torderio.AppConfig;
import com.hp.torderio.net.HttpClientFactory;
import com.torderio.elearning.StringResources;
import com.torderio.elearning.constants.CourseApiPaths;
import com.torderio.elearning.model.article.FinishStudyResponse;
import com.torderio.elearning.task.TaskStatusReporter;
import com.torderio.elearning.ui.activity.WebInfoActivity;
import com.torderio.elearning.ui.fragment.home.TaskState;
import com.torderio.elearning.utils.jsbridge.BridgeWebViewClient;
import com.torderio.elearning.viewmodels.message.MessageViewModel;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@NBSInstrumented
public class InterceptingWebViewClient extends BridgeWebViewClient {
  // Replaces the page's course-completion call with an authenticated native request
  // and hands the response body back to the page.
  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
    final String url = request.getUrl().toString();
    // Any other URL returns null so the WebView loads it normally; the match is by prefix, so
    // trailing segments or query strings still match.
    if (url == null || !url.startsWith("https://elearning_coursesapi_dns/v1/external/courses/learns/id")) {
      return null;
    }

    try {
      final AppConfig app = AppConfig.INSTANCE;
      // The id in the intercepted URL is not used; for example, learnId "42" makes the last path
      // segment "42" after base + "/" + LEARN_PATH.
      final String urlAPI = app.getConfig().course_base_url + "/" + CourseApiPaths.LEARN_PATH + "/" + learnId;
      final URL apiUrl = new URL(urlAPI);
      FormBody formBody = new FormBody.Builder().build();

      OkHttpClient client;
      HttpClientFactory factory = new HttpClientFactory();

      OkHttpClient.Builder builder = factory.getBuilder(null);
      {
          client = !(builder instanceof OkHttpClient.Builder) ? builder.build() : NBSOkHttp3Instrumentation.builderInit(builder);
      }

      Request apiRequest = new Request.Builder()
          .url(apiUrl)
          .addHeader("Authorization", app.getTokenManager().syncGetAccessToken(false))
          .method(request.getMethod(), formBody)
          .build();

      String json = "";

      try {
        // execute() blocks until the whole reply is read as a string; it is kept in json so it can
        // be returned to the page below.
        json = client.newCall(apiRequest).execute().body().string();

        final FinishStudyResponse response = new Gson().fromJson(json, FinishStudyResponse.class);

        // Posted to the view because the UI work that follows must run on the main thread, not on
        // this request thread.
        view.post(new Runnable() {
          public NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

          @Override
          public void run() {
            if(runnableInspect != null){
               runnableInspect.preRunMethod();
            }
            // Success is judged from the code field inside the JSON body, not from the HTTP
            // status.
            if (response != null && response.getCode() == 200 && response.getData() != null) {

              TaskStatusReporter.report(TaskState.COMPLETED.toString());
              ((WebInfoActivity) view.getContext()).isComplete = true;

              MessageViewModel viewModel = new MessageViewModel(view.getContext());
              Resources resource = view.getContext().getResources();
              // The earned points are converted to a string and inserted into the points message
              // resource.
              String successfulMessage = resource.getString(StringResources.POINTS_MESSAGE,String.valueOf(response.getData().getPoints()));
              viewModel.showMessage(successfulMessage);

              // The 3000 ms delay keeps the points message visible before the activity finishes.
              view.postDelayed(new Runnable() {
                public NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

                @Override
                public void run() {
                  if(runnableInspect != null){
                      runnableInspect.preRunMethod();
                  }
                  if (view != null && view.getContext() != null) {
                    ((Activity) view.getContext()).finish();
                  }
                  if(runnableInspect != null){
                      runnableInspect.sufRunMethod();
                  }
                }
              }, 3000);
            }
            if(runnableInspect != null){
                runnableInspect.sufRunMethod();
            }
          }
        });

      } catch (Exception e) {
        e.printStackTrace();
      }

      // If the call threw, json is still empty, so the page receives an empty body rather than a
      // failed load.
      ByteArrayInputStream input = new ByteArrayInputStream(json.getBytes());
      WebResourceResponse res = new WebResourceResponse("", "utf-8", input);
      Map<String, String> headers = new HashMap<String, String>();
      res.setResponseHeaders(headers);
      // These headers let the page's script read the reply across origins; Allow-Methods echoes
      // the method the page used.
      res.getResponseHeaders().put("Access-Control-Allow-Origin", "*");
      res.getResponseHeaders().put("Access-Control-Allow-Methods", request.getMethod());
      res.getResponseHeaders().put("Access-Control-Allow-Headers", "x-requested-with,content-type");

			return res;
		} catch (Exception e) {
			// A failure while building the request, such as a malformed configured URL, ends here,
			// and the null return lets the WebView load the original URL itself.
			e.printStackTrace();
		}

    return null;
  }

  protected InterceptingWebViewClient() {
    super(null);
  }

  private Context activity;
  /**
   * Never assigned in this class; whatever it holds when the page makes the request becomes the
   * last segment of the API URL.
   */
  String learnId;
}

/*
 * Asks the server which downloaded lessons can be exported and stores the answers in the adapter.
 * exportDownloadStatus takes the lesson id of each entry the adapter holds, sends them all in one
 * request, writes each returned boolean into the adapter's exportStatus map, and then refreshes
 * the list. setAdapter must be called first, because the adapter is both the source of the ids and
 * the target of the result.
 */
package app.learning.records;

import android.content.Context;

import com.torderio.elearning.model.my.DownloadInfo;
import com.torderio.elearning.model.my.ExportAbleRequest;
import com.torderio.elearning.model.my.ExportAbleResponse;
import com.torderio.elearning.ui.adapter.my.MyDownLoadAdapter;
import com.torderio.elearning.viewmodels.BaseViewModel2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.LessonApi;
import api.RxRequestRunner;

public class DownloadExportViewModel extends BaseViewModel2 {
    MyDownLoadAdapter adapter;

    public DownloadExportViewModel(Context context) {
        super(context);
    }

    /**
     * With no entries, no request is sent. Ids keep the adapter's order, and duplicates are sent
     * as they appear.
     */
    public void exportDownloadStatus() {
        List<DownloadInfo> list = adapter.getData();
        int size = list.size();
        if (size > 0) {
            String[] ids = new String[size];
            for (int i = 0; i < size; i++) {
                ids[i] = list.get(i).getLessonId();
            }
            ExportAbleRequest request = new ExportAbleRequest();
            request.setIds(java.util.Arrays.asList(ids));
            RxRequestRunner.getInstance().subscribeWithScheduler(
                    LessonApi.getInstance().getExportAble(request),
                    new Observer<ExportAbleResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ExportAbleResponse exportAbleResponse) {
                            // The result is applied only when the code is 200 and data is present.
                            // Any other reply leaves exportStatus untouched.
                            if (exportAbleResponse.getCode() == 200
                                    && null != exportAbleResponse.getData()) {
                                try {
                                    // The list's string form is parsed as a JSON object that maps
                                    // lesson ids to boolean values. A value that cannot be read as
                                    // a boolean throws JSONException and ends the loop. Keys
                                    // handled before it stay applied, and the list is not
                                    // refreshed.
                                    JSONObject eahJson = new JSONObject(exportAbleResponse
                                            .getData().getList().toString());
                                    Iterator it = eahJson.keys();
                                    while (it.hasNext()) {
                                        String key = (String) it.next();
                                        // Each key is put one at a time, so an id absent from the
                                        // reply keeps any status it had before.
                                        adapter.exportStatus.put(key, eahJson.getBoolean(key));
                                    }
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure is only printed, and the list stays as it was.
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    public void setAdapter(MyDownLoadAdapter adapter) {
        this.adapter = adapter;
    }
}

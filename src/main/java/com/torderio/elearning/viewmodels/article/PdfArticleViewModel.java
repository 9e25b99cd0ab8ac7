/*
 * Drives the PDF lesson page. loadArticle fetches the lesson, sets the title and favourite state,
 * starts a study record through beginStudy unless the lesson is already completed, and downloads
 * the PDF. openDocument opens that file in a MuPDF ReaderView placed in the binding's container.
 * The reader reports each page it moves to, and saveProgress sends a page through the base class's
 * finishCourse using the study id from beginStudy. The study start and the download run side by
 * side, so hasProgress is set by whichever of them finishes second.
 */
package com.torderio.elearning.viewmodels.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.artifex.mupdf.viewer.MuPDFCore;
import com.artifex.mupdf.viewer.PageAdapter;
import com.artifex.mupdf.viewer.ReaderView;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.databinding.ActivityArticlePdfBinding;
import com.torderio.elearning.model.article.ArticleBean;
import com.torderio.elearning.model.article.BeginStudyRequest;
import com.torderio.elearning.model.article.BeginStudyResponse;
import com.torderio.elearning.model.article.CourseDetailsResponse;
import com.torderio.elearning.model.article.FinishStudyRequest;
import com.torderio.elearning.ui.fragment.home.TaskState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import api.LessonApi;
import api.RxRequestRunner;
import httpclient.OkHttpClientHolder;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The PDF lesson page's model: loads the lesson, starts its study record, downloads the lesson's
 * PDF (content_url) and opens it in the reader. Progress is the page reached (1-based), saved
 * through the lesson's finish request; the last page completes the lesson.
 */
public class PdfArticleViewModel extends BaseArticleViewModel {
    public String module;
    public String area;
    /**
     * Must be set before the download runs, since it names the cache file.
     */
    public String lessonId;
    public String courseId;
    /**
     * Sent with the study start and, when not empty, with the finish request.
     */
    public String seriesId;

    /** The loaded lesson (also articleBean, which the base class's collect and finish read). */
    public ArticleBean article;
    public boolean isCompleted;
    /** True once a study record is started and the reader shows a page. */
    public boolean hasProgress;
    /**
     * 1-based page the reader last moved to; 0 until a page is shown.
     */
    public int pageIndex;
    /**
     * Page count of the opened PDF; 0 before it opens.
     */
    public int pageCount;
    public ReaderView readerView;
    public MuPDFCore muPdfCore;

    /**
     * Id of the started study record; null until beginStudy succeeds, and saveProgress sends
     * nothing while it is null.
     */
    String studyId;
    ActivityArticlePdfBinding binding;
    /**
     * Completion flag of the most recent save, read when that save's success arrives.
     */
    private boolean savingCompleted;

    public PdfArticleViewModel(Context context) {
        super(context);
    }

    public void bindLifecycle(LifecycleOwner owner) {
        // Sets the base class's lifecycle owner, which loadArticle also sets.
        lifecycleOwner = owner;
    }

    public void bindBinding(ActivityArticlePdfBinding binding) {
        this.binding = binding;
    }

    public void loadArticle(String id, LifecycleOwner owner) {
        lifecycleOwner = owner;
        RxRequestRunner.getInstance().subscribeWithScheduler(LessonApi.getInstance().getCourseDetails(id), new Observer<CourseDetailsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CourseDetailsResponse response) {
                // With no data, nothing is shown or downloaded and no message appears.
                if (response.getData() == null) return;
                article = articleBean = response.getData();
                isCollect = article.isIs_favorite();
                isCompleted = TaskState.COMPLETED.toString().equals(article.getStatus());
                binding.actionBar.titleText.setText(article.getTitle());
                binding.actionBar.shareButton.setVisibility(View.VISIBLE);
                // A completed lesson gets no study record, so its pages are shown but saveProgress
                // sends nothing.
                if (!isCompleted) beginStudy(id);
                download(article.getContent_url());
            }

            @Override
            public void onError(Throwable e) {
                showFailToast(mContext.getResources().getString(StringIds.requestFailed));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void beginStudy(String id) {
        BeginStudyRequest request = new BeginStudyRequest();
        request.setSeriesId(seriesId);
        RxRequestRunner.getInstance().subscribeWithScheduler(LessonApi.getInstance().startLearning(id, request), new Observer<BeginStudyResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BeginStudyResponse response) {
                // Any other code or an empty body leaves studyId null, with no message.
                if (response.getCode() == 200 && response.getData() != null) {
                    studyId = response.getData().getId();
                    // If the reader already moved to a page before this answer, progress exists
                    // now; otherwise onMoveToChild sets it later.
                    hasProgress = pageIndex > 0;
                }
            }

            @Override
            public void onError(Throwable e) {
                showFailToast(mContext.getResources().getString(StringIds.requestFailed));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** Fetches the PDF into the cache (one file per lesson) and opens it. */
    private void download(String url) {
        if (TextUtils.isEmpty(url)) return;
        // One file per lesson id in the cache; a new download overwrites it.
        File file = new File(mContext.getCacheDir(), "pdf/" + lessonId + ".pdf");
        // The download runs on the io scheduler; the file or the error comes back on the main
        // thread.
        Observable.fromCallable(() -> {
            file.getParentFile().mkdirs();
            try (Response response = OkHttpClientHolder.INSTANCE.client().newCall(new Request.Builder().url(url).build()).execute();
                 InputStream in = response.body().byteStream();
                 FileOutputStream out = new FileOutputStream(file)) {
                // A failing status throws, so the error path shows the request-failed message
                // instead of opening the file.
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            return file;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::openDocument,
                e -> showFailToast(mContext.getResources().getString(StringIds.requestFailed)));
    }

    private void openDocument(File file) {
        // Without a bound layout there is nowhere to put the reader, so the file is not opened.
        if (binding == null) return;
        try {
            muPdfCore = new MuPDFCore(file.getPath());
        } catch (Exception e) {
            showFailToast(mContext.getResources().getString(StringIds.requestFailed));
            return;
        }
        pageCount = muPdfCore.countPages();
        readerView = new ReaderView(mContext) {
            @Override
            protected void onMoveToChild(int index) {
                // The reader's index is 0-based, so the first page is 1; hasProgress then follows
                // whether a study record exists yet.
                pageIndex = index + 1;
                hasProgress = studyId != null;
            }
        };
        binding.readerContainer.addView(readerView);
        readerView.setAdapter(new PageAdapter(mContext, muPdfCore));
    }

    /** Sends the page reached; completed marks the lesson done. No study record, nothing to save. */
    public void saveProgress(int page, boolean completed) {
        if (studyId == null) return;
        FinishStudyRequest request = new FinishStudyRequest();
        request.setStatus(completed);
        // Kept so that finishStudySuccess knows whether this save completed the lesson.
        savingCompleted = completed;
        // The duration field carries the page number: page 7 of 12 is sent as 7.
        request.setDuration(page);
        request.setLessonType(article.getLesson_type());
        if (!TextUtils.isEmpty(seriesId)) request.setSeriesId(seriesId);
        // The page is being left: no reward dialog over it.
        suppressFinishRewardDialogOnce();
        finishCourse(studyId, lessonId, request);
    }

    @Override
    public void finishStudySuccess(com.torderio.elearning.model.article.FinishStudyResponse.DataBean data) {
        super.finishStudySuccess(data);
        // Only a successful save that completes the lesson marks it completed here.
        if (savingCompleted) isCompleted = true;
    }

    @Override
    public void collectSuccess() {
        // Keeps the local favourite flag in line with the server after a collect call.
        isCollect = true;
    }

    @Override
    public void cancleCollectSuccess() {
        // Likewise after the favourite is removed.
        isCollect = false;
    }
}

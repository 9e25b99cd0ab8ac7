package com.torderio.elearning.viewmodels.article;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.hp.torderio.ui.MKCPageDispatchManager;

public class CourseLinkViewModel {

    public CourseLinkViewModel(Context context, String url) {
        this.context = context;
        try {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return;
            }
            // The comparison is case-sensitive. A URI with no host throws here and ends in the
            // catch.
            if (uri.getHost().equals("CourseDetail")) {
                String targetUrl = buildNavUrl(uri);
                if (!TextUtils.isEmpty(targetUrl)) {
                    MKCPageDispatchManager.INSTANCE.dealNav(targetUrl, null);
                }
            } else {
                ArticleDeepLinkRouter mUriRouter = new ArticleDeepLinkRouter();
                mUriRouter.routeUri(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String buildNavUrl(Uri uri)
    {
        try {
            target = uri.getQueryParameter("target");
            courseId = uri.getQueryParameter("course_id");
            courseType = uri.getQueryParameter("course_type");
            type = uri.getQueryParameter("type");
            lessonId = uri.getQueryParameter("lesson_id");
            seriesId = uri.getQueryParameter("series_id");
            externalLinkUrl = uri.getQueryParameter("external_link_url");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Missing parameters become empty strings, and only external_link_url is percent-encoded
        // so its own ? and & stay inside one value. For example, type=singleLesson&course_id=11
        // gives
        // lessonType=singleLesson&lessonId=&seriesId=&courseId=11&courseType=&external_link_url=.
        String urlTemplate = "mk:///native?module=ecollege&lessonType=%s&lessonId=%s&seriesId=%s&courseId=%s&courseType=%s&external_link_url=%s";
        String finalUrl = String.format(urlTemplate, orEmpty(type), orEmpty(lessonId), orEmpty(seriesId), orEmpty(courseId), orEmpty(courseType), Uri.encode(orEmpty(externalLinkUrl)));
        return finalUrl;

    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }




//  mk:///native?module=ecollege&lessonType=singleLesson&lessonId=123&seriesId=7&courseId=11&courseType=leadership
    Context context;

    /**
     * The fields start empty, but buildNavUrl sets them to null for absent parameters.
     */
    public String
            courseId = "",
            courseType = "",
            type = "",
            lessonId = "",
            seriesId = "",
            target = "",
            externalLinkUrl = "";
}

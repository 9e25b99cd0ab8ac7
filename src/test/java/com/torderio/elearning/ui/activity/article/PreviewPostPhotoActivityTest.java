package com.torderio.elearning.ui.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.torderio.elearning.R;
import com.torderio.elearning.model.article.ArticleItemBean;
import com.torderio.elearning.model.article.ResourceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import app.courses.listener.MediaStorage;

import static org.robolectric.Shadows.shadowOf;

/** The article picture preview pages through the pictures it is given and saves the shown one. */
@RunWith(RobolectricTestRunner.class)
public class PreviewPostPhotoActivityTest {

    @Test
    public void pagesThroughThePicturesAndSavesTheShownOne() throws Exception {
        ArrayList<ArticleItemBean> photos = new ArrayList<>();
        ArticleItemBean item = new ArticleItemBean();
        ResourceBean picture = new ResourceBean();
        picture.setUrl("http://127.0.0.1:18080/static/article_photo.png");
        item.setContent(picture);
        photos.add(item);
        ArrayList<String> urls = new ArrayList<>();
        urls.add("http://127.0.0.1:18080/static/second_photo.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewPostPhotoActivity.class)
                .putExtra("post_photo", photos).putExtra("post_photo_url", urls).putExtra("post_photo_index", 1);
        PreviewPostPhotoActivity activity = Robolectric.buildActivity(PreviewPostPhotoActivity.class, intent).setup().get();

        assertEquals("2", ((android.widget.TextView) activity.findViewById(R.id.page_index_text)).getText().toString());
        assertEquals("2", ((android.widget.TextView) activity.findViewById(R.id.page_total_text)).getText().toString());

        activity.findViewById(R.id.right_image).performClick();
        String url = "http://127.0.0.1:18080/static/second_photo.png";
        for (int i = 0; i < 100 && !MediaStorage.pathByUrl.containsKey(url); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File saved = new File(MediaStorage.pathByUrl.get(url));
        assertTrue(saved.length() > 0);
    }
}

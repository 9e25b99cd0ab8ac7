/*
 * Opens lesson l3's article page, taps the picture in its content and checks the photo preview
 * that opens. It shows page 1 of 1, and its right-hand button saves the picture. The save is
 * confirmed through MediaStorage.pathByUrl, keyed by the picture's address on the local server,
 * and by checking that the saved file is not empty.
 */
package com.torderio.elearning.ui.activity.article;

import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.torderio.elearning.ModuleInitializer;
import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.courses.listener.MediaStorage;

/** An article's picture opens the preview of the article's pictures, which saves the shown one. */
@RunWith(RobolectricTestRunner.class)
public class PreviewPostPhotoActivityTest {

    @Test
    public void articlePictureOpensThePreviewThatSavesIt() throws Exception {
        ModuleInitializer.INSTANCE.init(RuntimeEnvironment.getApplication()); // as the dashboard's home does at start
        ArticleDetailsActivity article = ArticlePages.openArticle();
        article.mBinding.llContent.findViewById(R.id.img).performClick();
        PreviewPostPhotoActivity page = MyPagesTestSupport.open(article, PreviewPostPhotoActivity.class);
        assertEquals("1", ((TextView) page.findViewById(R.id.page_index_text)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.page_total_text)).getText().toString());

        // A width above 0 shows the button has been laid out, not just inflated, before it is
        // clicked.
        assertTrue(page.findViewById(R.id.right_image).getWidth() > 0);
        page.findViewById(R.id.right_image).performClick();
        String url = "http://127.0.0.1:18080/static/cream.png";
        // The save finishes in the background, so the test polls until the map holds the picture's
        // address, which is the key used in the next line.
        waitUntil("the picture saved", () -> MediaStorage.pathByUrl.containsKey(url));
        assertTrue(new File(MediaStorage.pathByUrl.get(url)).length() > 0);
    }
}

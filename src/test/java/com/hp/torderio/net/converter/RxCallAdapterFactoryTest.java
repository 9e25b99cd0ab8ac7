package com.hp.torderio.net.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.CommentApi;
import retrofit2.HttpException;

/** The app's call adapter: the view models read a failed call as a RetrofitException around the HTTP error. */
@RunWith(RobolectricTestRunner.class)
public class RxCallAdapterFactoryTest {

    @Test
    public void aCommentThatIsGoneFailsAsRetrofitExceptionWithTheHttp404() {
        // What the message list's long press asks for when the comment was deleted.
        RetrofitException e = (RetrofitException) CommentApi.getInstance().getArticleComments("987654").test().errors().get(0);
        assertEquals(RetrofitException.Kind.HTTP, e.getKind());
        assertEquals(404, e.getResponse().code());
        assertTrue(e.getCause() instanceof HttpException && e.getCause().toString().contains("404"));
    }
}

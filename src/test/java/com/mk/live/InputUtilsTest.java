package com.mk.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputUtilsTest {

    @Test
    public void chatInputNeedsTextAtMost100UnitsAndTwoSecondsBetweenSends() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Thread.sleep(2000); // a message another test sent keeps the 2-second pause going
        assertFalse(InputUtils.isMessageInputLegal(context, ""));
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());

        // A CJK character counts 2: 50 of them fit, one more letter does not.
        String fifty = new String(new char[50]).replace('\0', '好');
        assertTrue(InputUtils.validateInput(context, fifty));
        assertFalse(InputUtils.isMessageInputLegal(context, fifty + "a"));
        assertEquals("消息不能超过50个汉字或100个字符", ShadowToast.getTextOfLatestToast());

        // The send above started the 2-second clock.
        assertFalse(InputUtils.isMessageInputLegal(context, "你好"));
        assertEquals("发送太频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        assertTrue(InputUtils.isMessageInputLegal(context, "你好"));
    }
}

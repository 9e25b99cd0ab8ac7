/*
 * Two static helpers: one drains a stream into a byte array, one checks for 1 followed by ten
 * digits.
 */
package com.torderio.elearning.ui.activity;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SystemUtils {


    /**
     * stream to byte
     */
    public static byte[] InputStreamTOByte(InputStream in) throws IOException {

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int count = -1;
        // Reads up to 1024 bytes per pass, stopping when read returns 0 or -1; the stream stays
        // open.
        while((count = in.read(data,0,1024)) > 0)
            outStream.write(data, 0, count);

        data = outStream.toByteArray();
        return data;
    }


    public static boolean isMobileNO(String mobiles){
        if(TextUtils.isEmpty(mobiles)) return false;
        // The whole string must match, so eleven digits starting with 1 pass and twelve fail.
        return mobiles.matches("[1]\\d{10}");
    }

}

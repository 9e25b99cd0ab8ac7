/*
 * Reads the asset as UTF-8 line by line, drops the line breaks, and closes it with the try block.
 * A failure to open or read is printed, and the text read so far is returned.
 */
package com.mk.module.dashboard.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** Reads a JSON file of the app's assets as text ("" when it can't be read). */
public class GetJsonDataUtil {
    public String getJson(Context context, String fileName) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}

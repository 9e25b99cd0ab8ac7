package com.artifex.mupdf.viewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the MuPDF viewer library's document core (com.artifex.mupdf.viewer.MuPDFCore; the
 * library is not served by Maven Central): opens a PDF file with the platform's PdfRenderer and
 * draws its pages. Where the platform has no PDF renderer (a JVM host), it counts the file's page
 * objects and draws each page blank with its number.
 */
public class MuPDFCore {
    private PdfRenderer renderer;
    private final int pageCount;

    public MuPDFCore(String path) throws IOException {
        int pages;
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY));
            pages = renderer.getPageCount();
        } catch (RuntimeException | LinkageError noRenderer) {
            String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF")) throw new IOException("not a PDF: " + path);
            Matcher page = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text);
            for (pages = 0; page.find(); ) pages++;
        }
        pageCount = pages;
    }

    public int countPages() {
        return pageCount;
    }

    /** Page index drawn on white, width pixels wide (A4 proportions without a renderer). */
    Bitmap drawPage(int index, int width) {
        width = Math.max(1, width);
        if (renderer == null) {
            Bitmap blank = Bitmap.createBitmap(width, width * 297 / 210, Bitmap.Config.ARGB_8888);
            blank.eraseColor(Color.WHITE);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(width / 10f);
            new Canvas(blank).drawText((index + 1) + " / " + pageCount, width / 10f, width / 5f, paint);
            return blank;
        }
        PdfRenderer.Page page = renderer.openPage(index);
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth())), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } finally {
            page.close();
        }
    }

    public void onDestroy() {
        if (renderer != null) renderer.close();
    }
}

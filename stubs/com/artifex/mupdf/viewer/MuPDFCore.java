package com.artifex.mupdf.viewer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the MuPDF viewer library's document core (com.artifex.mupdf.viewer.MuPDFCore; the
 * library is not served by Maven Central): opens a PDF file with the platform's PdfRenderer and
 * draws its pages.
 */
public class MuPDFCore {
    private final ParcelFileDescriptor file;
    private final PdfRenderer renderer;

    public MuPDFCore(String path) throws IOException {
        file = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        try {
            renderer = new PdfRenderer(file);
        } catch (IOException | RuntimeException | LinkageError e) {
            file.close();
            throw new IOException("cannot open " + path, e);
        }
    }

    public int countPages() {
        return renderer.getPageCount();
    }

    /** Page index drawn on white, width pixels wide, in the page's proportions. */
    Bitmap drawPage(int index, int width) {
        PdfRenderer.Page page = renderer.openPage(index);
        try {
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } finally {
            page.close();
        }
    }

    public void onDestroy() {
        renderer.close();
        try {
            file.close();
        } catch (IOException ignored) {
        }
    }
}

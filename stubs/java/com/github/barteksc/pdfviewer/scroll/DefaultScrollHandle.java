package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

/**
 * Stand-in for the PDF viewer library's DefaultScrollHandle, which is not served on Maven
 * Central. The stand-in PDFView draws a single page with its own page label and does not scroll,
 * so this handle is only accepted by PDFView's builder and draws nothing.
 */
public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}

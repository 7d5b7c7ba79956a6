package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for the PDF viewer library's OnPageErrorListener, which is not served on Maven
 * Central: told when a page, 0-based, cannot be shown and why.
 */
public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}

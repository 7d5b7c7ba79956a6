package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for the PDF viewer library's OnPageChangeListener, which is not served on Maven
 * Central: told which page is shown, 0-based, and how many pages there are.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}

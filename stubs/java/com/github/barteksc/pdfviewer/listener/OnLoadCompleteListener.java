package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for the PDF viewer library's OnLoadCompleteListener, which is not served on Maven
 * Central: told once a document has been read.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}

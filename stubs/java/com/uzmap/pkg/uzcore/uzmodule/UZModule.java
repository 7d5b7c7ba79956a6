package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

/**
 * Stand-in for the APICloud engine's module base class: the engine creates a module with the
 * page's view and calls its jsmethod_* methods from page scripts.
 */
public class UZModule {
    private final UZWebView mWebView;

    public UZModule(UZWebView webView) {
        mWebView = webView;
    }

    protected Context context() {
        return mWebView.getContext();
    }
}

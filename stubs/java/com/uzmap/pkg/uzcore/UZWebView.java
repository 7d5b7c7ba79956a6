package com.uzmap.pkg.uzcore;

import android.content.Context;

/**
 * Stand-in for the APICloud engine's page view, a host program that can't be had: it only carries
 * the context that the engine hands to the modules it loads.
 */
public class UZWebView {
    private final Context mContext;

    public UZWebView(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}

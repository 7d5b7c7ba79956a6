package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

/**
 * Stand-in for the APICloud engine's call context: the JSON parameters a page script passed to a
 * jsmethod_* call, and the way back to the script's callback.
 */
public class UZModuleContext {

    /**
     * The page script's callback.
     */
    public interface Callback {
        void onReply(JSONObject ret, boolean delete);
    }

    private final JSONObject mParams;
    private final Callback mCallback;

    public UZModuleContext(JSONObject params, Callback callback) {
        mParams = params;
        mCallback = callback;
    }

    public String optString(String name) {
        return mParams.optString(name);
    }

    /**
     * Hands a reply to the script; delete false keeps the callback for later replies.
     */
    public void success(JSONObject ret, boolean delete) {
        mCallback.onReply(ret, delete);
    }
}

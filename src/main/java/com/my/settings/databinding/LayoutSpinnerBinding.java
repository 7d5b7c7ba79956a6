/*
 * Wraps a layout made of one text view as its root: bind casts the root and keeps it as both
 * rootView and textview, with no child lookup.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.settings.R;

public final class LayoutSpinnerBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same object as rootView.
     */
    @NonNull
    public final TextView textview;

    private LayoutSpinnerBinding(@NonNull TextView rootView, @NonNull TextView textview) {
        this.rootView = rootView;
        this.textview = textview;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSpinnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the text view itself so bind can cast it directly.
        View root = inflater.inflate(R.layout.layout_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSpinnerBinding bind(@NonNull View rootView) {
        // Manual null check gives a named error, as there is no id lookup to fail instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another view class throws ClassCastException here.
        TextView textview = (TextView) rootView;

        return new LayoutSpinnerBinding((TextView) rootView, textview);
    }
}

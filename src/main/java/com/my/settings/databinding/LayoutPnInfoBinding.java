/*
 * Wraps a two-text row layout: a name text view and a value text view under a LinearLayout root.
 * inflate builds the tree and hands its root to bind, which finds both text views by id and throws
 * a NullPointerException naming the first one missing.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.settings.R;

public final class LayoutPnInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameTextView;

    @NonNull
    public final TextView valueTextView;

    private LayoutPnInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTextView,
            @NonNull TextView valueTextView) {
        this.rootView = rootView;
        this.nameTextView = nameTextView;
        this.valueTextView = valueTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPnInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPnInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the row root, which is what bind expects; attaching is
        // left to addView.
        View root = inflater.inflate(R.layout.layout_pn_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPnInfoBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Name is looked up before value, so with both absent the message names name_text_view.
        missingId: {
            id = R.id.name_text_view;
            TextView nameTextView = rootView.findViewById(id);
            if (nameTextView == null) {
                break missingId;
            }

            id = R.id.value_text_view;
            TextView valueTextView = rootView.findViewById(id);
            if (valueTextView == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new LayoutPnInfoBinding((LinearLayout) rootView, nameTextView, valueTextView);
        }
        // Reached only through a break, with id holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

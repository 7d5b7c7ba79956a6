/*
 * Wraps a key/value row layout: bind finds a key text view, a value text view and a plain View
 * with the view_line id under the root, in that order, and keeps them with the LinearLayout root.
 * inflate builds the tree and delegates to bind, so a binding from either path holds all three
 * children or is never returned.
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

public final class LayoutKvItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView keyView;

    @NonNull
    public final TextView valueView;

    /**
     * Typed only as View, so any widget class with this id satisfies the lookup.
     */
    @NonNull
    public final View viewLine;

    private LayoutKvItemBinding(@NonNull LinearLayout rootView, @NonNull TextView keyView,
            @NonNull TextView valueView, @NonNull View viewLine) {
        this.rootView = rootView;
        this.keyView = keyView;
        this.valueView = valueView;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutKvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutKvItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false in the inflater call so the returned view is the row itself; addView
        // attaches it afterwards when requested.
        View root = inflater.inflate(R.layout.layout_kv_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutKvItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // id tracks the current lookup; a row missing only value_view breaks with id set to
        // R.id.value_view, and the message names that entry.
        missingId: {
            id = R.id.key_view;
            TextView keyView = rootView.findViewById(id);
            if (keyView == null) {
                break missingId;
            }

            id = R.id.value_view;
            TextView valueView = rootView.findViewById(id);
            if (valueView == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            return new LayoutKvItemBinding((LinearLayout) rootView, keyView, valueView, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

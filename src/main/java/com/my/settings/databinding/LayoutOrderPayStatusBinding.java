/*
 * Wraps a layout whose root is itself a single text view: bind takes that root, checks it for
 * null, casts it and stores it twice, as the root and as orderPayStatusTv. No id lookup is done.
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

public final class LayoutOrderPayStatusBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView; both references point at the inflated TextView.
     */
    @NonNull
    public final TextView orderPayStatusTv;

    private LayoutOrderPayStatusBinding(@NonNull TextView rootView,
            @NonNull TextView orderPayStatusTv) {
        this.rootView = rootView;
        this.orderPayStatusTv = orderPayStatusTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderPayStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderPayStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_order_pay_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderPayStatusBinding bind(@NonNull View rootView) {
        // Explicit null check, since with no lookup there is no id to name in the error.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView fails here with ClassCastException.
        TextView orderPayStatusTv = (TextView) rootView;

        return new LayoutOrderPayStatusBinding((TextView) rootView, orderPayStatusTv);
    }
}

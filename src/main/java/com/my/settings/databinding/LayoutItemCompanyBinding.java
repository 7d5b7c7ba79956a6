/*
 * Wraps the company item layout: inflate builds the tree, and bind checks that the root contains a
 * text view with the tv_company id, keeping both the root and that text view. A missing text view
 * makes bind throw a NullPointerException with the id's resource name.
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

public final class LayoutItemCompanyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCompany;

    private LayoutItemCompanyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCompany) {
        this.rootView = rootView;
        this.tvCompany = tvCompany;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; bind always gets the inflated root, and
        // addView attaches it when asked.
        View root = inflater.inflate(R.layout.layout_item_company, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemCompanyBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.tv_company;
            TextView tvCompany = rootView.findViewById(id);
            if (tvCompany == null) {
                break missingId;
            }

            // Reached only when the text view was found; the cast then requires the root to be a
            // LinearLayout.
            return new LayoutItemCompanyBinding((LinearLayout) rootView, tvCompany);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

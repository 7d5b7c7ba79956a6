/*
 * Wraps the upgrade history parent layout, a LinearLayout with one year text view. inflate builds
 * the tree and passes its root to bind, which requires the year text view to be present and
 * otherwise throws a NullPointerException naming its id.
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

public final class LayoutUpgradeHistoryParentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView upgradeYearTv;

    private LayoutUpgradeHistoryParentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView upgradeYearTv) {
        this.rootView = rootView;
        this.upgradeYearTv = upgradeYearTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUpgradeHistoryParentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUpgradeHistoryParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the layout root itself so bind searches it; the explicit addView handles
        // attaching.
        View root = inflater.inflate(R.layout.layout_upgrade_history_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUpgradeHistoryParentBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.upgrade_year_tv;
            TextView upgradeYearTv = rootView.findViewById(id);
            if (upgradeYearTv == null) {
                break missingId;
            }

            // Reached only when the year text view exists; the root must still be a LinearLayout
            // for the cast.
            return new LayoutUpgradeHistoryParentBinding((LinearLayout) rootView, upgradeYearTv);
        }
        // Only a missing upgrade_year_tv can reach this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

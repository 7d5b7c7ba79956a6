/*
 * Wraps the upgrade history child layout, a ConstraintLayout holding a day text view and a version
 * text view. inflate builds the tree and passes its root to bind, which finds both text views by
 * id. The binding exists only when both are present; otherwise bind throws a NullPointerException
 * with the missing id's name.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.my.settings.R;

public final class LayoutUpgradeHistoryChildBinding implements ViewBinding {
    /**
     * The final cast in bind depends on the layout root being a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView upgradeDayTv;

    @NonNull
    public final TextView upgradeVersionTv;

    private LayoutUpgradeHistoryChildBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView upgradeDayTv, @NonNull TextView upgradeVersionTv) {
        this.rootView = rootView;
        this.upgradeDayTv = upgradeDayTv;
        this.upgradeVersionTv = upgradeVersionTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUpgradeHistoryChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUpgradeHistoryChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false so bind gets the layout root rather than the parent; a parent still supplies
        // layout params.
        View root = inflater.inflate(R.layout.layout_upgrade_history_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUpgradeHistoryChildBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Day is checked before version; if only upgrade_version_tv is absent, id is
        // R.id.upgrade_version_tv at the break.
        missingId: {
            id = R.id.upgrade_day_tv;
            TextView upgradeDayTv = rootView.findViewById(id);
            if (upgradeDayTv == null) {
                break missingId;
            }

            id = R.id.upgrade_version_tv;
            TextView upgradeVersionTv = rootView.findViewById(id);
            if (upgradeVersionTv == null) {
                break missingId;
            }

            // Both text views exist at this point; a root of any other class fails the
            // ConstraintLayout cast.
            return new LayoutUpgradeHistoryChildBinding((ConstraintLayout) rootView, upgradeDayTv,
                    upgradeVersionTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

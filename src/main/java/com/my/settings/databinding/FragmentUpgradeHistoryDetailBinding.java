/*
 * Binds the upgrade history detail screen, a LinearLayout root holding the shared title bar and
 * three text views: upgradeCreateTimeTv, upgradeDetailsTv and upgradeVersionTv. Both inflate
 * overloads inflate fragment_upgrade_history_detail and pass the root to bind. bind finds each
 * view once, stores it in a final field, and throws a NullPointerException naming the first ID it
 * cannot find.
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

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.settings.R;

public final class FragmentUpgradeHistoryDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutCommonTitleBinding commonTitleLayout;

    @NonNull
    public final TextView upgradeCreateTimeTv;

    @NonNull
    public final TextView upgradeDetailsTv;

    @NonNull
    public final TextView upgradeVersionTv;

    /**
     * Only bind constructs this, so every argument is known to be non-null here.
     */
    private FragmentUpgradeHistoryDetailBinding(@NonNull LinearLayout rootView,
                                                @NonNull LayoutCommonTitleBinding commonTitleLayout,
                                                @NonNull TextView upgradeCreateTimeTv,
                                                @NonNull TextView upgradeDetailsTv,
                                                @NonNull TextView upgradeVersionTv) {
        this.rootView = rootView;
        this.commonTitleLayout = commonTitleLayout;
        this.upgradeCreateTimeTv = upgradeCreateTimeTv;
        this.upgradeDetailsTv = upgradeDetailsTv;
        this.upgradeVersionTv = upgradeVersionTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same object bind received, already cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static FragmentUpgradeHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view gets no container layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpgradeHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root itself; parent, if given,
        // only shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_upgrade_history_detail, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpgradeHistoryDetailBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup falls through to the end of this block and on to the throw.
        missingId:
        {
            id = R.id.common_title_layout;
            View commonTitleLayout = rootView.findViewById(id);
            if (commonTitleLayout != null) {
                LayoutCommonTitleBinding commonTitleLayoutBinding = LayoutCommonTitleBinding
                         .bind(commonTitleLayout);
                // Each lookup first records its ID in id so that a failure can be reported by
                // name.
                id = R.id.upgrade_create_time_tv;
                TextView upgradeCreateTimeTv = rootView.findViewById(id);
                if (upgradeCreateTimeTv != null) {
                    id = R.id.upgrade_details_tv;
                    TextView upgradeDetailsTv = rootView.findViewById(id);
                    if (upgradeDetailsTv != null) {
                        id = R.id.upgrade_version_tv;
                        TextView upgradeVersionTv = rootView.findViewById(id);
                        if (upgradeVersionTv != null) {
                            // Reached only after all four lookups succeed, and it needs the root
                            // to be a LinearLayout.
                            return new FragmentUpgradeHistoryDetailBinding((LinearLayout) rootView,
                                    commonTitleLayoutBinding, upgradeCreateTimeTv, upgradeDetailsTv,
                                    upgradeVersionTv);
                        }
                    }
                }
            }
        }
        // For instance, if upgrade_details_tv is absent, id was last set to
        // R.id.upgrade_details_tv, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

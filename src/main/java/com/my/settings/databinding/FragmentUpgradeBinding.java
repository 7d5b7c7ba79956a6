/*
 * Binds the upgrade screen, whose LinearLayout root holds app and firmware version text views, an
 * upgrade button for each, a container layout and the shared title bar. Callers either inflate
 * fragment_upgrade through an inflate overload or bind an existing view. bind finds each child
 * once by ID and stores it in a final field, or throws a NullPointerException naming the first ID
 * that is absent.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.settings.R;

public final class FragmentUpgradeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button appUpgradeBtn;

    @NonNull
    public final TextView appVersionTv;

    @NonNull
    public final LayoutCommonTitleBinding commonTitleLayout;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final Button firmwareUpgradeBtn;

    @NonNull
    public final TextView firmwareVersionTv;

    /**
     * Private and reached only from bind, once all six child lookups have succeeded; the argument
     * order matches the field order, with the title binding third.
     */
    private FragmentUpgradeBinding(@NonNull LinearLayout rootView, @NonNull Button appUpgradeBtn,
                                   @NonNull TextView appVersionTv,
                                   @NonNull LayoutCommonTitleBinding commonTitleLayout,
                                   @NonNull LinearLayout containerLayout,
                                   @NonNull Button firmwareUpgradeBtn,
                                   @NonNull TextView firmwareVersionTv) {
        this.rootView = rootView;
        this.appUpgradeBtn = appUpgradeBtn;
        this.appVersionTv = appVersionTv;
        this.commonTitleLayout = commonTitleLayout;
        this.containerLayout = containerLayout;
        this.firmwareUpgradeBtn = firmwareUpgradeBtn;
        this.firmwareVersionTv = firmwareVersionTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, with parent supplying only layout params; attaching is done by hand
        // below so the returned view is always the layout root.
        View root = inflater.inflate(R.layout.fragment_upgrade, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpgradeBinding bind(@NonNull View rootView) {
        int id;
        // Falling out of this block means some lookup returned null; the success path returns from
        // the innermost if.
        missingId:
        {
            // Lookups start with app_upgrade_btn rather than the title bar, so a layout missing
            // both reports app_upgrade_btn.
            id = R.id.app_upgrade_btn;
            Button appUpgradeBtn = rootView.findViewById(id);
            if (appUpgradeBtn != null) {
                id = R.id.app_version_tv;
                TextView appVersionTv = rootView.findViewById(id);
                if (appVersionTv != null) {
                    id = R.id.common_title_layout;
                    View commonTitleLayout = rootView.findViewById(id);
                    if (commonTitleLayout != null) {
                        // The title view is wrapped in its nested binding as soon as it is found;
                        // the field stores that binding, not the raw view.
                        LayoutCommonTitleBinding commonTitleLayoutBinding = LayoutCommonTitleBinding
                                 .bind(commonTitleLayout);
                        id = R.id.container_layout;
                        LinearLayout containerLayout = rootView.findViewById(id);
                        if (containerLayout != null) {
                            id = R.id.firmware_upgrade_btn;
                            Button firmwareUpgradeBtn = rootView.findViewById(id);
                            if (firmwareUpgradeBtn != null) {
                                id = R.id.firmware_version_tv;
                                TextView firmwareVersionTv = rootView.findViewById(id);
                                if (firmwareVersionTv != null) {
                                    // The cast assumes the root element of fragment_upgrade is a
                                    // LinearLayout and throws ClassCastException otherwise.
                                    return new FragmentUpgradeBinding((LinearLayout) rootView,
                                            appUpgradeBtn, appVersionTv, commonTitleLayoutBinding,
                                            containerLayout, firmwareUpgradeBtn, firmwareVersionTv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last ID assigned, which is the one whose lookup failed. For example, a
        // missing container_layout leaves id at R.id.container_layout after three successful
        // lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the usage history list screen, a LinearLayout root holding the shared title bar, an error
 * message text view and a RecyclerView. Either inflate overload, or a direct call to bind, ends in
 * bind. bind finds the three views once by ID and stores them in final fields, or throws a
 * NullPointerException naming the first missing ID.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.settings.R;

public final class FragmentUsageHistoryListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutCommonTitleBinding commonTitleLayout;

    @NonNull
    public final TextView errorMessageTv;

    /**
     * This class only locates the list; it sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView usageInfoListRv;

    /**
     * Private, so bind is its only caller and every argument has already passed a null check.
     */
    private FragmentUsageHistoryListBinding(@NonNull LinearLayout rootView,
                                            @NonNull LayoutCommonTitleBinding commonTitleLayout,
                                            @NonNull TextView errorMessageTv,
                                            @NonNull RecyclerView usageInfoListRv) {
        this.rootView = rootView;
        this.commonTitleLayout = commonTitleLayout;
        this.errorMessageTv = errorMessageTv;
        this.usageInfoListRv = usageInfoListRv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUsageHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUsageHistoryListBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflates detached, with parent used only for layout params, so the returned view is the
        // layout root.
        View root = inflater.inflate(R.layout.fragment_usage_history_list, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUsageHistoryListBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup falls out of this block to the throw below it.
        missingId:
        {
            id = R.id.common_title_layout;
            View commonTitleLayout = rootView.findViewById(id);
            if (commonTitleLayout != null) {
                LayoutCommonTitleBinding commonTitleLayoutBinding = LayoutCommonTitleBinding
                         .bind(commonTitleLayout);
                // id is set before each lookup so that a failure leaves it naming the missing
                // view.
                id = R.id.error_message_tv;
                TextView errorMessageTv = rootView.findViewById(id);
                if (errorMessageTv != null) {
                    id = R.id.usage_info_list_rv;
                    RecyclerView usageInfoListRv = rootView.findViewById(id);
                    if (usageInfoListRv != null) {
                        // The cast assumes the layout root is a LinearLayout.
                        return new FragmentUsageHistoryListBinding((LinearLayout) rootView,
                                commonTitleLayoutBinding, errorMessageTv, usageInfoListRv);
                    }
                }
            }
        }
        // If error_message_tv is missing, only the title lookup has passed, id ends at
        // R.id.error_message_tv, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

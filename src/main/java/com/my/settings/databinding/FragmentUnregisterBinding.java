/*
 * Binds the unregister screen, a LinearLayout root holding the shared title bar and three text
 * views, each found once by ID and held in a final public field. Both inflate overloads inflate
 * fragment_unregister and hand the result to bind. bind either builds the binding or throws a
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
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.settings.R;

public final class FragmentUnregisterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutCommonTitleBinding commonTitleLayout;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvContinue;

    /**
     * Called only from bind, after it has confirmed that all four child views exist.
     */
    private FragmentUnregisterBinding(@NonNull LinearLayout rootView,
                                      @NonNull LayoutCommonTitleBinding commonTitleLayout,
                                      @NonNull TextView tvCancel, @NonNull TextView tvContent,
                                      @NonNull TextView tvContinue) {
        this.rootView = rootView;
        this.commonTitleLayout = commonTitleLayout;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvContinue = tvContinue;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUnregisterBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // parent is passed only so the inflater can make layout params for it; attachToRoot stays
        // false so the returned view is the layout root, which bind needs.
        View root = inflater.inflate(R.layout.fragment_unregister, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUnregisterBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup drops out of this block to the throw below; only a complete set of
        // views returns from inside it.
        missingId:
        {
            id = R.id.common_title_layout;
            View commonTitleLayout = rootView.findViewById(id);
            if (commonTitleLayout != null) {
                LayoutCommonTitleBinding commonTitleLayoutBinding = LayoutCommonTitleBinding
                         .bind(commonTitleLayout);
                // id is reassigned before each lookup so that after a failure it names the missing
                // view.
                id = R.id.tv_cancel;
                TextView tvCancel = rootView.findViewById(id);
                if (tvCancel != null) {
                    id = R.id.tv_content;
                    TextView tvContent = rootView.findViewById(id);
                    if (tvContent != null) {
                        id = R.id.tv_continue;
                        TextView tvContinue = rootView.findViewById(id);
                        if (tvContinue != null) {
                            // The cast requires the top element of the layout to be a
                            // LinearLayout.
                            return new FragmentUnregisterBinding((LinearLayout) rootView,
                                    commonTitleLayoutBinding, tvCancel, tvContent, tvContinue);
                        }
                    }
                }
            }
        }
        // For example, if tv_content is missing, id was last set to R.id.tv_content, and that ID's
        // resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

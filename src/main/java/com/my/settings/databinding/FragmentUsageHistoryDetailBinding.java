/*
 * Binds the usage history detail screen, a LinearLayout root holding the shared title bar, an
 * ImageView, a RecyclerView, seven text views and a plain View. Callers go through one of the
 * inflate overloads or call bind on an existing view. bind looks up all eleven children once, in a
 * fixed order, and stores each in a final field. It throws a NullPointerException naming the first
 * ID that has no view.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.settings.R;

/**
 * Implements ViewBinding, so getRoot gives generic code the root without knowing this layout.
 */
public final class FragmentUsageHistoryDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a nested binding for the title bar rather than the raw view found under
     * common_title_layout.
     */
    @NonNull
    public final LayoutCommonTitleBinding commonTitleLayout;

    @NonNull
    public final ImageView ivQrCode;

    /**
     * This class only finds the list; it sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView orderDetailsRv;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvHotLine;

    @NonNull
    public final TextView tvLeftUsage;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final TextView tvReportName;

    @NonNull
    public final TextView tvUsage;

    @NonNull
    public final TextView tvUseTime;

    /**
     * Typed as a plain View, so the lookup accepts any view class under view_line, and callers get
     * no subtype-specific methods.
     */
    @NonNull
    public final View viewLine;

    /**
     * Private so that only bind, after all eleven null checks pass, can create an instance.
     */
    private FragmentUsageHistoryDetailBinding(@NonNull LinearLayout rootView,
                                              @NonNull LayoutCommonTitleBinding commonTitleLayout,
                                              @NonNull ImageView ivQrCode,
                                              @NonNull RecyclerView orderDetailsRv,
                                              @NonNull TextView tvDiscount,
                                              @NonNull TextView tvHotLine,
                                              @NonNull TextView tvLeftUsage,
                                              @NonNull TextView tvQuestion,
                                              @NonNull TextView tvReportName,
                                              @NonNull TextView tvUsage,
                                              @NonNull TextView tvUseTime, @NonNull View viewLine) {
        this.rootView = rootView;
        this.commonTitleLayout = commonTitleLayout;
        this.ivQrCode = ivQrCode;
        this.orderDetailsRv = orderDetailsRv;
        this.tvDiscount = tvDiscount;
        this.tvHotLine = tvHotLine;
        this.tvLeftUsage = tvLeftUsage;
        this.tvQuestion = tvQuestion;
        this.tvReportName = tvReportName;
        this.tvUsage = tvUsage;
        this.tvUseTime = tvUseTime;
        this.viewLine = viewLine;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the root bind received, already cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static FragmentUsageHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUsageHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself; parent, if given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_usage_history_detail, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so a layout missing any required ID fails straight after
        // inflation.
        return bind(root);
    }

    /**
     * Searches rootView and its descendants for each ID; the final cast throws ClassCastException
     * if the root is not a LinearLayout.
     */
    @NonNull
    public static FragmentUsageHistoryDetailBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a failure it holds the ID that was not found.
        int id;
        // A failed null check anywhere in the nest skips the remaining lookups and leaves this
        // block for the throw below.
        missingId:
        {
            id = R.id.common_title_layout;
            View commonTitleLayout = rootView.findViewById(id);
            if (commonTitleLayout != null) {
                // Wrapped in its nested binding as soon as it is found; the constructor receives
                // the binding, not the view.
                LayoutCommonTitleBinding commonTitleLayoutBinding = LayoutCommonTitleBinding
                         .bind(commonTitleLayout);
                id = R.id.iv_qr_code;
                ImageView ivQrCode = rootView.findViewById(id);
                if (ivQrCode != null) {
                    id = R.id.order_details_rv;
                    RecyclerView orderDetailsRv = rootView.findViewById(id);
                    if (orderDetailsRv != null) {
                        id = R.id.tv_discount;
                        TextView tvDiscount = rootView.findViewById(id);
                        if (tvDiscount != null) {
                            // The ID is tv_hot_Line, with an upper-case L, while the field is
                            // tvHotLine; renaming the ID in the layout means changing this
                            // reference to match.
                            id = R.id.tv_hot_Line;
                            TextView tvHotLine = rootView.findViewById(id);
                            if (tvHotLine != null) {
                                id = R.id.tv_left_usage;
                                TextView tvLeftUsage = rootView.findViewById(id);
                                if (tvLeftUsage != null) {
                                    id = R.id.tv_question;
                                    TextView tvQuestion = rootView.findViewById(id);
                                    if (tvQuestion != null) {
                                        id = R.id.tv_report_name;
                                        TextView tvReportName = rootView.findViewById(id);
                                        if (tvReportName != null) {
                                            id = R.id.tv_usage;
                                            TextView tvUsage = rootView.findViewById(id);
                                            if (tvUsage != null) {
                                                id = R.id.tv_use_time;
                                                TextView tvUseTime = rootView.findViewById(id);
                                                if (tvUseTime != null) {
                                                    id = R.id.view_line;
                                                    // The last lookup; viewLine is taken as a generic
                                                    // View with no narrower type.
                                                    View viewLine = rootView.findViewById(id);
                                                    if (viewLine != null) {
                                                        // Reached only when all eleven lookups succeeded,
                                                        // and it requires the root to be a LinearLayout.
                                                        return new FragmentUsageHistoryDetailBinding((LinearLayout) rootView,
                                                                commonTitleLayoutBinding, ivQrCode, orderDetailsRv, tvDiscount,
                                                                tvHotLine, tvLeftUsage, tvQuestion,
                                                                tvReportName, tvUsage, tvUseTime, viewLine);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with tv_question missing, the six lookups before it succeed, id ends at
        // R.id.tv_question, and getResourceName turns it into a full package:id/tv_question name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

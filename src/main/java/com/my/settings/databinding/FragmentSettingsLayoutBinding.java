/*
 * Wraps the settings screen in an object whose public fields point straight at each required view.
 * The root is a LinearLayout that holds a shared title bar, user info, recharge and payment rows,
 * an exit button and a RecyclerView. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated view to bind. Both paths end in bind, which looks up
 * every view by ID once and throws a NullPointerException naming the first ID it cannot find.
 * Otherwise it hands all the views to the private constructor, and the fields never change
 * afterwards, so no further lookups are needed.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.my.base.databinding.LayoutCommonTitleBinding;
import com.my.settings.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * concrete layout.
 */
public final class FragmentSettingsLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot as a LinearLayout, the
     * type bind casts the root view to.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a nested binding for the shared title bar, built from the view with ID
     * common_title_layout, so its child views are reached through this object rather than through
     * a raw View.
     */
    @NonNull
    public final LayoutCommonTitleBinding commonTitleLayout;

    @NonNull
    public final TextView dataTrafficRechargeBtn;

    @NonNull
    public final LinearLayout dataTrafficRechargeLayout;

    @NonNull
    public final Button exitBtn;

    @NonNull
    public final TextView paymentDetailBtn;

    @NonNull
    public final TextView paymentRechargeBtn;

    @NonNull
    public final LinearLayout paymentRecordLayout;

    @NonNull
    public final TextView phoneNumTv;

    @NonNull
    public final LinearLayout rechargeLayout;

    /**
     * This class only locates the list; it sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView settingsRv;

    @NonNull
    public final TextView usageTv;

    @NonNull
    public final ImageView userImg;

    @NonNull
    public final ConstraintLayout userLayout;

    @NonNull
    public final TextView userNameTv;

    /**
     * Private so that bind is the only way to build an instance, which means every argument has
     * already been checked for null before it arrives here.
     */
    private FragmentSettingsLayoutBinding(@NonNull LinearLayout rootView,
                                          @NonNull LayoutCommonTitleBinding commonTitleLayout,
                                          @NonNull TextView dataTrafficRechargeBtn,
                                          @NonNull LinearLayout dataTrafficRechargeLayout,
                                          @NonNull Button exitBtn, @NonNull TextView paymentDetailBtn,
                                          @NonNull TextView paymentRechargeBtn,
                                          @NonNull LinearLayout paymentRecordLayout,
                                          @NonNull TextView phoneNumTv,
                                          @NonNull LinearLayout rechargeLayout,
                                          @NonNull RecyclerView settingsRv,
                                          @NonNull TextView usageTv, @NonNull ImageView userImg,
                                          @NonNull ConstraintLayout userLayout,
                                          @NonNull TextView userNameTv) {
        // Plain assignments with no checks; because the fields are final, these references stay
        // fixed for the life of the binding.
        this.rootView = rootView;
        this.commonTitleLayout = commonTitleLayout;
        this.dataTrafficRechargeBtn = dataTrafficRechargeBtn;
        this.dataTrafficRechargeLayout = dataTrafficRechargeLayout;
        this.exitBtn = exitBtn;
        this.paymentDetailBtn = paymentDetailBtn;
        this.paymentRechargeBtn = paymentRechargeBtn;
        this.paymentRecordLayout = paymentRecordLayout;
        this.phoneNumTv = phoneNumTv;
        this.rechargeLayout = rechargeLayout;
        this.settingsRv = settingsRv;
        this.usageTv = usageTv;
        this.userImg = userImg;
        this.userLayout = userLayout;
        this.userNameTv = userNameTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind, not a copy or a fresh lookup.
        return rootView;
    }

    @NonNull
    public static FragmentSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere; the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // parent while leaving the view detached. Attaching is done separately below because
        // inflating with attachToRoot true would return parent instead of the layout root that
        // bind needs.
        View root = inflater.inflate(R.layout.fragment_settings_layout, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths funnel into bind, so a layout missing any required ID fails right
        // after inflation.
        return bind(root);
    }

    /**
     * rootView is searched along with its descendants by findViewById; the cast at the end throws
     * ClassCastException if the root is not a LinearLayout, but it is reached only after every
     * lookup succeeds.
     */
    @NonNull
    public static FragmentSettingsLayoutBinding bind(@NonNull View rootView) {
        // Each step overwrites id just before its lookup, so when a lookup fails id still names
        // the view that was not found.
        int id;
        // Every failed null check skips the remaining nested ifs and drops out of this block to
        // the error code below it; only the innermost success path returns from inside.
        missingId:
        {
            id = R.id.common_title_layout;
            View commonTitleLayout = rootView.findViewById(id);
            if (commonTitleLayout != null) {
                // Converted to its nested binding as soon as it is found; the constructor receives
                // the wrapped object, not the raw view.
                LayoutCommonTitleBinding commonTitleLayoutBinding = LayoutCommonTitleBinding
                         .bind(commonTitleLayout);
                id = R.id.data_traffic_recharge_btn;
                TextView dataTrafficRechargeBtn = rootView.findViewById(id);
                if (dataTrafficRechargeBtn != null) {
                    id = R.id.data_traffic_recharge_layout;
                    LinearLayout dataTrafficRechargeLayout = rootView.findViewById(id);
                    if (dataTrafficRechargeLayout != null) {
                        id = R.id.exit_btn;
                        Button exitBtn = rootView.findViewById(id);
                        if (exitBtn != null) {
                            id = R.id.payment_detail_btn;
                            TextView paymentDetailBtn = rootView.findViewById(id);
                            if (paymentDetailBtn != null) {
                                id = R.id.payment_recharge_btn;
                                TextView paymentRechargeBtn = rootView.findViewById(id);
                                if (paymentRechargeBtn != null) {
                                    id = R.id.payment_record_layout;
                                    LinearLayout paymentRecordLayout = rootView.findViewById(id);
                                    if (paymentRecordLayout != null) {
                                        id = R.id.phone_num_tv;
                                        TextView phoneNumTv = rootView.findViewById(id);
                                        if (phoneNumTv != null) {
                                            id = R.id.recharge_layout;
                                            LinearLayout rechargeLayout = rootView.findViewById(id);
                                            if (rechargeLayout != null) {
                                                id = R.id.settings_rv;
                                                RecyclerView settingsRv = rootView.findViewById(id);
                                                if (settingsRv != null) {
                                                    id = R.id.usage_tv;
                                                    TextView usageTv = rootView.findViewById(id);
                                                    if (usageTv != null) {
                                                        id = R.id.user_img;
                                                        ImageView userImg = rootView.findViewById(id);
                                                        if (userImg != null) {
                                                            id = R.id.user_layout;
                                                            ConstraintLayout userLayout = rootView.findViewById(id);
                                                            if (userLayout != null) {
                                                                id = R.id.user_name_tv;
                                                                TextView userNameTv = rootView.findViewById(id);
                                                                if (userNameTv != null) {
                                                                    // Reached only when all fourteen lookups returned
                                                                    // non-null, and it requires the root passed to bind
                                                                    // to be a LinearLayout.
                                                                    return new FragmentSettingsLayoutBinding((LinearLayout) rootView,
                                                                            commonTitleLayoutBinding, dataTrafficRechargeBtn, dataTrafficRechargeLayout,
                                                                            exitBtn, paymentDetailBtn, paymentRechargeBtn,
                                                                            paymentRecordLayout, phoneNumTv, rechargeLayout,
                                                                            settingsRv, usageTv, userImg,
                                                                            userLayout, userNameTv);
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
                }
            }
        }
        // For example, if exit_btn is absent, the three earlier lookups succeed and id was last
        // set to R.id.exit_btn. getResourceName then turns that ID into a full name of the form
        // package:id/exit_btn.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException with the resource name appended, so
        // the failing ID shows in the stack trace.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the order detail layout, whose root is a FrameLayout, and exposes eleven child views: an
 * image, a check box, eight text views and one plain View. inflate builds the tree and passes the
 * root to bind. bind looks up the children one by one in a fixed order and builds the object only
 * when every lookup succeeds. Any absent child ends bind with a NullPointerException naming the
 * first missing id, so a returned binding never holds a null field.
 */
package com.my.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.my.settings.R;

public final class LayoutOrderDetailBinding implements ViewBinding {
    /**
     * The cast at the end of bind requires the layout's root to be this type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView carBrandImg;

    @NonNull
    public final TextView invoiceStatusTv;

    /**
     * The lookup result is assigned as CheckBox, so a view of another class under item_chk fails
     * with ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final CheckBox itemChk;

    @NonNull
    public final TextView orderAmountTv;

    @NonNull
    public final TextView orderContentTv;

    @NonNull
    public final TextView orderCountTv;

    @NonNull
    public final TextView orderDescribeTv;

    @NonNull
    public final TextView orderNumberTv;

    @NonNull
    public final TextView orderTimeTv;

    @NonNull
    public final TextView payStatusTv;

    @NonNull
    public final View viewLine;

    /**
     * Private: objects come only from bind, which passes non-null views it has already checked.
     */
    private LayoutOrderDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView carBrandImg,
            @NonNull TextView invoiceStatusTv, @NonNull CheckBox itemChk,
            @NonNull TextView orderAmountTv, @NonNull TextView orderContentTv,
            @NonNull TextView orderCountTv, @NonNull TextView orderDescribeTv,
            @NonNull TextView orderNumberTv, @NonNull TextView orderTimeTv,
            @NonNull TextView payStatusTv, @NonNull View viewLine) {
        this.rootView = rootView;
        this.carBrandImg = carBrandImg;
        this.invoiceStatusTv = invoiceStatusTv;
        this.itemChk = itemChk;
        this.orderAmountTv = orderAmountTv;
        this.orderContentTv = orderContentTv;
        this.orderCountTv = orderCountTv;
        this.orderDescribeTv = orderDescribeTv;
        this.orderNumberTv = orderNumberTv;
        this.orderTimeTv = orderTimeTv;
        this.payStatusTv = payStatusTv;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from returning the parent, so bind searches the order layout
        // itself; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.layout_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Lookups go image, invoice status, check box, amount, content, count, describe, number,
        // time, pay status, line; with both item_chk and pay_status_tv absent, the break happens
        // at item_chk, so only that id is reported.
        missingId: {
            id = R.id.car_brand_img;
            ImageView carBrandImg = rootView.findViewById(id);
            if (carBrandImg == null) {
                break missingId;
            }

            id = R.id.invoice_status_tv;
            TextView invoiceStatusTv = rootView.findViewById(id);
            if (invoiceStatusTv == null) {
                break missingId;
            }

            id = R.id.item_chk;
            CheckBox itemChk = rootView.findViewById(id);
            if (itemChk == null) {
                break missingId;
            }

            id = R.id.order_amount_tv;
            TextView orderAmountTv = rootView.findViewById(id);
            if (orderAmountTv == null) {
                break missingId;
            }

            id = R.id.order_content_tv;
            TextView orderContentTv = rootView.findViewById(id);
            if (orderContentTv == null) {
                break missingId;
            }

            id = R.id.order_count_tv;
            TextView orderCountTv = rootView.findViewById(id);
            if (orderCountTv == null) {
                break missingId;
            }

            id = R.id.order_describe_tv;
            TextView orderDescribeTv = rootView.findViewById(id);
            if (orderDescribeTv == null) {
                break missingId;
            }

            id = R.id.order_number_tv;
            TextView orderNumberTv = rootView.findViewById(id);
            if (orderNumberTv == null) {
                break missingId;
            }

            id = R.id.order_time_tv;
            TextView orderTimeTv = rootView.findViewById(id);
            if (orderTimeTv == null) {
                break missingId;
            }

            id = R.id.pay_status_tv;
            TextView payStatusTv = rootView.findViewById(id);
            if (payStatusTv == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // All eleven lookups passed; the FrameLayout cast is the last step that can fail.
            return new LayoutOrderDetailBinding((FrameLayout) rootView, carBrandImg,
                    invoiceStatusTv, itemChk, orderAmountTv, orderContentTv, orderCountTv,
                    orderDescribeTv, orderNumberTv, orderTimeTv, payStatusTv, viewLine);
        }
        // getResourceName yields the full package:type/entry form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

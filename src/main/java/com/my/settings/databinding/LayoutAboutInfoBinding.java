/*
 * Turns the about-info layout into a view tree and keeps its two text views and two image views as
 * final fields. inflate creates the tree and passes its root to bind, which looks up the four
 * children by id. The object is built only when all four are found; otherwise bind throws a
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.my.settings.R;

public final class LayoutAboutInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView aboutContentTv;

    @NonNull
    public final TextView aboutNameTv;

    @NonNull
    public final ImageView nextIv;

    @NonNull
    public final ImageView qrCodeIv;

    private LayoutAboutInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutContentTv,
            @NonNull TextView aboutNameTv, @NonNull ImageView nextIv, @NonNull ImageView qrCodeIv) {
        this.rootView = rootView;
        this.aboutContentTv = aboutContentTv;
        this.aboutNameTv = aboutNameTv;
        this.nextIv = nextIv;
        this.qrCodeIv = qrCodeIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAboutInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is neither attached nor given layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAboutInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the inflated root itself; a requested attach is
        // done by the explicit addView.
        View root = inflater.inflate(R.layout.layout_about_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAboutInfoBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Lookups run in the order content, name, next, QR code; if content and name exist but
        // next_iv does not, id still holds R.id.next_iv when the break fires.
        missingId: {
            id = R.id.about_content_tv;
            TextView aboutContentTv = rootView.findViewById(id);
            if (aboutContentTv == null) {
                break missingId;
            }

            id = R.id.about_name_tv;
            TextView aboutNameTv = rootView.findViewById(id);
            if (aboutNameTv == null) {
                break missingId;
            }

            id = R.id.next_iv;
            ImageView nextIv = rootView.findViewById(id);
            if (nextIv == null) {
                break missingId;
            }

            id = R.id.qr_code_iv;
            ImageView qrCodeIv = rootView.findViewById(id);
            if (qrCodeIv == null) {
                break missingId;
            }

            // Casting requires a LinearLayout root; another type fails with ClassCastException.
            return new LayoutAboutInfoBinding((LinearLayout) rootView, aboutContentTv, aboutNameTv,
                    nextIv, qrCodeIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

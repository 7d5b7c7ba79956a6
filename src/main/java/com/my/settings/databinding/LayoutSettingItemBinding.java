/*
 * Wraps a settings row layout with an icon, a name, two extra text views, a trailing image and an
 * inner LinearLayout, all under a LinearLayout root. inflate builds the tree and gives its root to
 * bind. bind resolves the six children in a fixed order and builds the object only if none is
 * missing; otherwise it throws a NullPointerException naming the first absent id.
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

public final class LayoutSettingItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView settingsItemExpand1;

    @NonNull
    public final TextView settingsItemExpand2;

    @NonNull
    public final ImageView settingsItemImg;

    /**
     * Found by id; findViewById checks the root itself first, so this field is the root only if
     * the root carries the settings_item_layout id.
     */
    @NonNull
    public final LinearLayout settingsItemLayout;

    @NonNull
    public final TextView settingsItemName;

    @NonNull
    public final ImageView settingsItemNext;

    /**
     * Private; bind is the only caller and passes views already checked for null.
     */
    private LayoutSettingItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView settingsItemExpand1, @NonNull TextView settingsItemExpand2,
            @NonNull ImageView settingsItemImg, @NonNull LinearLayout settingsItemLayout,
            @NonNull TextView settingsItemName, @NonNull ImageView settingsItemNext) {
        this.rootView = rootView;
        this.settingsItemExpand1 = settingsItemExpand1;
        this.settingsItemExpand2 = settingsItemExpand2;
        this.settingsItemImg = settingsItemImg;
        this.settingsItemLayout = settingsItemLayout;
        this.settingsItemName = settingsItemName;
        this.settingsItemNext = settingsItemNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the row root instead of the parent, so bind gets the same
        // input whether or not a parent is given.
        View root = inflater.inflate(R.layout.layout_setting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSettingItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Order is expand1, expand2, img, layout, name, next; a row missing only
        // settings_item_name breaks after four successful lookups with id on
        // R.id.settings_item_name.
        missingId: {
            id = R.id.settings_item_expand1;
            TextView settingsItemExpand1 = rootView.findViewById(id);
            if (settingsItemExpand1 == null) {
                break missingId;
            }

            id = R.id.settings_item_expand2;
            TextView settingsItemExpand2 = rootView.findViewById(id);
            if (settingsItemExpand2 == null) {
                break missingId;
            }

            id = R.id.settings_item_img;
            ImageView settingsItemImg = rootView.findViewById(id);
            if (settingsItemImg == null) {
                break missingId;
            }

            id = R.id.settings_item_layout;
            // Typed as LinearLayout, so a view of another class with this id throws
            // ClassCastException instead of taking the missing-view path.
            LinearLayout settingsItemLayout = rootView.findViewById(id);
            if (settingsItemLayout == null) {
                break missingId;
            }

            id = R.id.settings_item_name;
            TextView settingsItemName = rootView.findViewById(id);
            if (settingsItemName == null) {
                break missingId;
            }

            id = R.id.settings_item_next;
            ImageView settingsItemNext = rootView.findViewById(id);
            if (settingsItemNext == null) {
                break missingId;
            }

            // All six children were found; a root that is not a LinearLayout still fails at this
            // cast.
            return new LayoutSettingItemBinding((LinearLayout) rootView, settingsItemExpand1,
                    settingsItemExpand2, settingsItemImg, settingsItemLayout, settingsItemName,
                    settingsItemNext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

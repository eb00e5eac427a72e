/*
 * Binds the basic files fragment layout, a LinearLayout root holding a uCrop CropImageView, two
 * LabelsView instances and a TextView, to typed public fields. inflate inflates the layout and
 * passes its root to bind. bind resolves img_head, role_group, role_group2 and tv_tag in that
 * order and throws on the first absent one, so a returned binding has no null field.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.donkingliang.labels.LabelsView;
import com.yalantis.ucrop.view.CropImageView;

public final class FragmentBasicFilesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * 头像图片显示控件
     */
    @NonNull
    public final CropImageView imgHead;

    /**
     * 标签选择控件
     */
    @NonNull
    public final LabelsView roleGroup;

    /**
     * Bound by its own id role_group2, separate from roleGroup although both have the same type.
     */
    @NonNull
    public final LabelsView roleGroup2;

    @NonNull
    public final TextView tvTag;

    private FragmentBasicFilesBinding(@NonNull LinearLayout rootView,
            @NonNull CropImageView imgHead, @NonNull LabelsView roleGroup,
            @NonNull LabelsView roleGroup2, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.roleGroup = roleGroup;
        this.roleGroup2 = roleGroup2;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBasicFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBasicFilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching returns the layout's own root and lets the
        // inflater derive its layout params from parent when one is given.
        View root = inflater.inflate(R.layout.fragment_basic_files, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBasicFilesBinding bind(@NonNull View rootView) {
        // Looks up each required view; breaks out with the id of the first one missing.
        int id;
        missingId: {
            id = R.id.img_head;
            // A view under this id whose class is not CropImageView or a subclass fails the
            // assignment with ClassCastException instead of reaching the missing-id path.
            CropImageView imgHead = rootView.findViewById(id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.role_group;
            LabelsView roleGroup = rootView.findViewById(id);
            if (roleGroup == null) {
                break missingId;
            }

            id = R.id.role_group2;
            LabelsView roleGroup2 = rootView.findViewById(id);
            if (roleGroup2 == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = rootView.findViewById(id);
            if (tvTag == null) {
                break missingId;
            }

            return new FragmentBasicFilesBinding((LinearLayout) rootView, imgHead, roleGroup,
                    roleGroup2, tvTag);
        }
        // For example, with img_head and role_group present but role_group2 absent, id holds
        // R.id.role_group2 here and tv_tag is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

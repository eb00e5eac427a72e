/*
 * Binds the date selection dialog layout to typed fields: a RoundLinearLayout root containing a
 * PickTimeView and two TextViews, all required. inflate produces the view tree and bind turns it
 * into the binding. bind checks the three ids in a fixed order and stops at the first one that
 * findViewById cannot resolve.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.nornedex.mediaedit.view.PickTimeView;
import com.kproduce.roundcorners.RoundLinearLayout;

public final class DialogSelectDateBinding implements ViewBinding {
    @NonNull
    private final RoundLinearLayout rootView;

    @NonNull
    public final PickTimeView datePicker;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSubmit;

    private DialogSelectDateBinding(@NonNull RoundLinearLayout rootView,
            @NonNull PickTimeView datePicker, @NonNull TextView tvCancel,
            @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.tvCancel = tvCancel;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public RoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching means the returned view is the layout's root,
        // with params derived from parent when one is given.
        View root = inflater.inflate(R.layout.dialog_select_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectDateBinding bind(@NonNull View rootView) {
        // Looks up each required view; breaks out with the id of the first one missing.
        int id;
        missingId: {
            // The lookup searches rootView and its descendants; if the view with this id is not a
            // PickTimeView, the assignment fails with ClassCastException rather than breaking out.
            id = R.id.date_picker;
            PickTimeView datePicker = rootView.findViewById(id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            return new DialogSelectDateBinding((RoundLinearLayout) rootView, datePicker, tvCancel,
                    tvSubmit);
        }
        // getResourceName yields the full package:type/name form of the id, so the message points
        // straight at the missing entry in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

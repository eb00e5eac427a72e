/*
 * Binds the long-click menu dialog layout, a LinearLayout root holding three required TextViews,
 * to typed fields. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up each view by id and either returns a complete binding or throws, naming the first id it
 * could not find. Callers read the fields and getRoot after one of these static factories returns.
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

public final class DialogAudioLongClickMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvRename;

    @NonNull
    public final TextView tvShare;

    /**
     * Only reachable through bind, which has already checked that every argument was found.
     */
    private DialogAudioLongClickMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEdit,
            @NonNull TextView tvRename, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.tvEdit = tvEdit;
        this.tvRename = tvRename;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAudioLongClickMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAudioLongClickMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attach false lets the inflater build layout params for the
        // root without adding it, so the returned view is the layout's own root; adding happens
        // below only on request.
        View root = inflater.inflate(R.layout.dialog_audio_long_click_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAudioLongClickMenuBinding bind(@NonNull View rootView) {
        // Looks up each required view; breaks out with the id of the first one missing.
        int id;
        missingId: {
            id = R.id.tv_edit;
            TextView tvEdit = rootView.findViewById(id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tv_rename;
            TextView tvRename = rootView.findViewById(id);
            if (tvRename == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root element is not a LinearLayout, even
            // when all three children were found.
            return new DialogAudioLongClickMenuBinding((LinearLayout) rootView, tvEdit, tvRename,
                    tvShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the record dialog layout, whose root is a FrameLayout holding one required ImageView and
 * one required TextView, in a binding with typed fields. Both inflate overloads end in bind, which
 * resolves the two ids in order and either builds the binding or throws for the first one absent.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;

public final class DialogRecordBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView rcAudioStateImage;

    @NonNull
    public final TextView rcAudioStateText;

    private DialogRecordBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView rcAudioStateImage, @NonNull TextView rcAudioStateText) {
        this.rootView = rootView;
        this.rcAudioStateImage = rcAudioStateImage;
        this.rcAudioStateText = rcAudioStateText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to derive layout params from, so layout_
        // attributes on the root element are not turned into params at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_record, parent, false);
        // parent must be non-null here, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRecordBinding bind(@NonNull View rootView) {
        // Looks up each required view; breaks out with the id of the first one missing.
        int id;
        missingId: {
            id = R.id.rc_audio_state_image;
            ImageView rcAudioStateImage = rootView.findViewById(id);
            if (rcAudioStateImage == null) {
                break missingId;
            }

            id = R.id.rc_audio_state_text;
            TextView rcAudioStateText = rootView.findViewById(id);
            if (rcAudioStateText == null) {
                break missingId;
            }

            return new DialogRecordBinding((FrameLayout) rootView, rcAudioStateImage,
                    rcAudioStateText);
        }
        // Example: if rc_audio_state_image is found but rc_audio_state_text is not, id still holds
        // R.id.rc_audio_state_text, and its resource name ends up in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the item_emoji layout, a RelativeLayout root with one TextView found by et_emoji. It uses
 * the same inflate-then-bind flow as the other bindings, and bind throws a NullPointerException
 * naming et_emoji when that child is absent.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;

public final class ItemEmojiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView etEmoji;

  private ItemEmojiBinding(@NonNull RelativeLayout rootView, @NonNull TextView etEmoji) {
    this.rootView = rootView;
    this.etEmoji = etEmoji;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only contributes layout params here. The view is attached only by
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_emoji;
      TextView etEmoji = rootView.findViewById(id);
      if (etEmoji == null) {
        break missingId;
      }

      // bind also accepts views it did not inflate, so the cast fails unless rootView is itself a
      // RelativeLayout.
      return new ItemEmojiBinding((RelativeLayout) rootView, etEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

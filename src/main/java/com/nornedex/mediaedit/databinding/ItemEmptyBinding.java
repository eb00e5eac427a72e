/*
 * Binds the item_empty layout: a RelativeLayout root containing an ImageView, a TextView and a
 * RoundTextView, found by img, tv_empty and tv_submit. The inflate overloads delegate to bind,
 * which returns a binding holding all three views or throws on the first one missing.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.kproduce.roundcorners.RoundTextView;

public final class ItemEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final RoundTextView tvSubmit;

  private ItemEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull TextView tvEmpty, @NonNull RoundTextView tvSubmit) {
    this.rootView = rootView;
    this.img = img;
    this.tvEmpty = tvEmpty;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params without attaching the view. Attaching
    // happens only through addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run img, tv_empty, tv_submit, and id is updated before each one. For example, if
    // tv_empty is absent, id holds R.id.tv_empty when the break fires, tv_submit is never
    // searched, and the message names tv_empty.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      RoundTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ItemEmptyBinding((RelativeLayout) rootView, img, tvEmpty, tvSubmit);
    }
    // Only reachable through a break; a successful bind returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

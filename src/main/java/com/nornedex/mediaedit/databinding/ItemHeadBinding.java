/*
 * Gives typed access to the item_head layout, whose root is one ImageView: both inflate overloads
 * end in bind, which checks and casts that root and passes it as both rootView and imgHead.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;

/**
 * A view binding for {@link com.nornedex.mediaedit.R.layout#item_head}
 */
public final class ItemHeadBinding implements ViewBinding {
  public final ImageView imgHead;

  private final ImageView rootView;

  private ItemHeadBinding(ImageView rootView, ImageView imgHead) {
    this.rootView = rootView;
    this.imgHead = imgHead;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  public static ItemHeadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHeadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so a true flag needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHeadBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // imgHead is the root itself, so no child lookup can fail; a root of another type throws
    // ClassCastException.
    ImageView imgHead = (ImageView) rootView;

    return new ItemHeadBinding((ImageView) rootView, imgHead);
  }
}

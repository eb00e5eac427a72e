/*
 * Wraps the item_dialog_head layout in a holder that exposes its RoundLinearLayout root and the
 * RecyclerView found by re_head. Both inflate overloads end in bind, and a view inflated elsewhere
 * can also be passed to bind directly.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.kproduce.roundcorners.RoundLinearLayout;

public final class ItemDialogHeadBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RecyclerView reHead;

  private ItemDialogHeadBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RecyclerView reHead) {
    this.rootView = rootView;
    this.reHead = reHead;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a given parent only supplies layout params. The view
    // joins the parent only through addView, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_dialog_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.re_head;
      RecyclerView reHead = rootView.findViewById(id);
      if (reHead == null) {
        break missingId;
      }

      return new ItemDialogHeadBinding((RoundLinearLayout) rootView, reHead);
    }
    // Reached only through the break, so id still holds R.id.re_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

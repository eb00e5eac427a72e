package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;

/**
 * View binding for the views of the layout "activity_web".
 * 布局 "activity_web" 中视图的视图绑定。
 */

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 'container' is associated with the view with id 'container' which is "@+id/container".
   */
  @NonNull
  public final WebView container;

  /**
   * 'ivBack' is associated with the view with id 'iv_back' which is "@+id/iv_back".
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * 'toolbar' is associated with the view with id 'toolbar' which is "@+id/toolbar".
   */
  @NonNull
  public final RelativeLayout toolbar;

  /**
   * 'tvTitle' is associated with the view with id 'tv_title' which is "@+id/tv_title".
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * tvTitle is the only TextView among the parameters. The arguments in bind() must still follow
   * this exact order.
   */
  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull WebView container,
      @NonNull ImageView ivBack, @NonNull RelativeLayout toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root. parent, when given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    // parent must be non-null when attachToParent is true. Root is attached before bind() can
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.container;
      WebView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // This id is bound as an androidx Toolbar in ActivityTheyBinding. Each binding's field type
      // follows its own layout, and a view of another class here throws ClassCastException on
      // assignment.
      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A non-LinearLayout root fails at this
      // point.
      return new ActivityWebBinding((LinearLayout) rootView, container, ivBack, toolbar, tvTitle);
    }
    // Names the first id, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

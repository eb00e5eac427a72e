package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;

/**
 * View binding for the views of the layout "common_titlebar".
 * 布局 "common_titlebar" 中视图的视图绑定。
 */

public final class CommonTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 'commonToolbar' is associated with the view with id 'common_toolbar' which is "@+id/common_toolbar".
   */
  @NonNull
  public final RelativeLayout commonToolbar;

  /**
   * 'commonToolbarBack' is associated with the view with id 'common_toolbar_back' which is "@+id/common_toolbar_back".
   */
  @NonNull
  public final RelativeLayout commonToolbarBack;

  /**
   * 'commonToolbarTitle' is associated with the view with id 'common_toolbar_title' which is "@+id/common_toolbar_title".
   */
  @NonNull
  public final TextView commonToolbarTitle;

  /**
   * commonToolbar and commonToolbarBack are both RelativeLayout. A swapped pair of arguments in
   * bind() compiles and silently binds each field to the other view.
   */
  private CommonTitlebarBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout commonToolbar, @NonNull RelativeLayout commonToolbarBack,
      @NonNull TextView commonToolbarTitle) {
    this.rootView = rootView;
    this.commonToolbar = commonToolbar;
    this.commonToolbarBack = commonToolbarBack;
    this.commonToolbarTitle = commonToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root instead of parent.
    View root = inflater.inflate(R.layout.common_titlebar, parent, false);
    // parent must be non-null when attachToParent is true. Root is attached before bind() can
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitlebarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // Lookup order decides which id is reported. If several views are absent, common_toolbar is
    // named before the back and title views.
    missingId: {
      id = R.id.common_toolbar;
      RelativeLayout commonToolbar = rootView.findViewById(id);
      if (commonToolbar == null) {
        break missingId;
      }

      id = R.id.common_toolbar_back;
      RelativeLayout commonToolbarBack = rootView.findViewById(id);
      if (commonToolbarBack == null) {
        break missingId;
      }

      id = R.id.common_toolbar_title;
      TextView commonToolbarTitle = rootView.findViewById(id);
      if (commonToolbarTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three views were found.
      return new CommonTitlebarBinding((LinearLayout) rootView, commonToolbar, commonToolbarBack,
          commonToolbarTitle);
    }
    // Resolves the numeric id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_main layout to public final fields: a LinearLayout root holding a
 * BannerViewPager, an ImageView, a TextView and six RoundLinearLayout blocks. inflate builds the
 * tree from R.layout.fragment_main and passes its root to bind. bind resolves nine ids in this
 * order: banner_view, iv_avatar, the six layout_* ids, then tv_name. The first id that
 * findViewById cannot resolve stops the lookups and is reported in a NullPointerException; a
 * binding is built only when all nine resolve.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * 首页
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RoundLinearLayout layoutCut;

  @NonNull
  public final RoundLinearLayout layoutInsert;

  @NonNull
  public final RoundLinearLayout layoutMix;

  @NonNull
  public final RoundLinearLayout layoutSing;

  @NonNull
  public final RoundLinearLayout layoutUpload;

  @NonNull
  public final RoundLinearLayout layoutUser;

  @NonNull
  public final TextView tvName;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull BannerViewPager bannerView,
      @NonNull ImageView ivAvatar, @NonNull RoundLinearLayout layoutCut,
      @NonNull RoundLinearLayout layoutInsert, @NonNull RoundLinearLayout layoutMix,
      @NonNull RoundLinearLayout layoutSing, @NonNull RoundLinearLayout layoutUpload,
      @NonNull RoundLinearLayout layoutUser, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.ivAvatar = ivAvatar;
    this.layoutCut = layoutCut;
    this.layoutInsert = layoutInsert;
    this.layoutMix = layoutMix;
    this.layoutSing = layoutSing;
    this.layoutUpload = layoutUpload;
    this.layoutUser = layoutUser;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root that bind
    // expects. The parent, if any, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out after any null check leaves id on that
    // view. For example, with banner_view found but iv_avatar missing, the exception names
    // iv_avatar and the six layout blocks are never searched.
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_cut;
      RoundLinearLayout layoutCut = rootView.findViewById(id);
      if (layoutCut == null) {
        break missingId;
      }

      id = R.id.layout_insert;
      RoundLinearLayout layoutInsert = rootView.findViewById(id);
      if (layoutInsert == null) {
        break missingId;
      }

      id = R.id.layout_mix;
      RoundLinearLayout layoutMix = rootView.findViewById(id);
      if (layoutMix == null) {
        break missingId;
      }

      id = R.id.layout_sing;
      RoundLinearLayout layoutSing = rootView.findViewById(id);
      if (layoutSing == null) {
        break missingId;
      }

      id = R.id.layout_upload;
      RoundLinearLayout layoutUpload = rootView.findViewById(id);
      if (layoutUpload == null) {
        break missingId;
      }

      id = R.id.layout_user;
      RoundLinearLayout layoutUser = rootView.findViewById(id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast happens last, after all nine lookups succeed.
      return new FragmentMainBinding((LinearLayout) rootView, bannerView, ivAvatar, layoutCut,
          layoutInsert, layoutMix, layoutSing, layoutUpload, layoutUser, tvName);
    }
    // The message carries the full resource name, e.g. "com.nornedex.mediaedit:id/layout_user" when
    // only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

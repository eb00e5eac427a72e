/*
 * Binds the fragment_mine layout to seventeen public final view fields; its root is a ScrollView
 * rather than a LinearLayout. inflate builds the tree and hands its root to bind. bind resolves
 * each id with findViewById in field order, from img_head through tv_version, and stops at the
 * first one that is absent. That id becomes the resource name in a NullPointerException, so a
 * layout edit that drops or renames any of these ids fails on the first bind rather than later,
 * when the field is read. Several views come as a container and its text, such as layoutAboutUs
 * and tvAboutUs, and each is bound on its own.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.kproduce.roundcorners.RoundTextView;

/**
 * Me个人中心
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * This field is typed as ScrollView, so getRoot returns that type and bind's final cast requires
   * the layout root to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout layoutAboutUs;

  @NonNull
  public final LinearLayout layoutComplainReport;

  @NonNull
  public final LinearLayout layoutIdentity;

  /**
   * Unlike the other layout* fields, this one is a RoundLinearLayout. findViewById's generic
   * result is cast on assignment in bind, so the view under layout_login_exit must be a
   * RoundLinearLayout, or bind throws ClassCastException.
   */
  @NonNull
  public final RoundLinearLayout layoutLoginExit;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final LinearLayout layoutVersion;

  @NonNull
  public final LinearLayout llTs;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvComplainReport;

  /**
   * tvExit and tvName are RoundTextView, so the same type check on assignment applies to both in
   * bind.
   */
  @NonNull
  public final RoundTextView tvExit;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvLoginExit;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final RoundTextView tvName;

  @NonNull
  public final TextView tvVersion;

  /**
   * Takes all seventeen views in field order, and bind passes them in that same order. Adding a
   * view means changing the field, this signature, the lookup and the constructor call together.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull ImageView imgHead,
      @NonNull LinearLayout layoutAboutUs, @NonNull LinearLayout layoutComplainReport,
      @NonNull LinearLayout layoutIdentity, @NonNull RoundLinearLayout layoutLoginExit,
      @NonNull LinearLayout layoutLogout, @NonNull LinearLayout layoutProtocol,
      @NonNull LinearLayout layoutVersion, @NonNull LinearLayout llTs,
      @NonNull TextView tvAboutUs, @NonNull TextView tvComplainReport, @NonNull RoundTextView tvExit,
      @NonNull TextView tvIdentity, @NonNull TextView tvLoginExit, @NonNull TextView tvLogout,
      @NonNull RoundTextView tvName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutComplainReport = layoutComplainReport;
    this.layoutIdentity = layoutIdentity;
    this.layoutLoginExit = layoutLoginExit;
    this.layoutLogout = layoutLogout;
    this.layoutProtocol = layoutProtocol;
    this.layoutVersion = layoutVersion;
    this.llTs = llTs;
    this.tvAboutUs = tvAboutUs;
    this.tvComplainReport = tvComplainReport;
    this.tvExit = tvExit;
    this.tvIdentity = tvIdentity;
    this.tvLoginExit = tvLoginExit;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind needs; the parent, when
    // given, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent makes this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Seventeen lookups run inside this block. For example, if every view up to tv_logout exists
    // and tv_name does not, id ends as R.id.tv_name, tv_version is never looked up, and the
    // exception names tv_name.
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.layout_about_us;
      LinearLayout layoutAboutUs = rootView.findViewById(id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layout_complain_report;
      LinearLayout layoutComplainReport = rootView.findViewById(id);
      if (layoutComplainReport == null) {
        break missingId;
      }

      id = R.id.layout_identity;
      LinearLayout layoutIdentity = rootView.findViewById(id);
      if (layoutIdentity == null) {
        break missingId;
      }

      id = R.id.layout_login_exit;
      RoundLinearLayout layoutLoginExit = rootView.findViewById(id);
      if (layoutLoginExit == null) {
        break missingId;
      }

      id = R.id.layout_logout;
      LinearLayout layoutLogout = rootView.findViewById(id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layout_protocol;
      LinearLayout layoutProtocol = rootView.findViewById(id);
      if (layoutProtocol == null) {
        break missingId;
      }

      id = R.id.layout_version;
      LinearLayout layoutVersion = rootView.findViewById(id);
      if (layoutVersion == null) {
        break missingId;
      }

      id = R.id.ll_ts;
      LinearLayout llTs = rootView.findViewById(id);
      if (llTs == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = rootView.findViewById(id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_complain_report;
      TextView tvComplainReport = rootView.findViewById(id);
      if (tvComplainReport == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      RoundTextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = rootView.findViewById(id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_login_exit;
      TextView tvLoginExit = rootView.findViewById(id);
      if (tvLoginExit == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      RoundTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The ScrollView cast comes only after every lookup has succeeded.
      return new FragmentMineBinding((ScrollView) rootView, imgHead, layoutAboutUs,
          layoutComplainReport, layoutIdentity, layoutLoginExit, layoutLogout, layoutProtocol,
          layoutVersion, llTs, tvAboutUs, tvComplainReport, tvExit, tvIdentity, tvLoginExit,
          tvLogout, tvName, tvVersion);
    }
    // Turns the captured id into a name such as "com.nornedex.mediaedit:id/tv_version" so the
    // exception shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_group layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_group, can add it to a parent, and hands the root to bind. bind looks up seven
 * child views by id and wraps them, with the root, in one instance whose fields are final. The
 * lookups run in a fixed order and stop at the first id that is not found; that id is reported by
 * its resource name in a NullPointerException. Callers read views from the public fields and use
 * getRoot as the view to display.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.kproduce.roundcorners.RoundRelativeLayout;

/**
 * 群组列表
 */
public final class FragmentGroupBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns it as a LinearLayout. bind
   * casts the given view to that type, so a layout with a different root type fails with
   * ClassCastException once every lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RoundRelativeLayout layoutSearch;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final TextView tvFansTrends;

  @NonNull
  public final TextView tvGroupSubject;

  @NonNull
  public final TextView tvJoinedGroup;

  @NonNull
  public final TextView tvMineChat;

  private FragmentGroupBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull RoundRelativeLayout layoutSearch, @NonNull RecyclerView recyclerContent,
      @NonNull TextView tvFansTrends, @NonNull TextView tvGroupSubject,
      @NonNull TextView tvJoinedGroup, @NonNull TextView tvMineChat) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutSearch = layoutSearch;
    this.recyclerContent = recyclerContent;
    this.tvFansTrends = tvFansTrends;
    this.tvGroupSubject = tvGroupSubject;
    this.tvJoinedGroup = tvJoinedGroup;
    this.tvMineChat = tvMineChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params from it.
    // attachToRoot is false, so the inflater returns the layout's own root rather than the parent,
    // and bind gets the view it expects.
    View root = inflater.inflate(R.layout.fragment_group, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it on the first
    // missing view. For example, if et_search is found but layout_search is not, the message names
    // layout_search and the later ids are never checked.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RoundRelativeLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.recycler_content;
      RecyclerView recyclerContent = rootView.findViewById(id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.tv_fans_trends;
      TextView tvFansTrends = rootView.findViewById(id);
      if (tvFansTrends == null) {
        break missingId;
      }

      id = R.id.tv_group_subject;
      TextView tvGroupSubject = rootView.findViewById(id);
      if (tvGroupSubject == null) {
        break missingId;
      }

      id = R.id.tv_joined_group;
      TextView tvJoinedGroup = rootView.findViewById(id);
      if (tvJoinedGroup == null) {
        break missingId;
      }

      id = R.id.tv_mine_chat;
      TextView tvMineChat = rootView.findViewById(id);
      if (tvMineChat == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a missing view is reported before a
      // wrong root type.
      return new FragmentGroupBinding((LinearLayout) rootView, etSearch, layoutSearch,
          recyclerContent, tvFansTrends, tvGroupSubject, tvJoinedGroup, tvMineChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

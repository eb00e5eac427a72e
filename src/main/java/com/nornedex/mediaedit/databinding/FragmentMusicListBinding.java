/*
 * Binds the fragment_music_list layout to public final fields: a LinearLayout root holding a
 * SwipeRefreshLayout, a RecyclerView and four layout blocks. inflate builds the tree and forwards
 * its root to bind. bind resolves six ids in this order: layout_cut, layout_edit, layout_insert,
 * layout_mix, recycler_music, swipeLayout. It throws a NullPointerException naming the first one
 * not found. A binding exists only when all six were found, so its fields never hold null.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.kproduce.roundcorners.RoundLinearLayout;

/**
 * 音乐列表
 */
public final class FragmentMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout layoutCut;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final RoundLinearLayout layoutInsert;

  @NonNull
  public final RoundLinearLayout layoutMix;

  @NonNull
  public final RecyclerView recyclerMusic;

  /**
   * This view is looked up under R.id.swipeLayout, written in camel case unlike the other ids
   * here, so the id in the layout has to keep exactly that spelling for bind to find it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentMusicListBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout layoutCut, @NonNull LinearLayout layoutEdit,
      @NonNull RoundLinearLayout layoutInsert, @NonNull RoundLinearLayout layoutMix,
      @NonNull RecyclerView recyclerMusic, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.layoutCut = layoutCut;
    this.layoutEdit = layoutEdit;
    this.layoutInsert = layoutInsert;
    this.layoutMix = layoutMix;
    this.recyclerMusic = recyclerMusic;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the layout root that bind needs; the parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.fragment_music_list, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the break carries the failing id out. For example, with
    // layout_cut present and layout_edit missing, the message names layout_edit and the remaining
    // four are skipped.
    missingId: {
      id = R.id.layout_cut;
      RoundLinearLayout layoutCut = rootView.findViewById(id);
      if (layoutCut == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = rootView.findViewById(id);
      if (layoutEdit == null) {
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

      id = R.id.recycler_music;
      RecyclerView recyclerMusic = rootView.findViewById(id);
      if (recyclerMusic == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after all six views are found.
      return new FragmentMusicListBinding((LinearLayout) rootView, layoutCut, layoutEdit,
          layoutInsert, layoutMix, recyclerMusic, swipeLayout);
    }
    // The message names the first missing view, e.g. "com.nornedex.mediaedit:id/recycler_music".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

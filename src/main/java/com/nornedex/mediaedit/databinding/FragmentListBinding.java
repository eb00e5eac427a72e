/*
 * Binds the fragment_list layout to typed fields: inflate creates the tree, and bind resolves four
 * child views by id in a fixed order. listContainer is not looked up; it is the root view itself,
 * so the listContainer field and getRoot return the same LinearLayout. A missing id ends bind with
 * a NullPointerException that names that id.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView mRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View viewBlank;

  private FragmentListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull LinearLayout listContainer, @NonNull RecyclerView mRecycler,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View viewBlank) {
    this.rootView = rootView;
    this.header = header;
    this.listContainer = listContainer;
    this.mRecycler = mRecycler;
    this.refreshLayout = refreshLayout;
    this.viewBlank = viewBlank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below, and only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true; with a null parent this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed, and the code after the block turns that id
    // into the message.
    missingId: {
      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // The cast runs right after the header check and before the remaining lookups. A root that
      // is not a LinearLayout therefore throws ClassCastException even when m_recycler,
      // refreshLayout or view_blank are also missing.
      LinearLayout listContainer = (LinearLayout) rootView;

      id = R.id.m_recycler;
      RecyclerView mRecycler = rootView.findViewById(id);
      if (mRecycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_blank;
      View viewBlank = rootView.findViewById(id);
      if (viewBlank == null) {
        break missingId;
      }

      return new FragmentListBinding((LinearLayout) rootView, header, listContainer, mRecycler,
          refreshLayout, viewBlank);
    }
    // Turns the id left by the failed lookup into its full name for the message. For example, a
    // missing view_blank gives "com.nornedex.mediaedit:id/view_blank".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

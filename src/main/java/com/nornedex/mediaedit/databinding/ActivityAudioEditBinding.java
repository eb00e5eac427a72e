/*
 * Binds the audio edit screen's layout to typed view references, so callers use fields instead of
 * repeated lookups. inflate builds the view tree from R.layout.activity_audio_edit and hands it to
 * bind. bind looks up 31 child views by ID and passes them, with the root, to the private
 * constructor. The result holds only final references and keeps no other state, and each call
 * returns a new instance. A required view that is absent stops binding with an exception naming
 * its ID.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.kproduce.roundcorners.RoundTextView;

/**
 * Implements ViewBinding; here getRoot returns the RelativeLayout at the top of the layout.
 */
public final class ActivityAudioEditBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts it to RelativeLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final TextView btnRestart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutDouble;

  @NonNull
  public final RelativeLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutSingle;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final SeekBar pitchSeek;

  @NonNull
  public final TextView pitchShow;

  @NonNull
  public final SeekBar rateSeek;

  @NonNull
  public final TextView rateShow;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerEdited;

  /**
   * The five sb fields are bound from IDs sb_14000, sb_230, sb_3600, sb_60 and sb_910 and are
   * declared in the string order of their names, so sb14000 comes before sb230.
   */
  @NonNull
  public final SeekBar sb14000;

  @NonNull
  public final SeekBar sb230;

  @NonNull
  public final SeekBar sb3600;

  @NonNull
  public final SeekBar sb60;

  @NonNull
  public final SeekBar sb910;

  @NonNull
  public final Spinner spMusic;

  @NonNull
  public final SeekBar tempoSeek;

  @NonNull
  public final TextView tempoShow;

  @NonNull
  public final TextView tvAudioAdd;

  @NonNull
  public final TextView tvAudioEdit;

  @NonNull
  public final TextView tvEditedFile;

  @NonNull
  public final TextView tvOperation;

  /**
   * Typed as RoundTextView from the roundcorners library, so the view with ID tv_sing must be that
   * class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final RoundTextView tvSing;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDouble;

  @NonNull
  public final View viewSingle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores references and does no checking of its own.
   */
  private ActivityAudioEditBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnComplete,
      @NonNull TextView btnRestart, @NonNull ImageView ivBack, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout layout, @NonNull LinearLayout layoutDouble,
      @NonNull RelativeLayout layoutEmpty, @NonNull LinearLayout layoutSingle,
      @NonNull RelativeLayout layoutTop, @NonNull SeekBar pitchSeek, @NonNull TextView pitchShow,
      @NonNull SeekBar rateSeek, @NonNull TextView rateShow, @NonNull RecyclerView recycler,
      @NonNull RecyclerView recyclerEdited, @NonNull SeekBar sb14000, @NonNull SeekBar sb230,
      @NonNull SeekBar sb3600, @NonNull SeekBar sb60, @NonNull SeekBar sb910,
      @NonNull Spinner spMusic, @NonNull SeekBar tempoSeek, @NonNull TextView tempoShow,
      @NonNull TextView tvAudioAdd, @NonNull TextView tvAudioEdit, @NonNull TextView tvEditedFile,
      @NonNull TextView tvOperation, @NonNull RoundTextView tvSing, @NonNull TextView tvTitle,
      @NonNull View viewDouble, @NonNull View viewSingle) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnRestart = btnRestart;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.layout = layout;
    this.layoutDouble = layoutDouble;
    this.layoutEmpty = layoutEmpty;
    this.layoutSingle = layoutSingle;
    this.layoutTop = layoutTop;
    this.pitchSeek = pitchSeek;
    this.pitchShow = pitchShow;
    this.rateSeek = rateSeek;
    this.rateShow = rateShow;
    this.recycler = recycler;
    this.recyclerEdited = recyclerEdited;
    this.sb14000 = sb14000;
    this.sb230 = sb230;
    this.sb3600 = sb3600;
    this.sb60 = sb60;
    this.sb910 = sb910;
    this.spMusic = spMusic;
    this.tempoSeek = tempoSeek;
    this.tempoShow = tempoShow;
    this.tvAudioAdd = tvAudioAdd;
    this.tvAudioEdit = tvAudioEdit;
    this.tvEditedFile = tvEditedFile;
    this.tvOperation = tvOperation;
    this.tvSing = tvSing;
    this.tvTitle = tvTitle;
    this.viewDouble = viewDouble;
    this.viewSingle = viewSingle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes are not resolved against
    // any parent and the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the returned view is the layout root rather than the parent; the root is added by
    // hand next.
    View root = inflater.inflate(R.layout.activity_audio_edit, parent, false);
    if (attachToRoot) {
      // Reached only with attachToRoot true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a RelativeLayout holding all 31 IDs;
   * findViewById searches the root and its descendants, so the views need not be direct children.
   */
  @NonNull
  public static ActivityAudioEditBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one jumps to the error below.
    int id;
    // The labeled block lets each failed lookup leave with one break while id still holds the ID
    // being searched; the label and the String missingId below live in different namespaces, so
    // the names do not clash.
    missingId: {
      id = R.id.btn_complete;
      // findViewById is generic, so the cast happens at this assignment: a view with this ID but
      // of another type throws ClassCastException instead of reaching the missing-view path.
      TextView btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      TextView btnRestart = rootView.findViewById(id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_double;
      LinearLayout layoutDouble = rootView.findViewById(id);
      if (layoutDouble == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      RelativeLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_single;
      LinearLayout layoutSingle = rootView.findViewById(id);
      if (layoutSingle == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.pitch_seek;
      SeekBar pitchSeek = rootView.findViewById(id);
      if (pitchSeek == null) {
        break missingId;
      }

      id = R.id.pitch_show;
      TextView pitchShow = rootView.findViewById(id);
      if (pitchShow == null) {
        break missingId;
      }

      id = R.id.rate_seek;
      SeekBar rateSeek = rootView.findViewById(id);
      if (rateSeek == null) {
        break missingId;
      }

      id = R.id.rate_show;
      TextView rateShow = rootView.findViewById(id);
      if (rateShow == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_edited;
      RecyclerView recyclerEdited = rootView.findViewById(id);
      if (recyclerEdited == null) {
        break missingId;
      }

      id = R.id.sb_14000;
      SeekBar sb14000 = rootView.findViewById(id);
      if (sb14000 == null) {
        break missingId;
      }

      id = R.id.sb_230;
      SeekBar sb230 = rootView.findViewById(id);
      if (sb230 == null) {
        break missingId;
      }

      id = R.id.sb_3600;
      SeekBar sb3600 = rootView.findViewById(id);
      if (sb3600 == null) {
        break missingId;
      }

      id = R.id.sb_60;
      SeekBar sb60 = rootView.findViewById(id);
      if (sb60 == null) {
        break missingId;
      }

      id = R.id.sb_910;
      SeekBar sb910 = rootView.findViewById(id);
      if (sb910 == null) {
        break missingId;
      }

      id = R.id.sp_music;
      Spinner spMusic = rootView.findViewById(id);
      if (spMusic == null) {
        break missingId;
      }

      id = R.id.tempo_seek;
      SeekBar tempoSeek = rootView.findViewById(id);
      if (tempoSeek == null) {
        break missingId;
      }

      id = R.id.tempo_show;
      TextView tempoShow = rootView.findViewById(id);
      if (tempoShow == null) {
        break missingId;
      }

      id = R.id.tv_audio_add;
      TextView tvAudioAdd = rootView.findViewById(id);
      if (tvAudioAdd == null) {
        break missingId;
      }

      id = R.id.tv_audio_edit;
      TextView tvAudioEdit = rootView.findViewById(id);
      if (tvAudioEdit == null) {
        break missingId;
      }

      id = R.id.tv_edited_file;
      TextView tvEditedFile = rootView.findViewById(id);
      if (tvEditedFile == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = rootView.findViewById(id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_sing;
      RoundTextView tvSing = rootView.findViewById(id);
      if (tvSing == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_double;
      View viewDouble = rootView.findViewById(id);
      if (viewDouble == null) {
        break missingId;
      }

      id = R.id.view_single;
      View viewSingle = rootView.findViewById(id);
      if (viewSingle == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeed; the arguments follow the constructor's parameter
      // order, so both must change together when a view is added or removed.
      return new ActivityAudioEditBinding((RelativeLayout) rootView, btnComplete, btnRestart,
          ivBack, ivEmpty, layout, layoutDouble, layoutEmpty, layoutSingle, layoutTop, pitchSeek,
          pitchShow, rateSeek, rateShow, recycler, recyclerEdited, sb14000, sb230, sb3600, sb60,
          sb910, spMusic, tempoSeek, tempoShow, tvAudioAdd, tvAudioEdit, tvEditedFile, tvOperation,
          tvSing, tvTitle, viewDouble, viewSingle);
    }
    // Example: if layout_double is absent, id still equals R.id.layout_double and getResourceName
    // yields a name like <package>:id/layout_double. Only this first missing view is reported,
    // even when later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to the caller of bind or inflate, and no partially bound object is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

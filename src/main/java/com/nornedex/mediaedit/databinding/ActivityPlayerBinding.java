/*
 * Holds direct references to the views of the activity_player layout so callers can reach them
 * without repeated lookups. An instance comes either from inflate, which builds the layout and
 * then hands its root to bind, or from bind on a root view that has already been inflated. bind
 * looks up each of the thirteen child views by id in a fixed order and builds the object only once
 * all of them are found. The first view that cannot be found stops the search with an exception
 * naming its id. After construction every public field is final and non-null, and getRoot returns
 * the ScrollView the lookups ran against.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;

public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView, because bind casts the given root to that type; if the
   * layout's top element is anything else, binding fails with a ClassCastException instead.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final SeekBar pitchSeek;

  @NonNull
  public final TextView pitchShow;

  @NonNull
  public final RadioButton radiobuttonLeft;

  @NonNull
  public final RadioButton radiobuttonRight;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final SeekBar rateSeek;

  @NonNull
  public final TextView rateShow;

  @NonNull
  public final SeekBar tempoSeek;

  @NonNull
  public final TextView tempoShow;

  @NonNull
  public final TextView textPlayer;

  @NonNull
  public final TextView textPlayerRecord;

  @NonNull
  public final TextView textPlayerStop;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private ActivityPlayerBinding(@NonNull ScrollView rootView, @NonNull LinearLayout layout,
      @NonNull SeekBar pitchSeek, @NonNull TextView pitchShow, @NonNull RadioButton radiobuttonLeft,
      @NonNull RadioButton radiobuttonRight, @NonNull RadioGroup radiogroup,
      @NonNull SeekBar rateSeek, @NonNull TextView rateShow, @NonNull SeekBar tempoSeek,
      @NonNull TextView tempoShow, @NonNull TextView textPlayer, @NonNull TextView textPlayerRecord,
      @NonNull TextView textPlayerStop) {
    this.rootView = rootView;
    this.layout = layout;
    this.pitchSeek = pitchSeek;
    this.pitchShow = pitchShow;
    this.radiobuttonLeft = radiobuttonLeft;
    this.radiobuttonRight = radiobuttonRight;
    this.radiogroup = radiogroup;
    this.rateSeek = rateSeek;
    this.rateShow = rateShow;
    this.tempoSeek = tempoSeek;
    this.tempoShow = tempoShow;
    this.textPlayer = textPlayer;
    this.textPlayerRecord = textPlayerRecord;
    this.textPlayerStop = textPlayerStop;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; a given parent only supplies layout params, and attaching is done explicitly just
    // below.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a break leaves this labelled block it still holds the
    // id of the first view that was not found.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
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

      id = R.id.radiobutton_left;
      RadioButton radiobuttonLeft = rootView.findViewById(id);
      if (radiobuttonLeft == null) {
        break missingId;
      }

      id = R.id.radiobutton_right;
      RadioButton radiobuttonRight = rootView.findViewById(id);
      if (radiobuttonRight == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = rootView.findViewById(id);
      if (radiogroup == null) {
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

      id = R.id.text_player;
      TextView textPlayer = rootView.findViewById(id);
      if (textPlayer == null) {
        break missingId;
      }

      id = R.id.text_player_record;
      TextView textPlayerRecord = rootView.findViewById(id);
      if (textPlayerRecord == null) {
        break missingId;
      }

      id = R.id.text_player_stop;
      TextView textPlayerStop = rootView.findViewById(id);
      if (textPlayerStop == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null; the cast relies on the root
      // being a ScrollView.
      return new ActivityPlayerBinding((ScrollView) rootView, layout, pitchSeek, pitchShow,
          radiobuttonLeft, radiobuttonRight, radiogroup, rateSeek, rateShow, tempoSeek, tempoShow,
          textPlayer, textPlayerRecord, textPlayerStop);
    }
    // getResourceName turns the numeric id into its full resource name: a failed pitch_seek
    // lookup, for example, gives a name ending in id/pitch_seek, which the message then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

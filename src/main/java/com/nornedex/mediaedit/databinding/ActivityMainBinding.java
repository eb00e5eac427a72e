/*
 * Binds the main screen layout, a LinearLayout holding three buttons and three text fields, into
 * typed final fields. inflate builds R.layout.activity_main and delegates to bind. bind looks up
 * the six views in order and throws a NullPointerException naming the first missing ID. It only
 * constructs the binding once all six are found.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name is used as it stands; it holds the Button found under ID btn_jhq.
   */
  @NonNull
  public final Button btnJhq;

  @NonNull
  public final Button btnSwitchJhq;

  @NonNull
  public final EditText edtValue;

  @NonNull
  public final EditText edtValue1;

  @NonNull
  public final EditText edtValue2;

  @NonNull
  public final Button sampleText;

  /**
   * Reachable only through bind, which has already rejected any null view, so the fields are never
   * null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnJhq,
      @NonNull Button btnSwitchJhq, @NonNull EditText edtValue, @NonNull EditText edtValue1,
      @NonNull EditText edtValue2, @NonNull Button sampleText) {
    this.rootView = rootView;
    this.btnJhq = btnJhq;
    this.btnSwitchJhq = btnSwitchJhq;
    this.edtValue = edtValue;
    this.edtValue1 = edtValue1;
    this.edtValue2 = edtValue2;
    this.sampleText = sampleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; addView does that afterwards when asked, and
   * parent must then be non-null.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; otherwise the cast in the return throws ClassCastException
   * after all six lookups succeed.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // findViewById looks through rootView and its descendants, and the generic result is cast to
      // Button, so a same-ID view of another class throws rather than returning null.
      id = R.id.btn_jhq;
      Button btnJhq = rootView.findViewById(id);
      if (btnJhq == null) {
        break missingId;
      }

      id = R.id.btn_switch_jhq;
      Button btnSwitchJhq = rootView.findViewById(id);
      if (btnSwitchJhq == null) {
        break missingId;
      }

      id = R.id.edt_value;
      EditText edtValue = rootView.findViewById(id);
      if (edtValue == null) {
        break missingId;
      }

      id = R.id.edt_value1;
      EditText edtValue1 = rootView.findViewById(id);
      if (edtValue1 == null) {
        break missingId;
      }

      id = R.id.edt_value2;
      EditText edtValue2 = rootView.findViewById(id);
      if (edtValue2 == null) {
        break missingId;
      }

      id = R.id.sample_text;
      Button sampleText = rootView.findViewById(id);
      if (sampleText == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, btnJhq, btnSwitchJhq, edtValue,
          edtValue1, edtValue2, sampleText);
    }
    // id keeps the ID of the lookup that failed, and getResourceName converts it to a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

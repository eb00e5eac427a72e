/*
 * Gives the login screen code typed access to its views, with a RelativeLayout as root. The
 * inflate overloads create R.layout.activity_login and pass the root to bind. bind resolves each
 * child by ID, stopping at the first absent one and throwing with its resource name. One field,
 * main, is not looked up at all: it is the root itself, cast once. That cast means a root of
 * another type fails before the remaining lookups run.
 */
package com.nornedex.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornedex.mediaedit.R;
import com.kproduce.roundcorners.RoundButton;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The RelativeLayout root returned by getRoot; it is the same object as the public main field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final CheckBox cbAgreeProtocol;

  @NonNull
  public final TextView codeBtn;

  @NonNull
  public final EditText codeInput;

  /**
   * Declared as a plain View, so any view class with ID code_line satisfies the lookup and no cast
   * can fail for it.
   */
  @NonNull
  public final View codeLine;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView logo;

  /**
   * Points at the root, not at a child, so main and getRoot() return the same instance.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final EditText phone;

  @NonNull
  public final View phoneLine;

  @NonNull
  public final TextView slogan;

  /**
   * RoundButton comes from the external roundcorners library; the view with ID submit_btn must be
   * that class for the typed lookup to succeed.
   */
  @NonNull
  public final RoundButton submitBtn;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvOneKeyLogin;

  /**
   * The field name is used as it stands; it holds the LinearLayout found under ID xieyi.
   */
  @NonNull
  public final LinearLayout xieyi;

  /**
   * Private, so bind is the only way to get an instance, and bind passes a value for all nineteen
   * views plus the root only after each has been found.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView appName,
      @NonNull CheckBox cbAgreeProtocol, @NonNull TextView codeBtn, @NonNull EditText codeInput,
      @NonNull View codeLine, @NonNull FrameLayout frameLayout2, @NonNull ImageView logo,
      @NonNull RelativeLayout main, @NonNull EditText phone, @NonNull View phoneLine,
      @NonNull TextView slogan, @NonNull RoundButton submitBtn, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView tvOneKeyLogin, @NonNull LinearLayout xieyi) {
    this.rootView = rootView;
    this.appName = appName;
    this.cbAgreeProtocol = cbAgreeProtocol;
    this.codeBtn = codeBtn;
    this.codeInput = codeInput;
    this.codeLine = codeLine;
    this.frameLayout2 = frameLayout2;
    this.logo = logo;
    this.main = main;
    this.phone = phone;
    this.phoneLine = phoneLine;
    this.slogan = slogan;
    this.submitBtn = submitBtn;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvOneKeyLogin = tvOneKeyLogin;
    this.xieyi = xieyi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment; the caller must add the
   * returned root to a hierarchy itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and calling addView afterwards keeps the returned root the
   * inflated view; when attachToParent is true, parent has to be non-null because addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a root inflated elsewhere; it must be a RelativeLayout because the root is cast partway
   * through the lookups as well as at construction.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The break jumps past the return to the throw below, carrying whatever ID was assigned last;
    // the lookups before the root cast are app_name through logo, and the ones after are phone
    // through xieyi.
    missingId: {
      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.cb_agree_protocol;
      CheckBox cbAgreeProtocol = rootView.findViewById(id);
      if (cbAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.code_btn;
      TextView codeBtn = rootView.findViewById(id);
      if (codeBtn == null) {
        break missingId;
      }

      id = R.id.code_input;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.code_line;
      View codeLine = rootView.findViewById(id);
      if (codeLine == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = rootView.findViewById(id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // No ID is set here, because main is the root rather than a found child; if the root is not
      // a RelativeLayout, this cast throws ClassCastException and the lookups from phone onward
      // never run.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.phone;
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_line;
      View phoneLine = rootView.findViewById(id);
      if (phoneLine == null) {
        break missingId;
      }

      id = R.id.slogan;
      TextView slogan = rootView.findViewById(id);
      if (slogan == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      RoundButton submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_one_key_login;
      TextView tvOneKeyLogin = rootView.findViewById(id);
      if (tvOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.xieyi;
      LinearLayout xieyi = rootView.findViewById(id);
      if (xieyi == null) {
        break missingId;
      }

      // The root is cast once more here even though main already holds the same object, so both
      // arguments are the same instance.
      return new ActivityLoginBinding((RelativeLayout) rootView, appName, cbAgreeProtocol, codeBtn,
          codeInput, codeLine, frameLayout2, logo, main, phone, phoneLine, slogan, submitBtn,
          textView5, textView6, textView7, textView8, textView9, tvOneKeyLogin, xieyi);
    }
    // Only reached after a break; getResourceName turns the failed numeric ID into a
    // package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

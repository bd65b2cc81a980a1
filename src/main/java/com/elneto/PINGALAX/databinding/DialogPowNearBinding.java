/*
 * Binds the dialog_pow_near layout: a LinearLayout root with text views btn_cancel, btn_set and
 * pow_text. The inflate overloads load the layout and call bind. bind finds the three children in
 * that order and throws a NullPointerException naming the first missing one, so a built instance
 * holds all three.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

public final class DialogPowNearBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

/**
 * Typed as TextView, so the field offers only TextView methods even if the layout's view is a
 * subclass of it.
 */
@NonNull
public final TextView btnCancel;

@NonNull
public final TextView btnSet;

@NonNull
public final TextView powText;

private DialogPowNearBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
    @NonNull TextView btnSet, @NonNull TextView powText) {
  this.rootView = rootView;
  this.btnCancel = btnCancel;
  this.btnSet = btnSet;
  this.powText = powText;
}

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogPowNearBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogPowNearBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The inflater never attaches, so it returns the root for bind; attachToParent true requires a
  // non-null parent.
  View root = inflater.inflate(R.layout.dialog_pow_near, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogPowNearBinding bind(@NonNull View rootView) {
  // A failed lookup breaks out with the id of the missing view.
  int id;
  missingId: {
    id = R.id.btn_cancel;
    TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
    if (btnCancel == null) {
      break missingId;
    }

    id = R.id.btn_set;
    TextView btnSet = ViewBindings.findChildViewById(rootView, id);
    if (btnSet == null) {
      break missingId;
    }

    id = R.id.pow_text;
    TextView powText = ViewBindings.findChildViewById(rootView, id);
    if (powText == null) {
      break missingId;
    }

    // A root other than a LinearLayout fails this cast with ClassCastException.
    return new DialogPowNearBinding((LinearLayout) rootView, btnCancel, btnSet, powText);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

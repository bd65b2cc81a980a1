/*
 * Binds the dialog_privacy_layout layout: a LinearLayout root holding agree and disagree buttons
 * and a link_item text view. The inflate overloads load the layout and pass its root to bind. bind
 * looks up btn_agree, btn_disagree and link_item in that order and builds the holder only when all
 * three are present.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

public final class DialogPrivacyLayoutBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final Button btnAgree;

@NonNull
public final Button btnDisagree;

@NonNull
public final TextView linkItem;

private DialogPrivacyLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
    @NonNull Button btnDisagree, @NonNull TextView linkItem) {
  this.rootView = rootView;
  this.btnAgree = btnAgree;
  this.btnDisagree = btnDisagree;
  this.linkItem = linkItem;
}

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates with no parent, so the root lacks parent layout params and stays detached.
  return inflate(inflater, null, false);
}

@NonNull
public static DialogPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.dialog_privacy_layout, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogPrivacyLayoutBinding bind(@NonNull View rootView) {
  // A failed lookup breaks out with the id of the missing view.
  int id;
  // The first absent id in lookup order is kept in id and reported; with only link_item missing,
  // both buttons pass and the message names link_item.
  missingId: {
    id = R.id.btn_agree;
    Button btnAgree = ViewBindings.findChildViewById(rootView, id);
    if (btnAgree == null) {
      break missingId;
    }

    id = R.id.btn_disagree;
    Button btnDisagree = ViewBindings.findChildViewById(rootView, id);
    if (btnDisagree == null) {
      break missingId;
    }

    id = R.id.link_item;
    TextView linkItem = ViewBindings.findChildViewById(rootView, id);
    if (linkItem == null) {
      break missingId;
    }

    // The cast requires a LinearLayout root and throws ClassCastException otherwise.
    return new DialogPrivacyLayoutBinding((LinearLayout) rootView, btnAgree, btnDisagree, linkItem);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

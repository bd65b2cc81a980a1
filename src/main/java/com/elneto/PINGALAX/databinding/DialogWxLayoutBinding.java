/*
 * Wraps the dialog_wx_layout layout, whose LinearLayout root is exposed both as the root and as
 * wxPopup; bind performs no child lookups.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elneto.PINGALAX.R;

public final class DialogWxLayoutBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

/**
 * The same object as rootView.
 */
@NonNull
public final LinearLayout wxPopup;

private DialogWxLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout wxPopup) {
  this.rootView = rootView;
  this.wxPopup = wxPopup;
}

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogWxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogWxLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.dialog_wx_layout, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogWxLayoutBinding bind(@NonNull View rootView) {
  // Casting null would succeed, so this check keeps a binding with null fields from being built
  // and fails with the message rootView instead.
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  // Any non-LinearLayout view throws ClassCastException here, before construction.
  LinearLayout wxPopup = (LinearLayout) rootView;

  return new DialogWxLayoutBinding((LinearLayout) rootView, wxPopup);
}
}

/*
 * Wraps the dialog_center layout, which exposes only its LinearLayout root; bind does no child
 * lookups, so any LinearLayout can be wrapped.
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

public final class DialogCenterBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

private DialogCenterBinding(@NonNull LinearLayout rootView) {
  this.rootView = rootView;
}

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogCenterBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogCenterBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.dialog_center, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogCenterBinding bind(@NonNull View rootView) {
  // Casting null would succeed without error, so without this check a binding with a null root
  // could be built; instead the call fails with the message rootView.
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  // A view of any other type throws ClassCastException here.
  return new DialogCenterBinding((LinearLayout) rootView);
}
}

/*
 * Binds the dialog_loading layout: a LinearLayout root holding an image view loading_icon and a
 * text view loading_text, with loadingL being the root itself. The inflate overloads load the
 * layout and call bind. bind resolves the icon, casts the root, then resolves the text, throwing a
 * NullPointerException naming the first id not found.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

public final class DialogLoadingBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView loadingIcon;

/**
 * Refers to the same view as rootView, not a separate child.
 */
@NonNull
public final LinearLayout loadingL;

@NonNull
public final TextView loadingText;

private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView loadingIcon,
    @NonNull LinearLayout loadingL, @NonNull TextView loadingText) {
  this.rootView = rootView;
  this.loadingIcon = loadingIcon;
  this.loadingL = loadingL;
  this.loadingText = loadingText;
}

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating unattached returns the root so bind gets it; with attachToParent true the parent
  // must be non-null for addView.
  View root = inflater.inflate(R.layout.dialog_loading, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogLoadingBinding bind(@NonNull View rootView) {
  // A failed lookup breaks out with the id of the missing view.
  int id;
  missingId: {
    id = R.id.loading_icon;
    ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
    if (loadingIcon == null) {
      break missingId;
    }

    // Taken from the root without a lookup, so once loading_icon is found a non-LinearLayout root
    // throws ClassCastException here, before loading_text is checked.
    LinearLayout loadingL = (LinearLayout) rootView;

    id = R.id.loading_text;
    TextView loadingText = ViewBindings.findChildViewById(rootView, id);
    if (loadingText == null) {
      break missingId;
    }

    return new DialogLoadingBinding((LinearLayout) rootView, loadingIcon, loadingL, loadingText);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

/*
 * Binds the dialog_delete_layout layout: a LinearLayout root holding cancel and delete buttons and
 * a link_item text view. Both inflate paths end in bind, which looks the three children up in
 * field order and only constructs the holder once all are found; the first absent id is reported
 * in a NullPointerException.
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

public final class DialogDeleteLayoutBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final Button btnCancel;

@NonNull
public final Button btnDelete;

@NonNull
public final TextView linkItem;

private DialogDeleteLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
    @NonNull Button btnDelete, @NonNull TextView linkItem) {
  this.rootView = rootView;
  this.btnCancel = btnCancel;
  this.btnDelete = btnDelete;
  this.linkItem = linkItem;
}

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  // The single-argument form inflates with no parent and no attachment, so the root has no parent
  // layout params until the caller adds it somewhere.
  return inflate(inflater, null, false);
}

@NonNull
public static DialogDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.dialog_delete_layout, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogDeleteLayoutBinding bind(@NonNull View rootView) {
  // A failed lookup breaks out with the id of the missing view.
  int id;
  // The order btn_cancel, btn_delete, link_item decides which name is reported when more than one
  // is absent: only the earliest missing one is named.
  missingId: {
    id = R.id.btn_cancel;
    Button btnCancel = ViewBindings.findChildViewById(rootView, id);
    if (btnCancel == null) {
      break missingId;
    }

    id = R.id.btn_delete;
    Button btnDelete = ViewBindings.findChildViewById(rootView, id);
    if (btnDelete == null) {
      break missingId;
    }

    id = R.id.link_item;
    TextView linkItem = ViewBindings.findChildViewById(rootView, id);
    if (linkItem == null) {
      break missingId;
    }

    // Requires a LinearLayout root; another root type fails with ClassCastException.
    return new DialogDeleteLayoutBinding((LinearLayout) rootView, btnCancel, btnDelete, linkItem);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

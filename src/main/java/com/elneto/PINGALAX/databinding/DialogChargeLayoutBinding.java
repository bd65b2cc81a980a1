/*
 * Binds the dialog_charge_layout layout, a LinearLayout root with one required close button. The
 * inflate overloads load the layout and call bind. bind looks up btn_close and either builds the
 * holder or throws a NullPointerException carrying that id's resource name.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

public final class DialogChargeLayoutBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final Button btnClose;

private DialogChargeLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose) {
  this.rootView = rootView;
  this.btnClose = btnClose;
}

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogChargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogChargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Not attaching during inflation keeps the return value the root; attachToParent true with a
  // null parent fails at addView.
  View root = inflater.inflate(R.layout.dialog_charge_layout, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogChargeLayoutBinding bind(@NonNull View rootView) {
  // A failed lookup breaks out with the id of the missing view.
  int id;
  // With a single lookup, a break here can only report btn_close.
  missingId: {
    id = R.id.btn_close;
    Button btnClose = ViewBindings.findChildViewById(rootView, id);
    if (btnClose == null) {
      break missingId;
    }

    // The root itself must be a LinearLayout or the cast throws ClassCastException.
    return new DialogChargeLayoutBinding((LinearLayout) rootView, btnClose);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

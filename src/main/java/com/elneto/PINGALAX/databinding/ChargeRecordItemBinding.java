/*
 * Gives typed access to the three text views of the charge_record_item layout under its
 * LinearLayout root. The inflate overloads load the layout and pass its root to bind. bind checks
 * duration_data, elc_data and record_time in that order and throws a NullPointerException naming
 * the first absent one, so a built instance has all three views.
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

public final class ChargeRecordItemBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView durationData;

@NonNull
public final TextView elcData;

@NonNull
public final TextView recordTime;

private ChargeRecordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView durationData,
    @NonNull TextView elcData, @NonNull TextView recordTime) {
  this.rootView = rootView;
  this.durationData = durationData;
  this.elcData = elcData;
  this.recordTime = recordTime;
}

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ChargeRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
  // With no parent, the root is inflated without parent layout params and is left detached for the
  // caller to place.
  return inflate(inflater, null, false);
}

@NonNull
public static ChargeRecordItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attachment is done by the addView below rather than by the inflater, so the method can return
  // the root; attachToParent true needs a non-null parent.
  View root = inflater.inflate(R.layout.charge_record_item, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ChargeRecordItemBinding bind(@NonNull View rootView) {
  // A failed lookup breaks out with the id of the missing view.
  int id;
  missingId: {
    id = R.id.duration_data;
    TextView durationData = ViewBindings.findChildViewById(rootView, id);
    if (durationData == null) {
      break missingId;
    }

    id = R.id.elc_data;
    TextView elcData = ViewBindings.findChildViewById(rootView, id);
    if (elcData == null) {
      break missingId;
    }

    id = R.id.record_time;
    TextView recordTime = ViewBindings.findChildViewById(rootView, id);
    if (recordTime == null) {
      break missingId;
    }

    // A root that is not a LinearLayout fails this cast with a ClassCastException.
    return new ChargeRecordItemBinding((LinearLayout) rootView, durationData, elcData, recordTime);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

/*
 * Gives typed access to the views of the bottom_sheet_seekbar layout: a seek bar, cancel and save
 * buttons and five text views under a ConstraintLayout root. Both inflate overloads load the
 * layout and pass the root to bind. bind finds each child by id and builds the holder only when
 * all eight exist; otherwise it throws a NullPointerException that names the first missing id.
 * Since every field is final, an instance stays tied to the one view tree it was bound to.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

public final class BottomSheetSeekbarBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final SeekBar acSeekbar;

@NonNull
public final Button btnCancel;

@NonNull
public final Button btnSave;

@NonNull
public final TextView seekbarMax;

@NonNull
public final TextView seekbarMin;

@NonNull
public final TextView seekbarText;

@NonNull
public final TextView seekbarTips;

@NonNull
public final TextView seekbarTitle;

private BottomSheetSeekbarBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar acSeekbar,
    @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull TextView seekbarMax,
    @NonNull TextView seekbarMin, @NonNull TextView seekbarText, @NonNull TextView seekbarTips,
    @NonNull TextView seekbarTitle) {
  this.rootView = rootView;
  this.acSeekbar = acSeekbar;
  this.btnCancel = btnCancel;
  this.btnSave = btnSave;
  this.seekbarMax = seekbarMax;
  this.seekbarMin = seekbarMin;
  this.seekbarText = seekbarText;
  this.seekbarTips = seekbarTips;
  this.seekbarTitle = seekbarTitle;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static BottomSheetSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static BottomSheetSeekbarBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The inflater is never told to attach, so it returns the layout root itself rather than the
  // parent; a given parent only supplies layout params, and attaching happens through addView.
  View root = inflater.inflate(R.layout.bottom_sheet_seekbar, parent, false);
  // Passing true with a null parent throws a NullPointerException here.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static BottomSheetSeekbarBinding bind(@NonNull View rootView) {
  // A failed lookup breaks out with the id of the missing view.
  int id;
  // Each lookup sets id before searching, so a break leaves id on the first child not found; with
  // btn_save absent, ac_seekbar and btn_cancel pass and the error names btn_save.
  missingId: {
    id = R.id.ac_seekbar;
    SeekBar acSeekbar = ViewBindings.findChildViewById(rootView, id);
    if (acSeekbar == null) {
      break missingId;
    }

    id = R.id.btn_cancel;
    Button btnCancel = ViewBindings.findChildViewById(rootView, id);
    if (btnCancel == null) {
      break missingId;
    }

    id = R.id.btn_save;
    Button btnSave = ViewBindings.findChildViewById(rootView, id);
    if (btnSave == null) {
      break missingId;
    }

    id = R.id.seekbar_max;
    TextView seekbarMax = ViewBindings.findChildViewById(rootView, id);
    if (seekbarMax == null) {
      break missingId;
    }

    id = R.id.seekbar_min;
    TextView seekbarMin = ViewBindings.findChildViewById(rootView, id);
    if (seekbarMin == null) {
      break missingId;
    }

    id = R.id.seekbar_text;
    TextView seekbarText = ViewBindings.findChildViewById(rootView, id);
    if (seekbarText == null) {
      break missingId;
    }

    id = R.id.seekbar_tips;
    TextView seekbarTips = ViewBindings.findChildViewById(rootView, id);
    if (seekbarTips == null) {
      break missingId;
    }

    id = R.id.seekbar_title;
    TextView seekbarTitle = ViewBindings.findChildViewById(rootView, id);
    if (seekbarTitle == null) {
      break missingId;
    }

    // The root must be a ConstraintLayout; any other view type fails this cast with a
    // ClassCastException after all lookups succeed.
    return new BottomSheetSeekbarBinding((ConstraintLayout) rootView, acSeekbar, btnCancel,
        btnSave, seekbarMax, seekbarMin, seekbarText, seekbarTips, seekbarTitle);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

/*
 * Gives typed access to the bottom_sheet_picker layout: cancel and save buttons, two text views
 * and a WheelView from the app's wheelviewtest package. The inflate overloads build the tree and
 * pass the root to bind. bind finds the five required children in order and constructs the binding
 * with the root cast to ConstraintLayout. The first absent child aborts with a
 * NullPointerException naming its id.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.wheelviewtest.WheelView;

public final class BottomSheetPickerBinding implements ViewBinding {
  /**
   * Top view returned by getRoot. bind casts it to ConstraintLayout after every lookup succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView sheetTips;

  @NonNull
  public final TextView sheetTitle;

  /**
   * Typed as the app's own WheelView, so the view with id wheel_view must be that class. Otherwise
   * the assignment in bind throws ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final WheelView wheelView;

  private BottomSheetPickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull TextView sheetTips, @NonNull TextView sheetTitle,
      @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.sheetTips = sheetTips;
    this.sheetTitle = sheetTitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attachment. The caller, such as a dialog that shows this
    // sheet, decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater. The root is added below only on request, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPickerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Searches run btn_cancel, btn_save, sheet_tips, sheet_title, then wheel_view, and stop at
      // the first null. Only the earliest missing view in that sequence is reported.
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

      id = R.id.sheet_tips;
      TextView sheetTips = ViewBindings.findChildViewById(rootView, id);
      if (sheetTips == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      // Reached only if both buttons and both text views were found.
      id = R.id.wheel_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new BottomSheetPickerBinding((ConstraintLayout) rootView, btnCancel, btnSave, sheetTips,
          sheetTitle, wheelView);
    }
    // Example: if all four earlier views exist but wheel_view does not, id is R.id.wheel_view, and
    // the message reads Missing required view with ID: followed by package:id/wheel_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

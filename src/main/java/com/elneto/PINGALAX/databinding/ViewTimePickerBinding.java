/*
 * Binds the view_time_picker layout to typed fields. inflate builds the view tree, then hands the
 * root to bind. bind finds each required child by ID and returns a binding that holds the root and
 * every child, or throws if a child is absent. The root also serves as designBottomSheet, so that
 * field and getRoot return the same ConstraintLayout.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class ViewTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnGroup;

  @NonNull
  public final TextView cancel;

  /**
   * Not looked up by ID: bind casts the root view into this field, so it is the very object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout designBottomSheet;

  @NonNull
  public final NumberPicker hour;

  @NonNull
  public final NumberPicker minutes;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  private ViewTimePickerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnGroup,
      @NonNull TextView cancel, @NonNull ConstraintLayout designBottomSheet,
      @NonNull NumberPicker hour, @NonNull NumberPicker minutes, @NonNull TextView ok,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnGroup = btnGroup;
    this.cancel = cancel;
    this.designBottomSheet = designBottomSheet;
    this.hour = hour;
    this.minutes = minutes;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and the caller
    // must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and attaching is done by hand below, so inflate returns the
    // layout root rather than the parent. When attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.view_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its ID in id before searching, so a break leaves id naming
    // the view that was not found, and the code after the block reports it. Lookups run in the
    // fixed order btn_group, cancel, hour, minutes, ok, title, so only the first missing view is
    // named.
    missingId: {
      id = R.id.btn_group;
      LinearLayout btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout designBottomSheet = (ConstraintLayout) rootView;

      id = R.id.hour;
      NumberPicker hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.minutes;
      NumberPicker minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewTimePickerBinding((ConstraintLayout) rootView, btnGroup, cancel,
          designBottomSheet, hour, minutes, ok, title);
    }
    // getResourceName turns the integer ID into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the activity_charge_regularly layout so callers reach
 * them without repeated ID lookups. Both inflate overloads build a view tree and hand it to bind,
 * which finds each required child by ID and only then calls the private constructor. bind can also
 * wrap a tree inflated elsewhere. The object keeps no state beyond these final references, so it
 * stays tied to the one tree it was built from.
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

public final class ActivityChargeRegularlyBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows ViewBinding's View return type to
   * LinearLayout; bind casts the root to that type to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final TextView dataEnd;

  @NonNull
  public final TextView dataRepeat;

  @NonNull
  public final TextView dataStart;

  @NonNull
  public final TextView endClear;

  @NonNull
  public final LinearLayout headBar;

  @NonNull
  public final ImageView iconSetEnd;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final LinearLayout regularlySetEnd;

  @NonNull
  public final LinearLayout regularlySetRepeat;

  @NonNull
  public final LinearLayout regularlySetStart;

  /**
   * Private, so every instance has come through bind's lookups; the arguments are stored as given.
   */
  private ActivityChargeRegularlyBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnSave,
      @NonNull TextView dataEnd, @NonNull TextView dataRepeat, @NonNull TextView dataStart,
      @NonNull TextView endClear, @NonNull LinearLayout headBar, @NonNull ImageView iconSetEnd,
      @NonNull ImageView navBack, @NonNull LinearLayout regularlySetEnd,
      @NonNull LinearLayout regularlySetRepeat, @NonNull LinearLayout regularlySetStart) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dataEnd = dataEnd;
    this.dataRepeat = dataRepeat;
    this.dataStart = dataStart;
    this.endClear = endClear;
    this.headBar = headBar;
    this.iconSetEnd = iconSetEnd;
    this.navBack = navBack;
    this.regularlySetEnd = regularlySetEnd;
    this.regularlySetRepeat = regularlySetRepeat;
    this.regularlySetStart = regularlySetStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeRegularlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent the inflater has nothing to build
    // layout params from, so layout_ attributes on the layout's top element take effect only once
    // the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeRegularlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and passes parent only to derive layout params; the
    // addView below does the attaching, and bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_charge_regularly, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeRegularlyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error message.
    int id;
    // Lookups run in this fixed order, so only the first absent view is named: with data_repeat
    // and data_start both missing, the message cites data_repeat.
    missingId: {
      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.data_end;
      TextView dataEnd = ViewBindings.findChildViewById(rootView, id);
      if (dataEnd == null) {
        break missingId;
      }

      id = R.id.data_repeat;
      TextView dataRepeat = ViewBindings.findChildViewById(rootView, id);
      if (dataRepeat == null) {
        break missingId;
      }

      id = R.id.data_start;
      TextView dataStart = ViewBindings.findChildViewById(rootView, id);
      if (dataStart == null) {
        break missingId;
      }

      id = R.id.end_clear;
      TextView endClear = ViewBindings.findChildViewById(rootView, id);
      if (endClear == null) {
        break missingId;
      }

      id = R.id.head_bar;
      LinearLayout headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.icon_set_end;
      ImageView iconSetEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconSetEnd == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.regularly_set_end;
      LinearLayout regularlySetEnd = ViewBindings.findChildViewById(rootView, id);
      if (regularlySetEnd == null) {
        break missingId;
      }

      id = R.id.regularly_set_repeat;
      LinearLayout regularlySetRepeat = ViewBindings.findChildViewById(rootView, id);
      if (regularlySetRepeat == null) {
        break missingId;
      }

      id = R.id.regularly_set_start;
      LinearLayout regularlySetStart = ViewBindings.findChildViewById(rootView, id);
      if (regularlySetStart == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new ActivityChargeRegularlyBinding((LinearLayout) rootView, btnSave, dataEnd,
          dataRepeat, dataStart, endClear, headBar, iconSetEnd, navBack, regularlySetEnd,
          regularlySetRepeat, regularlySetStart);
    }
    // Reachable only by a break, so id holds the lookup that failed; getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

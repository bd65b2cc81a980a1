/*
 * Gives typed access to the fourteen child views of the activity_charge_set layout plus its root
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads or hand
 * an existing tree to bind. Both paths converge on bind, which resolves every child by ID and only
 * then calls the private constructor. Once built, the object holds nothing but final references,
 * so it keeps pointing at the same views for its lifetime, and any change to the screen must be
 * made on those views themselves.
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

public final class ActivityChargeSetBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the view it was given, so it is the
   * same object the caller passed in or the inflater produced.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's type must match the view class in the layout: findChildViewById returns a generic
   * type, so a mismatch fails in bind with ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final TextView acChargePower;

  @NonNull
  public final LinearLayout deleteDev;

  @NonNull
  public final TextView devName;

  @NonNull
  public final LinearLayout devNameEdit;

  @NonNull
  public final LinearLayout disconnectTipsView;

  @NonNull
  public final LinearLayout headBar;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final LinearLayout opAcChargeSel;

  @NonNull
  public final TextView setLabelBasic;

  @NonNull
  public final LinearLayout setLabelCurrent;

  @NonNull
  public final LinearLayout setLabelDevName;

  @NonNull
  public final TextView setLabelFunction;

  @NonNull
  public final TextView setLabelOther;

  @NonNull
  public final LinearLayout specificationNav;

  /**
   * Private, so every instance has passed bind's lookups; all fifteen references are stored as
   * received.
   */
  private ActivityChargeSetBinding(@NonNull LinearLayout rootView, @NonNull TextView acChargePower,
      @NonNull LinearLayout deleteDev, @NonNull TextView devName,
      @NonNull LinearLayout devNameEdit, @NonNull LinearLayout disconnectTipsView,
      @NonNull LinearLayout headBar, @NonNull ImageView navBack,
      @NonNull LinearLayout opAcChargeSel, @NonNull TextView setLabelBasic,
      @NonNull LinearLayout setLabelCurrent, @NonNull LinearLayout setLabelDevName,
      @NonNull TextView setLabelFunction, @NonNull TextView setLabelOther,
      @NonNull LinearLayout specificationNav) {
    this.rootView = rootView;
    this.acChargePower = acChargePower;
    this.deleteDev = deleteDev;
    this.devName = devName;
    this.devNameEdit = devNameEdit;
    this.disconnectTipsView = disconnectTipsView;
    this.headBar = headBar;
    this.navBack = navBack;
    this.opAcChargeSel = opAcChargeSel;
    this.setLabelBasic = setLabelBasic;
    this.setLabelCurrent = setLabelCurrent;
    this.setLabelDevName = setLabelDevName;
    this.setLabelFunction = setLabelFunction;
    this.setLabelOther = setLabelOther;
    this.specificationNav = specificationNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false); the root is left detached, and its top-level
    // layout_ attributes get no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is wanted, using parent only for layout params;
    // addView then attaches it, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_charge_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeSetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error message.
    int id;
    // The order of these lookups decides which ID an error names: if set_label_basic and
    // specification_nav are both absent, only set_label_basic is reported.
    missingId: {
      id = R.id.ac_charge_power;
      TextView acChargePower = ViewBindings.findChildViewById(rootView, id);
      if (acChargePower == null) {
        break missingId;
      }

      id = R.id.delete_dev;
      LinearLayout deleteDev = ViewBindings.findChildViewById(rootView, id);
      if (deleteDev == null) {
        break missingId;
      }

      id = R.id.dev_name;
      TextView devName = ViewBindings.findChildViewById(rootView, id);
      if (devName == null) {
        break missingId;
      }

      id = R.id.dev_name_edit;
      LinearLayout devNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (devNameEdit == null) {
        break missingId;
      }

      id = R.id.disconnect_tips_view;
      LinearLayout disconnectTipsView = ViewBindings.findChildViewById(rootView, id);
      if (disconnectTipsView == null) {
        break missingId;
      }

      // Lookups are limited to descendants of this root, so the same head_bar and nav_back IDs in
      // another screen's tree cannot be picked up here.
      id = R.id.head_bar;
      LinearLayout headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.op_ac_charge_sel;
      LinearLayout opAcChargeSel = ViewBindings.findChildViewById(rootView, id);
      if (opAcChargeSel == null) {
        break missingId;
      }

      id = R.id.set_label_basic;
      TextView setLabelBasic = ViewBindings.findChildViewById(rootView, id);
      if (setLabelBasic == null) {
        break missingId;
      }

      id = R.id.set_label_current;
      LinearLayout setLabelCurrent = ViewBindings.findChildViewById(rootView, id);
      if (setLabelCurrent == null) {
        break missingId;
      }

      id = R.id.set_label_dev_name;
      LinearLayout setLabelDevName = ViewBindings.findChildViewById(rootView, id);
      if (setLabelDevName == null) {
        break missingId;
      }

      id = R.id.set_label_function;
      TextView setLabelFunction = ViewBindings.findChildViewById(rootView, id);
      if (setLabelFunction == null) {
        break missingId;
      }

      id = R.id.set_label_other;
      TextView setLabelOther = ViewBindings.findChildViewById(rootView, id);
      if (setLabelOther == null) {
        break missingId;
      }

      id = R.id.specification_nav;
      LinearLayout specificationNav = ViewBindings.findChildViewById(rootView, id);
      if (specificationNav == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast raises ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityChargeSetBinding((LinearLayout) rootView, acChargePower, deleteDev, devName,
          devNameEdit, disconnectTipsView, headBar, navBack, opAcChargeSel, setLabelBasic,
          setLabelCurrent, setLabelDevName, setLabelFunction, setLabelOther, specificationNav);
    }
    // id still holds the failed lookup when the break lands here; getResourceName expands it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

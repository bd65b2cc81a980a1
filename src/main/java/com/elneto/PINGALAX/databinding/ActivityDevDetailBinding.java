/*
 * Wraps the activity_dev_detail layout so callers reach its views through typed final fields
 * instead of repeated id lookups. Either inflate overload builds the view tree from the layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up every required child
 * by id in a fixed order and builds the binding only if all of them are found. A missing child
 * ends in a NullPointerException naming the resource id, and a root that is not a LinearLayout
 * fails at the cast. Once built, the binding keeps pointing at the same views.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

/**
 * Instances come only from bind, because the constructor is private; each holds the root plus one
 * reference per required child view.
 */
public final class ActivityDevDetailBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to LinearLayout; getRoot returns it, and it is not among
   * the public child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null once a binding exists, because bind returns only after every
   * lookup has found a view.
   */
  @NonNull
  public final LinearLayout batteryBac;

  @NonNull
  public final ImageView chargePic;

  @NonNull
  public final LinearLayout chargeTimeLabel;

  @NonNull
  public final TextView devName;

  @NonNull
  public final LinearLayout disconnectTipsView;

  @NonNull
  public final LinearLayout headBar;

  @NonNull
  public final ImageView iconBle;

  @NonNull
  public final TextView inputData;

  @NonNull
  public final LinearLayout inputItem;

  @NonNull
  public final LinearLayout inputLineItem;

  @NonNull
  public final TextView inputName;

  @NonNull
  public final GridView inputView;

  @NonNull
  public final TextView lightData;

  @NonNull
  public final ImageView lightIcon;

  @NonNull
  public final SeekBar lightSeekbar;

  @NonNull
  public final ToggleButton lightSwitch;

  @NonNull
  public final ConstraintLayout lightSwitchView;

  @NonNull
  public final ConstraintLayout lightView;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView outputData;

  @NonNull
  public final LinearLayout outputItem;

  @NonNull
  public final LinearLayout outputLineItem;

  @NonNull
  public final TextView outputName;

  @NonNull
  public final GridView outputView;

  @NonNull
  public final TextView remainingTimeLabel;

  @NonNull
  public final TextView socData;

  @NonNull
  public final TextView socUnit;

  @NonNull
  public final TextView tempData;

  @NonNull
  public final TextView timeData;

  @NonNull
  public final ImageView toSet;

  /**
   * Stores the arguments without checking them, so the non-null guarantee rests on bind's lookups.
   * Many parameters share a type (eleven TextViews, for example), so reordering arguments at the
   * call in bind would still compile but would wire fields to the wrong views.
   */
  private ActivityDevDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout batteryBac,
      @NonNull ImageView chargePic, @NonNull LinearLayout chargeTimeLabel, @NonNull TextView devName,
      @NonNull LinearLayout disconnectTipsView, @NonNull LinearLayout headBar,
      @NonNull ImageView iconBle, @NonNull TextView inputData, @NonNull LinearLayout inputItem,
      @NonNull LinearLayout inputLineItem, @NonNull TextView inputName,
      @NonNull GridView inputView, @NonNull TextView lightData, @NonNull ImageView lightIcon,
      @NonNull SeekBar lightSeekbar, @NonNull ToggleButton lightSwitch,
      @NonNull ConstraintLayout lightSwitchView, @NonNull ConstraintLayout lightView,
      @NonNull ImageView navBack, @NonNull TextView outputData, @NonNull LinearLayout outputItem,
      @NonNull LinearLayout outputLineItem, @NonNull TextView outputName,
      @NonNull GridView outputView, @NonNull TextView remainingTimeLabel,
      @NonNull TextView socData, @NonNull TextView socUnit, @NonNull TextView tempData,
      @NonNull TextView timeData, @NonNull ImageView toSet) {
    this.rootView = rootView;
    this.batteryBac = batteryBac;
    this.chargePic = chargePic;
    this.chargeTimeLabel = chargeTimeLabel;
    this.devName = devName;
    this.disconnectTipsView = disconnectTipsView;
    this.headBar = headBar;
    this.iconBle = iconBle;
    this.inputData = inputData;
    this.inputItem = inputItem;
    this.inputLineItem = inputLineItem;
    this.inputName = inputName;
    this.inputView = inputView;
    this.lightData = lightData;
    this.lightIcon = lightIcon;
    this.lightSeekbar = lightSeekbar;
    this.lightSwitch = lightSwitch;
    this.lightSwitchView = lightSwitchView;
    this.lightView = lightView;
    this.navBack = navBack;
    this.outputData = outputData;
    this.outputItem = outputItem;
    this.outputLineItem = outputLineItem;
    this.outputName = outputName;
    this.outputView = outputView;
    this.remainingTimeLabel = remainingTimeLabel;
    this.socData = socData;
    this.socUnit = socUnit;
    this.tempData = tempData;
    this.timeData = timeData;
    this.toSet = toSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that bind received, so it is the top of the tree that every field was
    // looked up from.
    return rootView;
  }

  @NonNull
  public static ActivityDevDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build layout parameters for the
    // root from the layout's width and height attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; passing parent still lets it create matching layout parameters. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_dev_detail, parent, false);
    // With attachToParent true and a null parent, the addView call throws a NullPointerException
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required view is missing, the exception is
    // thrown while the root is already inside parent.
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each id in the order below. When several views are
   * missing, only the first in this order is reported: if both charge_pic and dev_name are absent,
   * the message names charge_pic.
   */
  @NonNull
  public static ActivityDevDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception below.
    int id;
    // The block ends in a return, so the code after it runs only through a break.
    missingId: {
      id = R.id.battery_bac;
      // The lookup returns null when no descendant has the id. Assigning the result to a typed
      // local is an unchecked generic cast, so a view with this id but another class throws
      // ClassCastException here rather than breaking out.
      LinearLayout batteryBac = ViewBindings.findChildViewById(rootView, id);
      if (batteryBac == null) {
        break missingId;
      }

      id = R.id.charge_pic;
      ImageView chargePic = ViewBindings.findChildViewById(rootView, id);
      if (chargePic == null) {
        break missingId;
      }

      id = R.id.charge_time_label;
      LinearLayout chargeTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (chargeTimeLabel == null) {
        break missingId;
      }

      id = R.id.dev_name;
      TextView devName = ViewBindings.findChildViewById(rootView, id);
      if (devName == null) {
        break missingId;
      }

      id = R.id.disconnect_tips_view;
      LinearLayout disconnectTipsView = ViewBindings.findChildViewById(rootView, id);
      if (disconnectTipsView == null) {
        break missingId;
      }

      id = R.id.head_bar;
      LinearLayout headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.icon_ble;
      ImageView iconBle = ViewBindings.findChildViewById(rootView, id);
      if (iconBle == null) {
        break missingId;
      }

      id = R.id.input_data;
      TextView inputData = ViewBindings.findChildViewById(rootView, id);
      if (inputData == null) {
        break missingId;
      }

      id = R.id.input_item;
      LinearLayout inputItem = ViewBindings.findChildViewById(rootView, id);
      if (inputItem == null) {
        break missingId;
      }

      id = R.id.input_line_item;
      LinearLayout inputLineItem = ViewBindings.findChildViewById(rootView, id);
      if (inputLineItem == null) {
        break missingId;
      }

      id = R.id.input_name;
      TextView inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_view;
      GridView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.light_data;
      TextView lightData = ViewBindings.findChildViewById(rootView, id);
      if (lightData == null) {
        break missingId;
      }

      id = R.id.light_icon;
      ImageView lightIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightIcon == null) {
        break missingId;
      }

      id = R.id.light_seekbar;
      SeekBar lightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (lightSeekbar == null) {
        break missingId;
      }

      id = R.id.light_switch;
      ToggleButton lightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lightSwitch == null) {
        break missingId;
      }

      id = R.id.light_switch_view;
      ConstraintLayout lightSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (lightSwitchView == null) {
        break missingId;
      }

      id = R.id.light_view;
      ConstraintLayout lightView = ViewBindings.findChildViewById(rootView, id);
      if (lightView == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.output_data;
      TextView outputData = ViewBindings.findChildViewById(rootView, id);
      if (outputData == null) {
        break missingId;
      }

      id = R.id.output_item;
      LinearLayout outputItem = ViewBindings.findChildViewById(rootView, id);
      if (outputItem == null) {
        break missingId;
      }

      id = R.id.output_line_item;
      LinearLayout outputLineItem = ViewBindings.findChildViewById(rootView, id);
      if (outputLineItem == null) {
        break missingId;
      }

      id = R.id.output_name;
      TextView outputName = ViewBindings.findChildViewById(rootView, id);
      if (outputName == null) {
        break missingId;
      }

      id = R.id.output_view;
      GridView outputView = ViewBindings.findChildViewById(rootView, id);
      if (outputView == null) {
        break missingId;
      }

      id = R.id.remaining_time_label;
      TextView remainingTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeLabel == null) {
        break missingId;
      }

      id = R.id.soc_data;
      TextView socData = ViewBindings.findChildViewById(rootView, id);
      if (socData == null) {
        break missingId;
      }

      id = R.id.soc_unit;
      TextView socUnit = ViewBindings.findChildViewById(rootView, id);
      if (socUnit == null) {
        break missingId;
      }

      id = R.id.temp_data;
      TextView tempData = ViewBindings.findChildViewById(rootView, id);
      if (tempData == null) {
        break missingId;
      }

      id = R.id.time_data;
      TextView timeData = ViewBindings.findChildViewById(rootView, id);
      if (timeData == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every required view was found.
      id = R.id.toSet;
      ImageView toSet = ViewBindings.findChildViewById(rootView, id);
      if (toSet == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of the wrong class fails
      // here with ClassCastException, not with the missing-view message.
      return new ActivityDevDetailBinding((LinearLayout) rootView, batteryBac, chargePic,
          chargeTimeLabel, devName, disconnectTipsView, headBar, iconBle, inputData, inputItem,
          inputLineItem, inputName, inputView, lightData, lightIcon, lightSeekbar, lightSwitch,
          lightSwitchView, lightView, navBack, outputData, outputItem, outputLineItem, outputName,
          outputView, remainingTimeLabel, socData, socUnit, tempData, timeData, toSet);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example
    // com.elneto.PINGALAX:id/dev_name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always surfaces to the caller as this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

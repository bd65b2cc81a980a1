/*
 * Wraps the activity_dev_set layout so callers get its text views, option rows, switch and
 * navigation views as typed final fields. Either inflate overload builds the tree from the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up every required child
 * by id in a fixed order and calls the private constructor only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing resource id. A root that is not a
 * LinearLayout fails at the cast in bind.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

/**
 * Instances are created only by bind, since the constructor is private; every field is final and
 * is set once from bind's lookups.
 */
public final class ActivityDevSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null in any built binding, because bind breaks out before
   * construction as soon as one lookup returns null.
   */
  @NonNull
  public final TextView acChargePower;

  @NonNull
  public final TextView acStandbyTime;

  @NonNull
  public final TextView chargeLimit;

  @NonNull
  public final LinearLayout deleteDev;

  @NonNull
  public final TextView devName;

  @NonNull
  public final LinearLayout devNameEdit;

  @NonNull
  public final TextView deviceStandbyTime;

  @NonNull
  public final TextView dischargeLimit;

  @NonNull
  public final LinearLayout disconnectTipsView;

  @NonNull
  public final LinearLayout headBar;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final LinearLayout opAcChargeSel;

  @NonNull
  public final LinearLayout opAcStandbySel;

  @NonNull
  public final LinearLayout opChargeLimitSel;

  @NonNull
  public final LinearLayout opDevStandbySel;

  @NonNull
  public final LinearLayout opDischargeLimitSel;

  @NonNull
  public final LinearLayout opScreenTimeSel;

  @NonNull
  public final TextView screenRestTime;

  @NonNull
  public final LinearLayout specificationNav;

  /**
   * This field is typed as the platform Switch class, so a layout element of another switch class
   * under this id fails with ClassCastException in bind rather than with the missing-view message.
   */
  @NonNull
  public final Switch voiceSwitch;

  /**
   * Assigns the arguments without checks. Several parameters share a type (TextView and
   * LinearLayout), so arguments passed in a different order at the call in bind would compile and
   * silently attach fields to the wrong views.
   */
  private ActivityDevSetBinding(@NonNull LinearLayout rootView, @NonNull TextView acChargePower,
      @NonNull TextView acStandbyTime, @NonNull TextView chargeLimit,
      @NonNull LinearLayout deleteDev, @NonNull TextView devName,
      @NonNull LinearLayout devNameEdit, @NonNull TextView deviceStandbyTime,
      @NonNull TextView dischargeLimit, @NonNull LinearLayout disconnectTipsView,
      @NonNull LinearLayout headBar, @NonNull ImageView navBack,
      @NonNull LinearLayout opAcChargeSel, @NonNull LinearLayout opAcStandbySel,
      @NonNull LinearLayout opChargeLimitSel, @NonNull LinearLayout opDevStandbySel,
      @NonNull LinearLayout opDischargeLimitSel, @NonNull LinearLayout opScreenTimeSel,
      @NonNull TextView screenRestTime, @NonNull LinearLayout specificationNav,
      @NonNull Switch voiceSwitch) {
    this.rootView = rootView;
    this.acChargePower = acChargePower;
    this.acStandbyTime = acStandbyTime;
    this.chargeLimit = chargeLimit;
    this.deleteDev = deleteDev;
    this.devName = devName;
    this.devNameEdit = devNameEdit;
    this.deviceStandbyTime = deviceStandbyTime;
    this.dischargeLimit = dischargeLimit;
    this.disconnectTipsView = disconnectTipsView;
    this.headBar = headBar;
    this.navBack = navBack;
    this.opAcChargeSel = opAcChargeSel;
    this.opAcStandbySel = opAcStandbySel;
    this.opChargeLimitSel = opChargeLimitSel;
    this.opDevStandbySel = opDevStandbySel;
    this.opDischargeLimitSel = opDischargeLimitSel;
    this.opScreenTimeSel = opScreenTimeSel;
    this.screenRestTime = screenRestTime;
    this.specificationNav = specificationNav;
    this.voiceSwitch = voiceSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, so it is the tree all the fields were found in.
    return rootView;
  }

  @NonNull
  public static ActivityDevSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself; parent, when
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_dev_set, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView. With a
    // real parent, the root is added before bind runs, so a missing view is reported while the
    // root is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when several are missing. If both delete_dev and
   * voice_switch are absent, the message names delete_dev, because it is searched first.
   */
  @NonNull
  public static ActivityDevSetBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception below.
    int id;
    // Every path through the block either breaks out or returns, so the lines after it run only
    // for a missing view.
    missingId: {
      id = R.id.ac_charge_power;
      // findChildViewById searches rootView's descendants and returns null when none has the id;
      // the typed local adds an implicit cast that throws ClassCastException for a view of another
      // class.
      TextView acChargePower = ViewBindings.findChildViewById(rootView, id);
      if (acChargePower == null) {
        break missingId;
      }

      id = R.id.ac_standby_time;
      TextView acStandbyTime = ViewBindings.findChildViewById(rootView, id);
      if (acStandbyTime == null) {
        break missingId;
      }

      id = R.id.charge_limit;
      TextView chargeLimit = ViewBindings.findChildViewById(rootView, id);
      if (chargeLimit == null) {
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

      id = R.id.device_standby_time;
      TextView deviceStandbyTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceStandbyTime == null) {
        break missingId;
      }

      id = R.id.discharge_limit;
      TextView dischargeLimit = ViewBindings.findChildViewById(rootView, id);
      if (dischargeLimit == null) {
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

      id = R.id.op_ac_standby_sel;
      LinearLayout opAcStandbySel = ViewBindings.findChildViewById(rootView, id);
      if (opAcStandbySel == null) {
        break missingId;
      }

      id = R.id.op_charge_limit_sel;
      LinearLayout opChargeLimitSel = ViewBindings.findChildViewById(rootView, id);
      if (opChargeLimitSel == null) {
        break missingId;
      }

      id = R.id.op_dev_standby_sel;
      LinearLayout opDevStandbySel = ViewBindings.findChildViewById(rootView, id);
      if (opDevStandbySel == null) {
        break missingId;
      }

      id = R.id.op_discharge_limit_sel;
      LinearLayout opDischargeLimitSel = ViewBindings.findChildViewById(rootView, id);
      if (opDischargeLimitSel == null) {
        break missingId;
      }

      id = R.id.op_screen_time_sel;
      LinearLayout opScreenTimeSel = ViewBindings.findChildViewById(rootView, id);
      if (opScreenTimeSel == null) {
        break missingId;
      }

      id = R.id.screen_rest_time;
      TextView screenRestTime = ViewBindings.findChildViewById(rootView, id);
      if (screenRestTime == null) {
        break missingId;
      }

      id = R.id.specification_nav;
      LinearLayout specificationNav = ViewBindings.findChildViewById(rootView, id);
      if (specificationNav == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all required views exist.
      id = R.id.voice_switch;
      Switch voiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSwitch == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every child is found, so a root of another
      // class fails here with ClassCastException.
      return new ActivityDevSetBinding((LinearLayout) rootView, acChargePower, acStandbyTime,
          chargeLimit, deleteDev, devName, devNameEdit, deviceStandbyTime, dischargeLimit,
          disconnectTipsView, headBar, navBack, opAcChargeSel, opAcStandbySel, opChargeLimitSel,
          opDevStandbySel, opDischargeLimitSel, opScreenTimeSel, screenRestTime, specificationNav,
          voiceSwitch);
    }
    // The numeric id is turned into a readable resource name such as
    // com.elneto.PINGALAX:id/voice_switch for the message, and the throw means bind never returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_charge_dev layout to typed fields, so callers reach each child
 * without their own id lookups. A caller gets an instance in one of two ways: inflate builds the
 * layout and passes its root to bind, or bind is called directly on a tree that is already
 * inflated and whose root is a LinearLayout. bind resolves every child view before it builds the
 * object, so an instance exists only when all its fields are non-null. The first absent id stops
 * construction with a NullPointerException that names that id. The instance holds no state beyond
 * these final references.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

/**
 * Holds one final reference for each of the forty-six required children, plus the root. Every
 * reference is set once in the private constructor and never changes after that.
 */
public final class ActivityChargeDevBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object passed to bind, cast to
   * LinearLayout at construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEndCharge;

  @NonNull
  public final Button btnStartCharge;

  @NonNull
  public final LinearLayout chargeBegin;

  @NonNull
  public final TextView chargeBeginTime;

  @NonNull
  public final LinearLayout chargeEndCon;

  @NonNull
  public final ImageView chargeEndImg;

  @NonNull
  public final ImageView chargeImg;

  @NonNull
  public final ImageView chargeImgEnd;

  @NonNull
  public final LinearLayout chargeIngCon;

  @NonNull
  public final ImageView chargeInvImg;

  @NonNull
  public final ImageView chargeInvOfflineImg;

  @NonNull
  public final TextView chargeNow;

  @NonNull
  public final TextView chargeNowTips;

  @NonNull
  public final TextView chargeRegularly;

  @NonNull
  public final LinearLayout chargeSetCon;

  @NonNull
  public final ImageView chargingIcon;

  @NonNull
  public final ImageView chargingImg;

  @NonNull
  public final TextView dataCurrent;

  @NonNull
  public final TextView dataElc;

  @NonNull
  public final TextView dataPow;

  @NonNull
  public final TextView dataVol;

  @NonNull
  public final TextView devName;

  @NonNull
  public final LinearLayout disconnectTipsView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView errImg;

  /**
   * Here the layout id is literally expandableListView, so the field name matches it unchanged.
   * Other ids such as charge_begin_time are snake_case names turned into camelCase fields.
   */
  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final ImageView freeImg;

  @NonNull
  public final LinearLayout headBar;

  @NonNull
  public final ImageView iconBle;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final ImageView offlineImg;

  @NonNull
  public final TextView persistentTime;

  @NonNull
  public final ImageView regularlyNav;

  @NonNull
  public final TextView regularlyTime;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout stateCon;

  @NonNull
  public final LinearLayout stateFree;

  /**
   * Unlike the other containers, this one is typed as ConstraintLayout. The element with id
   * state_plug must be a ConstraintLayout or a subclass, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout statePlug;

  @NonNull
  public final TextView stateText;

  /**
   * This is android.widget.Switch, so the layout element switch_charge_now must be that class or a
   * subclass for bind's typed lookup to succeed.
   */
  @NonNull
  public final Switch switchChargeNow;

  @NonNull
  public final Switch switchChargeRegularly;

  @NonNull
  public final TextView timeBar;

  @NonNull
  public final LinearLayout tipsBtn;

  /**
   * The ids toRecord and toSet are already camelCase in the layout, so bind looks them up under
   * exactly those names.
   */
  @NonNull
  public final ImageView toRecord;

  @NonNull
  public final LinearLayout toRegularly;

  @NonNull
  public final ImageView toSet;

  /**
   * Private, so bind is the only way to create an instance. It stores each argument as given and
   * does no checking of its own, relying on bind having rejected nulls first. The parameter order
   * must match the argument order in bind's return statement. Many neighbouring parameters share a
   * type, such as ImageView or TextView, so a swapped pair would still compile but bind the wrong
   * view to a field.
   */
  private ActivityChargeDevBinding(@NonNull LinearLayout rootView, @NonNull Button btnEndCharge,
      @NonNull Button btnStartCharge, @NonNull LinearLayout chargeBegin,
      @NonNull TextView chargeBeginTime, @NonNull LinearLayout chargeEndCon,
      @NonNull ImageView chargeEndImg, @NonNull ImageView chargeImg, @NonNull ImageView chargeImgEnd,
      @NonNull LinearLayout chargeIngCon, @NonNull ImageView chargeInvImg,
      @NonNull ImageView chargeInvOfflineImg, @NonNull TextView chargeNow,
      @NonNull TextView chargeNowTips, @NonNull TextView chargeRegularly,
      @NonNull LinearLayout chargeSetCon, @NonNull ImageView chargingIcon,
      @NonNull ImageView chargingImg, @NonNull TextView dataCurrent, @NonNull TextView dataElc,
      @NonNull TextView dataPow, @NonNull TextView dataVol, @NonNull TextView devName,
      @NonNull LinearLayout disconnectTipsView, @NonNull TextView endTime,
      @NonNull ImageView errImg, @NonNull ExpandableListView expandableListView,
      @NonNull ImageView freeImg, @NonNull LinearLayout headBar, @NonNull ImageView iconBle,
      @NonNull ImageView navBack, @NonNull ImageView offlineImg,
      @NonNull TextView persistentTime, @NonNull ImageView regularlyNav,
      @NonNull TextView regularlyTime, @NonNull TextView startTime, @NonNull LinearLayout stateCon,
      @NonNull LinearLayout stateFree, @NonNull ConstraintLayout statePlug,
      @NonNull TextView stateText, @NonNull Switch switchChargeNow,
      @NonNull Switch switchChargeRegularly, @NonNull TextView timeBar,
      @NonNull LinearLayout tipsBtn, @NonNull ImageView toRecord,
      @NonNull LinearLayout toRegularly, @NonNull ImageView toSet) {
    this.rootView = rootView;
    this.btnEndCharge = btnEndCharge;
    this.btnStartCharge = btnStartCharge;
    this.chargeBegin = chargeBegin;
    this.chargeBeginTime = chargeBeginTime;
    this.chargeEndCon = chargeEndCon;
    this.chargeEndImg = chargeEndImg;
    this.chargeImg = chargeImg;
    this.chargeImgEnd = chargeImgEnd;
    this.chargeIngCon = chargeIngCon;
    this.chargeInvImg = chargeInvImg;
    this.chargeInvOfflineImg = chargeInvOfflineImg;
    this.chargeNow = chargeNow;
    this.chargeNowTips = chargeNowTips;
    this.chargeRegularly = chargeRegularly;
    this.chargeSetCon = chargeSetCon;
    this.chargingIcon = chargingIcon;
    this.chargingImg = chargingImg;
    this.dataCurrent = dataCurrent;
    this.dataElc = dataElc;
    this.dataPow = dataPow;
    this.dataVol = dataVol;
    this.devName = devName;
    this.disconnectTipsView = disconnectTipsView;
    this.endTime = endTime;
    this.errImg = errImg;
    this.expandableListView = expandableListView;
    this.freeImg = freeImg;
    this.headBar = headBar;
    this.iconBle = iconBle;
    this.navBack = navBack;
    this.offlineImg = offlineImg;
    this.persistentTime = persistentTime;
    this.regularlyNav = regularlyNav;
    this.regularlyTime = regularlyTime;
    this.startTime = startTime;
    this.stateCon = stateCon;
    this.stateFree = stateFree;
    this.statePlug = statePlug;
    this.stateText = stateText;
    this.switchChargeNow = switchChargeNow;
    this.switchChargeRegularly = switchChargeRegularly;
    this.timeBar = timeBar;
    this.tipsBtn = tipsBtn;
    this.toRecord = toRecord;
    this.toRegularly = toRegularly;
    this.toSet = toSet;
  }

  /**
   * Returns the LinearLayout that contains every bound child; all the public fields are
   * descendants of this view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent the inflater has
   * no container to build layout params from, so layout_ attributes on the root element are not
   * applied.
   */
  @NonNull
  public static ActivityChargeDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the inflater
    // returns the layout's own root rather than parent. Passing parent still lets the inflater
    // build the root's layout params from it. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_charge_dev, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; if parent is null, this
      // call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required view is missing, the exception is
    // thrown with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChargeDevBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block to the error code that follows it,
    // skipping the constructor call. The block always ends either in that break or in the return
    // statement, so the error code runs only after a break.
    missingId: {
      // id is overwritten before each lookup, so when a break happens it still holds the id that
      // was just searched for.
      id = R.id.btn_end_charge;
      // findChildViewById searches rootView's descendants for a view with this id and returns null
      // if none matches. Its generic result is cast to Button at this assignment, so a view with
      // this id but a different class throws ClassCastException instead of the missing-view error.
      Button btnEndCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCharge == null) {
        break missingId;
      }

      id = R.id.btn_start_charge;
      Button btnStartCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnStartCharge == null) {
        break missingId;
      }

      id = R.id.charge_begin;
      LinearLayout chargeBegin = ViewBindings.findChildViewById(rootView, id);
      if (chargeBegin == null) {
        break missingId;
      }

      id = R.id.charge_begin_time;
      TextView chargeBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (chargeBeginTime == null) {
        break missingId;
      }

      id = R.id.charge_end_con;
      LinearLayout chargeEndCon = ViewBindings.findChildViewById(rootView, id);
      if (chargeEndCon == null) {
        break missingId;
      }

      id = R.id.charge_end_img;
      ImageView chargeEndImg = ViewBindings.findChildViewById(rootView, id);
      if (chargeEndImg == null) {
        break missingId;
      }

      // Worked case: the layout lacks charge_img, but all earlier ids exist. Six lookups succeed,
      // id is set to R.id.charge_img here, the null check breaks out, and the exception message
      // ends with the resource name for charge_img.
      id = R.id.charge_img;
      ImageView chargeImg = ViewBindings.findChildViewById(rootView, id);
      if (chargeImg == null) {
        break missingId;
      }

      id = R.id.charge_img_end;
      ImageView chargeImgEnd = ViewBindings.findChildViewById(rootView, id);
      if (chargeImgEnd == null) {
        break missingId;
      }

      id = R.id.charge_ing_con;
      LinearLayout chargeIngCon = ViewBindings.findChildViewById(rootView, id);
      if (chargeIngCon == null) {
        break missingId;
      }

      id = R.id.charge_inv_img;
      ImageView chargeInvImg = ViewBindings.findChildViewById(rootView, id);
      if (chargeInvImg == null) {
        break missingId;
      }

      id = R.id.charge_inv_offline_img;
      ImageView chargeInvOfflineImg = ViewBindings.findChildViewById(rootView, id);
      if (chargeInvOfflineImg == null) {
        break missingId;
      }

      id = R.id.charge_now;
      TextView chargeNow = ViewBindings.findChildViewById(rootView, id);
      if (chargeNow == null) {
        break missingId;
      }

      id = R.id.charge_now_tips;
      TextView chargeNowTips = ViewBindings.findChildViewById(rootView, id);
      if (chargeNowTips == null) {
        break missingId;
      }

      id = R.id.charge_regularly;
      TextView chargeRegularly = ViewBindings.findChildViewById(rootView, id);
      if (chargeRegularly == null) {
        break missingId;
      }

      id = R.id.charge_set_con;
      LinearLayout chargeSetCon = ViewBindings.findChildViewById(rootView, id);
      if (chargeSetCon == null) {
        break missingId;
      }

      id = R.id.charging_icon;
      ImageView chargingIcon = ViewBindings.findChildViewById(rootView, id);
      if (chargingIcon == null) {
        break missingId;
      }

      id = R.id.charging_img;
      ImageView chargingImg = ViewBindings.findChildViewById(rootView, id);
      if (chargingImg == null) {
        break missingId;
      }

      id = R.id.data_current;
      TextView dataCurrent = ViewBindings.findChildViewById(rootView, id);
      if (dataCurrent == null) {
        break missingId;
      }

      id = R.id.data_elc;
      TextView dataElc = ViewBindings.findChildViewById(rootView, id);
      if (dataElc == null) {
        break missingId;
      }

      id = R.id.data_pow;
      TextView dataPow = ViewBindings.findChildViewById(rootView, id);
      if (dataPow == null) {
        break missingId;
      }

      id = R.id.data_vol;
      TextView dataVol = ViewBindings.findChildViewById(rootView, id);
      if (dataVol == null) {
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

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.err_img;
      ImageView errImg = ViewBindings.findChildViewById(rootView, id);
      if (errImg == null) {
        break missingId;
      }

      // The search uses the exact id expandableListView; a layout that names this view
      // expandable_list_view would fail here.
      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.free_img;
      ImageView freeImg = ViewBindings.findChildViewById(rootView, id);
      if (freeImg == null) {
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

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.offline_img;
      ImageView offlineImg = ViewBindings.findChildViewById(rootView, id);
      if (offlineImg == null) {
        break missingId;
      }

      id = R.id.persistent_time;
      TextView persistentTime = ViewBindings.findChildViewById(rootView, id);
      if (persistentTime == null) {
        break missingId;
      }

      id = R.id.regularly_nav;
      ImageView regularlyNav = ViewBindings.findChildViewById(rootView, id);
      if (regularlyNav == null) {
        break missingId;
      }

      id = R.id.regularly_time;
      TextView regularlyTime = ViewBindings.findChildViewById(rootView, id);
      if (regularlyTime == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.state_con;
      LinearLayout stateCon = ViewBindings.findChildViewById(rootView, id);
      if (stateCon == null) {
        break missingId;
      }

      id = R.id.state_free;
      LinearLayout stateFree = ViewBindings.findChildViewById(rootView, id);
      if (stateFree == null) {
        break missingId;
      }

      id = R.id.state_plug;
      // The result is cast to ConstraintLayout on assignment; a view with id state_plug of another
      // layout type fails here with ClassCastException.
      ConstraintLayout statePlug = ViewBindings.findChildViewById(rootView, id);
      if (statePlug == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.switch_charge_now;
      Switch switchChargeNow = ViewBindings.findChildViewById(rootView, id);
      if (switchChargeNow == null) {
        break missingId;
      }

      id = R.id.switch_charge_regularly;
      Switch switchChargeRegularly = ViewBindings.findChildViewById(rootView, id);
      if (switchChargeRegularly == null) {
        break missingId;
      }

      id = R.id.time_bar;
      TextView timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.tips_btn;
      LinearLayout tipsBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipsBtn == null) {
        break missingId;
      }

      id = R.id.toRecord;
      ImageView toRecord = ViewBindings.findChildViewById(rootView, id);
      if (toRecord == null) {
        break missingId;
      }

      id = R.id.to_regularly;
      LinearLayout toRegularly = ViewBindings.findChildViewById(rootView, id);
      if (toRegularly == null) {
        break missingId;
      }

      id = R.id.toSet;
      // This is the last check. If any of the forty-six ids is absent, control never reaches the
      // constructor call below.
      ImageView toSet = ViewBindings.findChildViewById(rootView, id);
      if (toSet == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. rootView is cast to LinearLayout only here,
      // after all the child checks. A root of another type therefore throws ClassCastException,
      // not the missing-view error.
      return new ActivityChargeDevBinding((LinearLayout) rootView, btnEndCharge, btnStartCharge,
          chargeBegin, chargeBeginTime, chargeEndCon, chargeEndImg, chargeImg, chargeImgEnd,
          chargeIngCon, chargeInvImg, chargeInvOfflineImg, chargeNow, chargeNowTips,
          chargeRegularly, chargeSetCon, chargingIcon, chargingImg, dataCurrent, dataElc, dataPow,
          dataVol, devName, disconnectTipsView, endTime, errImg, expandableListView, freeImg,
          headBar, iconBle, navBack, offlineImg, persistentTime, regularlyNav, regularlyTime,
          startTime, stateCon, stateFree, statePlug, stateText, switchChargeNow, switchChargeRegularly,
          timeBar, tipsBtn, toRecord, toRegularly, toSet);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example one
    // ending in id/charge_img. It throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

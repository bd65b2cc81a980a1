/*
 * Binds the views of the activity_charge_record layout, whose root must be a LinearLayout, to six
 * typed final fields. inflate builds the layout and passes the root to bind. bind looks up each
 * child by id and builds the object only when all six are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

public final class ActivityChargeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chargeNumData;

  @NonNull
  public final TextView elcData;

  @NonNull
  public final LinearLayout headBar;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final LinearLayout noData;

  /**
   * The view with id record_list must be a ListView or a subclass, or bind's typed lookup throws
   * ClassCastException.
   */
  @NonNull
  public final ListView recordList;

  private ActivityChargeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chargeNumData, @NonNull TextView elcData, @NonNull LinearLayout headBar,
      @NonNull ImageView navBack, @NonNull LinearLayout noData, @NonNull ListView recordList) {
    this.rootView = rootView;
    this.chargeNumData = chargeNumData;
    this.elcData = elcData;
    this.headBar = headBar;
    this.navBack = navBack;
    this.noData = noData;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout's own root is returned. When
    // attachToParent is true, the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_charge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break from any check skips the return and falls through to the error code below, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.charge_num_data;
      TextView chargeNumData = ViewBindings.findChildViewById(rootView, id);
      if (chargeNumData == null) {
        break missingId;
      }

      id = R.id.elc_data;
      TextView elcData = ViewBindings.findChildViewById(rootView, id);
      if (elcData == null) {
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

      id = R.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.record_list;
      ListView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      // rootView is cast here, after all six checks; a root of another type throws
      // ClassCastException.
      return new ActivityChargeRecordBinding((LinearLayout) rootView, chargeNumData, elcData,
          headBar, navBack, noData, recordList);
    }
    // For example, if no_data is absent, the first four lookups succeed and the exception message
    // names the resource id no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

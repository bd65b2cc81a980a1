/*
 * Binds one entry of the list_dev_item layout: a LinearLayout root holding nine named views of
 * text, image and layout types. inflate creates the tree and passes it to bind. bind resolves
 * eight children by id in a fixed order and takes the ninth, devListItem, from the root itself. A
 * binding is created only when all eight lookups succeed; the first failure ends bind with a
 * NullPointerException naming that id.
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

public final class ListDevItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bleDev;

  @NonNull
  public final TextView chargeState;

  @NonNull
  public final TextView chargeStateIcon;

  @NonNull
  public final ImageView devImg;

  /**
   * This is the same object as the private rootView field, because bind assigns it by casting the
   * root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout devListItem;

  @NonNull
  public final TextView devName;

  @NonNull
  public final TextView devSn;

  @NonNull
  public final TextView devSoc;

  @NonNull
  public final ImageView devSocImg;

  @NonNull
  public final ImageView devState;

  private ListDevItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bleDev,
      @NonNull TextView chargeState, @NonNull TextView chargeStateIcon, @NonNull ImageView devImg,
      @NonNull LinearLayout devListItem, @NonNull TextView devName, @NonNull TextView devSn,
      @NonNull TextView devSoc, @NonNull ImageView devSocImg, @NonNull ImageView devState) {
    this.rootView = rootView;
    this.bleDev = bleDev;
    this.chargeState = chargeState;
    this.chargeStateIcon = chargeStateIcon;
    this.devImg = devImg;
    this.devListItem = devListItem;
    this.devName = devName;
    this.devSn = devSn;
    this.devSoc = devSoc;
    this.devSocImg = devSocImg;
    this.devState = devState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDevItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDevItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens in one place, the addView below. That
    // call requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_dev_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDevItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.ble_dev;
      LinearLayout bleDev = ViewBindings.findChildViewById(rootView, id);
      if (bleDev == null) {
        break missingId;
      }

      id = R.id.charge_state;
      TextView chargeState = ViewBindings.findChildViewById(rootView, id);
      if (chargeState == null) {
        break missingId;
      }

      id = R.id.charge_state_icon;
      TextView chargeStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (chargeStateIcon == null) {
        break missingId;
      }

      id = R.id.dev_img;
      ImageView devImg = ViewBindings.findChildViewById(rootView, id);
      if (devImg == null) {
        break missingId;
      }

      // dev_list_item is the root's own id, so the root view is reused instead of searched for
      // among its descendants. This step has no missing case, so it has no null check and leaves
      // id unchanged.
      LinearLayout devListItem = (LinearLayout) rootView;

      id = R.id.dev_name;
      TextView devName = ViewBindings.findChildViewById(rootView, id);
      if (devName == null) {
        break missingId;
      }

      id = R.id.dev_sn;
      TextView devSn = ViewBindings.findChildViewById(rootView, id);
      if (devSn == null) {
        break missingId;
      }

      id = R.id.dev_soc;
      TextView devSoc = ViewBindings.findChildViewById(rootView, id);
      if (devSoc == null) {
        break missingId;
      }

      id = R.id.dev_soc_img;
      ImageView devSocImg = ViewBindings.findChildViewById(rootView, id);
      if (devSocImg == null) {
        break missingId;
      }

      id = R.id.dev_state;
      ImageView devState = ViewBindings.findChildViewById(rootView, id);
      if (devState == null) {
        break missingId;
      }

      // devListItem and the first argument are the same LinearLayout, so getRoot and devListItem
      // return one object.
      return new ListDevItemBinding((LinearLayout) rootView, bleDev, chargeState, chargeStateIcon,
          devImg, devListItem, devName, devSn, devSoc, devSocImg, devState);
    }
    // For example, with dev_name and dev_state both absent, the lookups stop at dev_name. id then
    // holds R.id.dev_name, and dev_soc, dev_soc_img and dev_state are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

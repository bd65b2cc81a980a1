/*
 * Binds the grid_view_layout item view: a LinearLayout root holding two TextViews, an ImageView
 * and a Switch. inflate builds the tree and can add it to a parent, and bind resolves the four
 * children by id in a fixed order. The binding is only created when all four are found. The first
 * absent id ends the search and is turned into a NullPointerException message.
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

public final class GridViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gridItemData;

  @NonNull
  public final ImageView gridItemImg;

  @NonNull
  public final TextView gridItemName;

  @NonNull
  public final Switch gridItemSwitch;

  private GridViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView gridItemData,
      @NonNull ImageView gridItemImg, @NonNull TextView gridItemName,
      @NonNull Switch gridItemSwitch) {
    this.rootView = rootView;
    this.gridItemData = gridItemData;
    this.gridItemImg = gridItemImg;
    this.gridItemName = gridItemName;
    this.gridItemSwitch = gridItemSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters to the inflated root, because
    // attachToRoot is false; the addView below does the attaching.
    View root = inflater.inflate(R.layout.grid_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // The ids are checked in the order data, img, name, switch, and the first miss is the one
    // reported. A layout lacking both grid_item_img and grid_item_switch reports grid_item_img.
    missingId: {
      id = R.id.grid_item_data;
      TextView gridItemData = ViewBindings.findChildViewById(rootView, id);
      if (gridItemData == null) {
        break missingId;
      }

      id = R.id.grid_item_img;
      ImageView gridItemImg = ViewBindings.findChildViewById(rootView, id);
      if (gridItemImg == null) {
        break missingId;
      }

      id = R.id.grid_item_name;
      TextView gridItemName = ViewBindings.findChildViewById(rootView, id);
      if (gridItemName == null) {
        break missingId;
      }

      id = R.id.grid_item_switch;
      Switch gridItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (gridItemSwitch == null) {
        break missingId;
      }

      // Each lookup above returned non-null, which keeps the @NonNull fields true. rootView must
      // be a LinearLayout for the cast to succeed.
      return new GridViewLayoutBinding((LinearLayout) rootView, gridItemData, gridItemImg,
          gridItemName, gridItemSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

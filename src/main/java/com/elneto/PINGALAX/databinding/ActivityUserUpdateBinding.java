/*
 * Gives typed access to the update button, header bar and back button of the activity_user_update
 * layout. The inflate overloads create the view tree and pass its root to bind. bind looks up the
 * three required children in order and passes them, with the root, to the private constructor. A
 * missing child results in a NullPointerException naming the first id that was not found.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

public final class ActivityUserUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is assumed to be a LinearLayout, and bind casts it after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The button found under the root. Its click handling is set up by whoever holds the binding.
   */
  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final LinearLayout headBar;

  @NonNull
  public final ImageView navBack;

  private ActivityUserUpdateBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull LinearLayout headBar, @NonNull ImageView navBack) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.headBar = headBar;
    this.navBack = navBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not built for any container, and the root
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand keeps the return value as the layout's
    // own root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_user_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserUpdateBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btn_update is searched first, so if it is missing the error names it, even when head_bar
      // and nav_back are also absent.
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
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

      return new ActivityUserUpdateBinding((LinearLayout) rootView, btnUpdate, headBar, navBack);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

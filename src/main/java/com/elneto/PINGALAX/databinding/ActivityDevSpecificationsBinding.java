/*
 * Gives typed access to the header bar and back button of the activity_dev_specifications layout.
 * The inflate overloads create the tree and delegate to bind, which looks up the two required
 * children in order. bind then builds the instance through the private constructor. The first id
 * that cannot be found is reported by resource name in a NullPointerException.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

public final class ActivityDevSpecificationsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast to LinearLayout in bind, so the layout's top element must be
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headBar;

  @NonNull
  public final ImageView navBack;

  private ActivityDevSpecificationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headBar, @NonNull ImageView navBack) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.navBack = navBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevSpecificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevSpecificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the manual addView below does. A true attachToParent with
    // a null parent therefore fails at that call.
    View root = inflater.inflate(R.layout.activity_dev_specifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevSpecificationsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for error reporting: if head_bar is missing, nav_back is never searched and
      // the message names head_bar even when both are absent.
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

      return new ActivityDevSpecificationsBinding((LinearLayout) rootView, headBar, navBack);
    }
    // id holds the last value assigned before the break, which is exactly the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

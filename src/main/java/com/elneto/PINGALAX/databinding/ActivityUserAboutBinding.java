/*
 * Gives typed access to the views of the activity_user_about layout: a header bar, back button,
 * two text views, a LinearLayout and an ImageView. The inflate overloads build the tree and hand
 * the root to bind. bind finds six required children in order and passes them to the private
 * constructor with the root cast to ConstraintLayout. When a child is absent, a
 * NullPointerException names the first missing id, and no binding is built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

public final class ActivityUserAboutBinding implements ViewBinding {
  /**
   * Top view returned by getRoot. It is cast to ConstraintLayout, so a layout with another root
   * type throws ClassCastException in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headBar;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView privacyCon;

  @NonNull
  public final TextView serviceCon;

  /**
   * Declared as a LinearLayout, so the view with id to_PINGALAX must be that type or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout toPINGALAX;

  @NonNull
  public final ImageView wxDialogShow;

  private ActivityUserAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headBar, @NonNull ImageView navBack, @NonNull TextView privacyCon,
      @NonNull TextView serviceCon, @NonNull LinearLayout toPINGALAX,
      @NonNull ImageView wxDialogShow) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.navBack = navBack;
    this.privacyCon = privacyCon;
    this.serviceCon = serviceCon;
    this.toPINGALAX = toPINGALAX;
    this.wxDialogShow = wxDialogShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The manual addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAboutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Six lookups run in this order, and each stops the block on null. If several views are
      // missing, only the earliest in this sequence is reported.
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

      id = R.id.privacy_con;
      TextView privacyCon = ViewBindings.findChildViewById(rootView, id);
      if (privacyCon == null) {
        break missingId;
      }

      id = R.id.service_con;
      TextView serviceCon = ViewBindings.findChildViewById(rootView, id);
      if (serviceCon == null) {
        break missingId;
      }

      // The id constant keeps the mixed case of its name, matching the field toPINGALAX.
      id = R.id.to_PINGALAX;
      LinearLayout toPINGALAX = ViewBindings.findChildViewById(rootView, id);
      if (toPINGALAX == null) {
        break missingId;
      }

      id = R.id.wx_dialog_show;
      ImageView wxDialogShow = ViewBindings.findChildViewById(rootView, id);
      if (wxDialogShow == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null, so no field of the new instance is
      // null.
      return new ActivityUserAboutBinding((ConstraintLayout) rootView, headBar, navBack,
          privacyCon, serviceCon, toPINGALAX, wxDialogShow);
    }
    // Example: if head_bar, nav_back and privacy_con are found but service_con is not, id is
    // R.id.service_con, and the message ends with package:id/service_con.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

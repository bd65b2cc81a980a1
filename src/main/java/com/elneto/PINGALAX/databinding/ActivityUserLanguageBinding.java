/*
 * Gives typed access to the activity_user_language layout: two LinearLayouts, two ImageViews, a
 * header bar and a back button. The inflate overloads produce the tree and delegate to bind. bind
 * resolves each required child in a fixed order and builds the instance through the private
 * constructor. The first absent id stops the process with a NullPointerException that carries its
 * resource name.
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

public final class ActivityUserLanguageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to LinearLayout after the six lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changeToEn;

  @NonNull
  public final LinearLayout changeToZh;

  @NonNull
  public final ImageView enSel;

  @NonNull
  public final LinearLayout headBar;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final ImageView zhSel;

  /**
   * Private, so every instance comes from bind with all six views already found.
   */
  private ActivityUserLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changeToEn, @NonNull LinearLayout changeToZh,
      @NonNull ImageView enSel, @NonNull LinearLayout headBar, @NonNull ImageView navBack,
      @NonNull ImageView zhSel) {
    this.rootView = rootView;
    this.changeToEn = changeToEn;
    this.changeToZh = changeToZh;
    this.enSel = enSel;
    this.headBar = headBar;
    this.navBack = navBack;
    this.zhSel = zhSel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The caller must add getRoot() to the
    // screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. If attachToParent is true, addView below attaches the
    // root instead, and a null parent then fails at that call.
    View root = inflater.inflate(R.layout.activity_user_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLanguageBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run change_to_en, change_to_zh, en_sel, head_bar, nav_back, then zh_sel. This
      // order decides which id is named when more than one is missing.
      id = R.id.change_to_en;
      LinearLayout changeToEn = ViewBindings.findChildViewById(rootView, id);
      if (changeToEn == null) {
        break missingId;
      }

      id = R.id.change_to_zh;
      LinearLayout changeToZh = ViewBindings.findChildViewById(rootView, id);
      if (changeToZh == null) {
        break missingId;
      }

      id = R.id.en_sel;
      ImageView enSel = ViewBindings.findChildViewById(rootView, id);
      if (enSel == null) {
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

      // Last lookup. Reaching the return below means none of the six searches came back null.
      id = R.id.zh_sel;
      ImageView zhSel = ViewBindings.findChildViewById(rootView, id);
      if (zhSel == null) {
        break missingId;
      }

      return new ActivityUserLanguageBinding((LinearLayout) rootView, changeToEn, changeToZh, enSel,
          headBar, navBack, zhSel);
    }
    // Example: if change_to_en is found but change_to_zh is not, the break leaves id as
    // R.id.change_to_zh, and the exception text ends with package:id/change_to_zh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

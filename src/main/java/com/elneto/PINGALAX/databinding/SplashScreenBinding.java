/*
 * Wraps the splash_screen view, whose root is a ConstraintLayout that is also exposed as the
 * public splash field. inflate builds the tree, and bind checks the root for null and casts it; no
 * child lookups happen.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elneto.PINGALAX.R;

public final class SplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout splash;

  private SplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout splash) {
    this.rootView = rootView;
    this.splash = splash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root carries the splash id itself, so it is reused here. A root of another type throws a
    // ClassCastException.
    ConstraintLayout splash = (ConstraintLayout) rootView;

    return new SplashScreenBinding((ConstraintLayout) rootView, splash);
  }
}

/*
 * Gives typed access to the header bar, back button and WebView of the activity_privacy layout.
 * The inflate overloads build the tree and pass the root to bind. bind looks up the three children
 * in order and builds the instance through the private constructor. The first view it cannot find
 * is named in a NullPointerException, and no partial binding is returned.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts it to LinearLayout after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headBar;

  @NonNull
  public final ImageView navBack;

  /**
   * The WebView found under the root. Its settings and content are left to the caller.
   */
  @NonNull
  public final WebView webView;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headBar,
      @NonNull ImageView navBack, @NonNull WebView webView) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.navBack = navBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The parent only supplies layout params, and
    // addView below adds the root when asked, so a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run head_bar, nav_back, then web_view, and stop at the first null, so later views
      // are not searched once one is missing.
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

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding((LinearLayout) rootView, headBar, navBack, webView);
    }
    // Example: if head_bar and nav_back are found but web_view is not, id is R.id.web_view, and
    // the message ends with a name of the form package:id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

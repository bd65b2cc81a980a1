/*
 * Gives typed access to the header bar, back button and WebView of the activity_service layout.
 * Either inflate overload creates the tree and then calls bind. bind resolves the three required
 * children in a fixed order and passes them to the private constructor. If any child is absent, a
 * NullPointerException names the first missing id instead of returning a binding.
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

public final class ActivityServiceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind assumes the layout's top element is a LinearLayout and casts to it
   * once every lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headBar;

  @NonNull
  public final ImageView navBack;

  /**
   * Holds the WebView found under the root. Nothing here configures it or loads content.
   */
  @NonNull
  public final WebView webView;

  private ActivityServiceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headBar,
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
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with a null parent and no attachment, leaving placement of the root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching happens by hand, so attachToParent
    // true only works with a non-null parent.
    View root = inflater.inflate(R.layout.activity_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.head_bar;
      LinearLayout headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      // Reached only when head_bar was found. Each step overwrites id before searching, which
      // keeps id equal to the view being looked for.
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

      return new ActivityServiceBinding((LinearLayout) rootView, headBar, navBack, webView);
    }
    // getResourceName converts the numeric id into a readable name of the form package:id/entry,
    // which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

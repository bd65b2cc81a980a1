/*
 * Gives typed access to the fragment_user layout: a LinearLayout root plus three LinearLayout
 * children. inflate creates the tree, and bind checks the three ids in turn. bind builds the
 * binding only when every one is present; otherwise it throws a NullPointerException that names
 * the first missing id.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headBar;

  @NonNull
  public final LinearLayout toAbout;

  @NonNull
  public final LinearLayout toLanguage;

  private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headBar,
      @NonNull LinearLayout toAbout, @NonNull LinearLayout toLanguage) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.toAbout = toAbout;
    this.toLanguage = toLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the inflated root is added at most once.
    // With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.head_bar;
      LinearLayout headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.toAbout;
      LinearLayout toAbout = ViewBindings.findChildViewById(rootView, id);
      if (toAbout == null) {
        break missingId;
      }

      id = R.id.toLanguage;
      LinearLayout toLanguage = ViewBindings.findChildViewById(rootView, id);
      if (toLanguage == null) {
        break missingId;
      }

      // The cast assumes the root of fragment_user is a LinearLayout; bind on any other view type
      // fails here with a ClassCastException.
      return new FragmentUserBinding((LinearLayout) rootView, headBar, toAbout, toLanguage);
    }
    // For example, if toAbout exists but toLanguage does not, id still holds R.id.toLanguage when
    // the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

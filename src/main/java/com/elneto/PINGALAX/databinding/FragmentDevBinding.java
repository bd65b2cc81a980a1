/*
 * Holds typed references to the views of the fragment_dev layout: a LinearLayout root and five
 * named descendants. Either inflate overload builds the view tree and hands it to bind. bind looks
 * up each required child by id and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Otherwise it calls the private constructor with every view
 * found, so callers can read the public final fields and getRoot instead of searching the tree
 * again.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

public final class FragmentDevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout devList;

  @NonNull
  public final LinearLayout headBar;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ConstraintLayout noDev;

  @NonNull
  public final ImageView toAdd;

  private FragmentDevBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout devList,
      @NonNull LinearLayout headBar, @NonNull ListView listView,
      @NonNull ConstraintLayout noDev, @NonNull ImageView toAdd) {
    this.rootView = rootView;
    this.devList = devList;
    this.headBar = headBar;
    this.listView = listView;
    this.noDev = noDev;
    this.toAdd = toAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root, so
    // the caller must add the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout parameters.
    // Attaching is done below by addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.dev_list;
      LinearLayout devList = ViewBindings.findChildViewById(rootView, id);
      if (devList == null) {
        break missingId;
      }

      id = R.id.head_bar;
      LinearLayout headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.no_dev;
      ConstraintLayout noDev = ViewBindings.findChildViewById(rootView, id);
      if (noDev == null) {
        break missingId;
      }

      id = R.id.toAdd;
      ImageView toAdd = ViewBindings.findChildViewById(rootView, id);
      if (toAdd == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the inflated root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new FragmentDevBinding((LinearLayout) rootView, devList, headBar, listView, noDev,
          toAdd);
    }
    // id holds the first missing id in lookup order: if head_bar and no_dev are both absent,
    // head_bar is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

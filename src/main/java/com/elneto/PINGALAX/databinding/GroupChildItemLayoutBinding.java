/*
 * Wraps the group_child_item_layout view, whose LinearLayout root holds one TextView. inflate
 * produces the tree and bind finds that single child. With only one lookup there is no labeled
 * block: a failed lookup throws at once.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

public final class GroupChildItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childName;

  private GroupChildItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView childName) {
    this.rootView = rootView;
    this.childName = childName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // leaving attachment to addView. addView requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.group_child_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChildItemLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.child_name;
    TextView childName = ViewBindings.findChildViewById(rootView, id);
    if (childName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout makes this cast throw a ClassCastException.
    return new GroupChildItemLayoutBinding((LinearLayout) rootView, childName);
  }
}

/*
 * Gives typed access to the list_item_layout view: a LinearLayout root with an ImageView and a
 * TextView. inflate builds the tree, and bind looks up the two children by id. bind returns a
 * binding only when both are present; otherwise it throws a NullPointerException that names the
 * first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

public final class ListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView devImg;

  @NonNull
  public final TextView textView;

  private ListItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView devImg,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.devImg = devImg;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, since attachToRoot is false. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.dev_img;
      ImageView devImg = ViewBindings.findChildViewById(rootView, id);
      if (devImg == null) {
        break missingId;
      }

      // This lookup is reached only after dev_img was found, so a layout missing both ids reports
      // dev_img.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the root of list_item_layout to be a LinearLayout.
      return new ListItemLayoutBinding((LinearLayout) rootView, devImg, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

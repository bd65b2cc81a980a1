/*
 * Gives typed access to the views of the activity_dev_set_name layout, so callers do not look each
 * one up by id. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * six required child views in a fixed order and hands them, with the root, to the private
 * constructor. If a view is absent, construction stops with a NullPointerException that names the
 * first missing id. Every reference is final, so an instance stays tied to the single tree it was
 * built from.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

public final class ActivityDevSetNameBinding implements ViewBinding {
  /**
   * The top of the tree, returned by getRoot. bind casts it to LinearLayout only after all lookups
   * succeed, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final TextView errText;

  @NonNull
  public final LinearLayout headBar;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final Button saveBtn;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ActivityDevSetNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearBtn,
      @NonNull TextView errText, @NonNull LinearLayout headBar, @NonNull EditText nameInput,
      @NonNull ImageView navBack, @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.errText = errText;
    this.headBar = headBar;
    this.nameInput = nameInput;
    this.navBack = navBack;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevSetNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // root stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevSetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done by
    // hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_dev_set_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevSetNameBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clear_btn;
      // findChildViewById returns a generic type that is cast on assignment, so a view with this
      // id but a different class throws ClassCastException rather than breaking out.
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.err_text;
      TextView errText = ViewBindings.findChildViewById(rootView, id);
      if (errText == null) {
        break missingId;
      }

      id = R.id.head_bar;
      LinearLayout headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      return new ActivityDevSetNameBinding((LinearLayout) rootView, clearBtn, errText, headBar,
          nameInput, navBack, saveBtn);
    }
    // Example: clear_btn is found but err_text is not, so id still holds R.id.err_text.
    // getResourceName turns it into a name of the form package:id/err_text, and that name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

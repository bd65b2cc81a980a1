/*
 * Gives typed access to the activity_dev_add layout through fourteen final fields covering the
 * root itself, buttons, text, images, a ScrollView, a RecyclerView and nested ConstraintLayout and
 * LinearLayout containers. Both inflate overloads create the tree and pass it to bind. bind takes
 * the root as one field and finds the other thirteen by ID before calling the private constructor.
 * The result holds only final references, so it stays tied to the one tree it was built from.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

public final class ActivityDevAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root view itself, so this field and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout addActivity;

  @NonNull
  public final ImageView bleSearch;

  @NonNull
  public final TextView devNumText;

  @NonNull
  public final LinearLayout headBar;

  @NonNull
  public final ConstraintLayout mainCon;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final Button reBtn;

  /**
   * Typed as RecyclerView, so the layout must declare that class at recycler_View; any other class
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout researchPopup;

  @NonNull
  public final LinearLayout searchAniCon;

  @NonNull
  public final ScrollView searchMain;

  @NonNull
  public final Button searchNearDevice;

  @NonNull
  public final LinearLayout searchNumCon;

  @NonNull
  public final LinearLayout searchResCon;

  /**
   * Private, so instances exist only once bind has found every child; rootView and addActivity
   * arrive as the same object.
   */
  private ActivityDevAddBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addActivity,
      @NonNull ImageView bleSearch, @NonNull TextView devNumText, @NonNull LinearLayout headBar,
      @NonNull ConstraintLayout mainCon, @NonNull ImageView navBack, @NonNull Button reBtn,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout researchPopup,
      @NonNull LinearLayout searchAniCon, @NonNull ScrollView searchMain,
      @NonNull Button searchNearDevice, @NonNull LinearLayout searchNumCon,
      @NonNull LinearLayout searchResCon) {
    this.rootView = rootView;
    this.addActivity = addActivity;
    this.bleSearch = bleSearch;
    this.devNumText = devNumText;
    this.headBar = headBar;
    this.mainCon = mainCon;
    this.navBack = navBack;
    this.reBtn = reBtn;
    this.recyclerView = recyclerView;
    this.researchPopup = researchPopup;
    this.searchAniCon = searchAniCon;
    this.searchMain = searchMain;
    this.searchNearDevice = searchNearDevice;
    this.searchNumCon = searchNumCon;
    this.searchResCon = searchResCon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the detached root gets no layout params from its
    // top-level layout_ attributes until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent serves only to build layout params; addView attaches
    // afterwards and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dev_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevAddBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error message.
    int id;
    missingId: {
      // Taken from the root directly, since findChildViewById skips the root and searches only
      // below it; the cast throws ClassCastException before any lookup if the root is not a
      // LinearLayout.
      LinearLayout addActivity = (LinearLayout) rootView;

      // From here lookups run in order, so the first absent ID is the one reported: with re_btn
      // and search_main both missing, the error names re_btn.
      id = R.id.ble_search;
      ImageView bleSearch = ViewBindings.findChildViewById(rootView, id);
      if (bleSearch == null) {
        break missingId;
      }

      id = R.id.dev_num_text;
      TextView devNumText = ViewBindings.findChildViewById(rootView, id);
      if (devNumText == null) {
        break missingId;
      }

      id = R.id.head_bar;
      LinearLayout headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.main_con;
      ConstraintLayout mainCon = ViewBindings.findChildViewById(rootView, id);
      if (mainCon == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.re_btn;
      Button reBtn = ViewBindings.findChildViewById(rootView, id);
      if (reBtn == null) {
        break missingId;
      }

      id = R.id.recycler_View;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.research_popup;
      ConstraintLayout researchPopup = ViewBindings.findChildViewById(rootView, id);
      if (researchPopup == null) {
        break missingId;
      }

      id = R.id.search_ani_con;
      LinearLayout searchAniCon = ViewBindings.findChildViewById(rootView, id);
      if (searchAniCon == null) {
        break missingId;
      }

      id = R.id.search_main;
      ScrollView searchMain = ViewBindings.findChildViewById(rootView, id);
      if (searchMain == null) {
        break missingId;
      }

      id = R.id.search_near_device;
      Button searchNearDevice = ViewBindings.findChildViewById(rootView, id);
      if (searchNearDevice == null) {
        break missingId;
      }

      id = R.id.search_num_con;
      LinearLayout searchNumCon = ViewBindings.findChildViewById(rootView, id);
      if (searchNumCon == null) {
        break missingId;
      }

      id = R.id.search_res_con;
      LinearLayout searchResCon = ViewBindings.findChildViewById(rootView, id);
      if (searchResCon == null) {
        break missingId;
      }

      // rootView is cast again here; because addActivity already holds that same reference, the
      // first two constructor arguments are identical.
      return new ActivityDevAddBinding((LinearLayout) rootView, addActivity, bleSearch, devNumText,
          headBar, mainCon, navBack, reBtn, recyclerView, researchPopup, searchAniCon, searchMain,
          searchNearDevice, searchNumCon, searchResCon);
    }
    // Reached only via a break, with id set to the lookup that failed; getResourceName turns it
    // into the full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

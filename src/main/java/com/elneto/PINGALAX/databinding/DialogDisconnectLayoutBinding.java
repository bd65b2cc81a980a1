/*
 * Binds the dialog_disconnect_layout layout: a LinearLayout root with a btn_knew button, four
 * disconnect_popup_con text views, a first_con text view and a title_tips text view. The inflate
 * overloads load the layout and pass its root to bind. bind resolves btn_knew, takes the root as
 * disconnectPopup, then resolves the six text views in order. Any child not found ends bind with a
 * NullPointerException naming that id; otherwise every field is set.
 */
package com.elneto.PINGALAX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneto.PINGALAX.R;

public final class DialogDisconnectLayoutBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final Button btnKnew;

/**
 * Holds the same object as rootView, which bind passes twice, so changes made through either field
 * affect the one root view.
 */
@NonNull
public final LinearLayout disconnectPopup;

@NonNull
public final TextView disconnectPopupCon1;

@NonNull
public final TextView disconnectPopupCon2;

@NonNull
public final TextView disconnectPopupCon3;

@NonNull
public final TextView disconnectPopupCon4;

@NonNull
public final TextView firstCon;

@NonNull
public final TextView titleTips;

private DialogDisconnectLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnKnew,
    @NonNull LinearLayout disconnectPopup, @NonNull TextView disconnectPopupCon1,
    @NonNull TextView disconnectPopupCon2, @NonNull TextView disconnectPopupCon3,
    @NonNull TextView disconnectPopupCon4, @NonNull TextView firstCon,
    @NonNull TextView titleTips) {
  this.rootView = rootView;
  this.btnKnew = btnKnew;
  this.disconnectPopup = disconnectPopup;
  this.disconnectPopupCon1 = disconnectPopupCon1;
  this.disconnectPopupCon2 = disconnectPopupCon2;
  this.disconnectPopupCon3 = disconnectPopupCon3;
  this.disconnectPopupCon4 = disconnectPopupCon4;
  this.firstCon = firstCon;
  this.titleTips = titleTips;
}

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogDisconnectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogDisconnectLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent, if given, only supplies layout params; attaching is left to addView so the root,
  // not the parent, is bound.
  View root = inflater.inflate(R.layout.dialog_disconnect_layout, parent, false);
  // A null parent with attachToParent true throws NullPointerException at addView.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogDisconnectLayoutBinding bind(@NonNull View rootView) {
  // A failed lookup breaks out with the id of the missing view.
  int id;
  // Lookups assign id first, so a break leaves id on the first absent child; if
  // disconnect_popup_con3 is missing, btn_knew, con1 and con2 pass and the message names con3.
  missingId: {
    id = R.id.btn_knew;
    Button btnKnew = ViewBindings.findChildViewById(rootView, id);
    if (btnKnew == null) {
      break missingId;
    }

    // The root is used directly instead of being found by id, so this step cannot fail the lookup
    // but does require the root to be a LinearLayout, throwing ClassCastException otherwise.
    LinearLayout disconnectPopup = (LinearLayout) rootView;

    id = R.id.disconnect_popup_con1;
    TextView disconnectPopupCon1 = ViewBindings.findChildViewById(rootView, id);
    if (disconnectPopupCon1 == null) {
      break missingId;
    }

    id = R.id.disconnect_popup_con2;
    TextView disconnectPopupCon2 = ViewBindings.findChildViewById(rootView, id);
    if (disconnectPopupCon2 == null) {
      break missingId;
    }

    id = R.id.disconnect_popup_con3;
    TextView disconnectPopupCon3 = ViewBindings.findChildViewById(rootView, id);
    if (disconnectPopupCon3 == null) {
      break missingId;
    }

    id = R.id.disconnect_popup_con4;
    TextView disconnectPopupCon4 = ViewBindings.findChildViewById(rootView, id);
    if (disconnectPopupCon4 == null) {
      break missingId;
    }

    id = R.id.first_con;
    TextView firstCon = ViewBindings.findChildViewById(rootView, id);
    if (firstCon == null) {
      break missingId;
    }

    id = R.id.title_tips;
    TextView titleTips = ViewBindings.findChildViewById(rootView, id);
    if (titleTips == null) {
      break missingId;
    }

    return new DialogDisconnectLayoutBinding((LinearLayout) rootView, btnKnew, disconnectPopup,
        disconnectPopupCon1, disconnectPopupCon2, disconnectPopupCon3, disconnectPopupCon4,
        firstCon, titleTips);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

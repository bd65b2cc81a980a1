/*
 * Owns one DevAddActivity.CustomDialog per helper and shows or dismisses that same instance, so
 * show and close must be called on the same helper.
 */
package com.elneto.PINGALAX.adapters;

import android.content.Context;

import com.elneto.PINGALAX.activities.DevAddActivity;

public class DialogHelper {

    private final DevAddActivity.CustomDialog dialog;

    public DialogHelper(Context context){
        dialog = new DevAddActivity.CustomDialog(context);
    }

    public void dialogShow(){
        dialog.show();

    }

    public void dialogClose(){
        dialog.dismiss();
    }


}

/*
 * Shows a dialog for choosing a profile photo from the gallery or the camera, styled with the
 * stored secondary color. onCreateDialog looks up the fragment tagged UserProfile and keeps it in
 * a field. The OK handler then either runs the storage-permission flow that ends in
 * startGalleryIntent, or hands the camera choice to that fragment. Results reach that fragment
 * rather than this dialog, because the picker is started through its myStartActivityForResult.
 */
package com.callazo.solucioneselectronica.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.userprofile.UserProfileFragment;

import java.util.ArrayList;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

/**
 * Holds the Activity passed to its constructor. A no-argument constructor is also present, so
 * the framework can recreate this fragment after a process restart.
 */
public class ListSingleDialog extends DialogFragment {
    /**
     * Resolved anew in each onCreateDialog. The permission callbacks below cast it to
     * UserProfileFragment without checking, so they rely on the tag naming one.
     */
    Fragment fragment;
    Activity mActivity;
    UserPreferences userPreferences;

    public ListSingleDialog() {
    }

    public ListSingleDialog(Activity activity) {
        mActivity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        userPreferences = new UserPreferences(getActivity());
        fragment = requireFragmentManager().findFragmentByTag("UserProfile");
        // The labels are HTML so that Html.fromHtml can color the buttons with the secondary
        // color.
        String ok = "<font color='" + userPreferences.getSecondaryColor() + "'>" + getResources().getString(R.string.text_ok) + "</font>";
        String cancelStr = "<font color='" + userPreferences.getSecondaryColor() + "'>" + getResources().getString(R.string.text_cancel) + "</font>";
        AlertDialog.Builder adb = new AlertDialog.Builder(requireActivity());
        TextView textView = new TextView(getActivity());
        textView.setText("Profile Photo");
        textView.setPadding(60, 40, 20, 20);
        textView.setTextSize(20);
        textView.setBackgroundColor(Color.WHITE);
        ThemeUtils.setTextColor(textView);
        adb.setCustomTitle(textView);


        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_layout_choose, null);
        adb.setView(view);
        final RadioGroup rg = view.findViewById(R.id.rg_choose_action);
        RadioButton rb_gallery = view.findViewById(R.id.rb_gallery);
        RadioButton rb_capture_photo = view.findViewById(R.id.rb_capture_photo);
        manageRBTheme(rb_capture_photo);
        manageRBTheme(rb_gallery);
        // Gallery starts checked, so the OK handler has a selection even if the user changes
        // nothing.
        rb_gallery.setChecked(true);
        adb.setPositiveButton(Html.fromHtml(ok), (dialogInterface, which) -> {
            int id = rg.getCheckedRadioButtonId();
            if (id == R.id.rb_gallery) {
                askForReadWritePermission();
            } else if (id == R.id.rb_capture_photo) {
                if (fragment instanceof UserProfileFragment) {
                    ((UserProfileFragment) fragment).askForCameraPermission();
                }
            }
        });
        adb.setNegativeButton(Html.fromHtml(cancelStr), (dialogInterface, which) -> {
            dismiss();
        });

        AlertDialog alertDialog = adb.create();
        // Typefaces are set in the show listener because AlertDialog creates its buttons only when
        // it is shown; getButton would return null right after create().
        alertDialog.setOnShowListener(d -> {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT_BOLD);
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(Typeface.DEFAULT_BOLD);
        });
        return alertDialog;
    }

    /**
     * Tints with the secondary color for both the unchecked (-state_checked) and checked states,
     * so the tint does not change with selection. An unparseable color string throws
     * IllegalArgumentException.
     */
    public void manageRBTheme(RadioButton rb) {
        UserPreferences pref = new UserPreferences(rb.getContext());
        CompoundButtonCompat.setButtonTintList(rb, new ColorStateList(
                new int[][]
                        {
                                {-android.R.attr.state_checked},
                                {android.R.attr.state_checked}

                        },
                new int[]
                        {
                                Color.parseColor(pref.getSecondaryColor()),
                                Color.parseColor(pref.getSecondaryColor())

                        }
        ));
    }

    /**
     * Opens the picker at once when PermissionUtils reports CAMERA as granted. Otherwise it
     * requests read and write storage and opens the picker on a grant, or lets the fragment show
     * its denied-forever dialog. With askAgain on, the rationale prompt is delegated to the
     * fragment's showCameraPermissionDialog.
     */
    public void askForReadWritePermission() {
        if (rebus.permissionutils.PermissionUtils.isGranted(getActivity(), PermissionEnum.CAMERA)) {
            startGalleryIntent();
        } else {
            PermissionManager.Builder()
                    .permission(PermissionEnum.READ_EXTERNAL_STORAGE, PermissionEnum.WRITE_EXTERNAL_STORAGE)
                    .callback(new FullCallback() {
                        @Override
                        public void result(ArrayList<PermissionEnum> permissionsGranted,
                                           ArrayList<PermissionEnum> permissionsDenied,
                                           ArrayList<PermissionEnum> permissionsDeniedForever,
                                           ArrayList<PermissionEnum> permissionsAsked) {
                            // One grant out of the two requested is enough, so a partly denied
                            // request still opens the picker.
                            if (permissionsGranted.size() > 0) {
                                startGalleryIntent();
                            } else if (permissionsDeniedForever.size() > 0) {
                                ((UserProfileFragment) fragment).showDialogDeniedForever();
                            }
                        }
                    }).askAgain(true)
                    .askAgainCallback(new AskAgainCallback() {
                        @Override
                        public void showRequestPermission(AskAgainCallback.UserResponse response) {
                            ((UserProfileFragment) fragment).showCameraPermissionDialog(response);
                        }
                    })
                    .ask(getActivity());
        }
    }

    /**
     * Requests any openable image and starts it through the fragment with request code 101, so the
     * fragment's result handling receives the pick. Nothing happens if the tagged fragment is not
     * a UserProfileFragment.
     */
    void startGalleryIntent() {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (fragment instanceof UserProfileFragment) {
            ((UserProfileFragment) fragment).myStartActivityForResult(i, 101);
        }
    }
}

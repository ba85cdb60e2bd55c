package com.callazo.solucioneselectronica.utility;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.callazo.solucioneselectronica.R;

/**
 * Fragment transactions into HomeActivity's container; each one is put on the back stack under
 * its tag, so Back returns to the previous screen.
 */
public class FragmentUtils {

    /**
     * Shows the fragment on top of the current one, which stays in the container underneath.
     */
    public static void addFragment(AppCompatActivity activity, Fragment fragment, String tag) {
        // The tag names both the fragment, for findFragmentByTag, and the back-stack entry, for
        // popBackStack.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Removes what the container holds and shows the fragment; Back reverses the replace. commit()
     * throws once the activity has saved its state, which is the case replaceFragmentPS covers.
     */
    public static void replaceFragment(AppCompatActivity activity, Fragment fragment, String tag) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Like replaceFragment, but may run after the activity saved its state (as when a network
     * reply arrives late); the transaction is then lost if the activity is recreated.
     */
    public static void replaceFragmentPS(AppCompatActivity activity, Fragment fragment, String tag) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }
}

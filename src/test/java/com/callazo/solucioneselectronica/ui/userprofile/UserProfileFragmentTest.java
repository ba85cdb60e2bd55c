/*
 * Tests the profile screen that the drawer header of a logged-in Home opens. openProfile clicks
 * the header and waits until a UserProfileFragment fills fragment_container. Each test edits
 * fields through the fragment's binding and presses saveRoot. It then checks the outcome with a
 * fresh login through host.post, in UserPreferences, in the dialog shown, or in files the save
 * writes.
 */
package com.callazo.solucioneselectronica.ui.userprofile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest {

    /**
     * Made new in setUp and stopped in tearDown, so account changes never reach another test.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** New names and the newsletter choice are saved on the server and shown in the drawer; the customer stays logged in. */
    @Test
    public void namesAndNewsletterAreSaved() throws Exception {
        HomeActivity home = AppHost.logIn();
        UserProfileFragment profile = openProfile(home);
        profile.binding.etFName.setText("Berta");
        profile.binding.etLName.setText("Ruiz");
        // Unchecking the box must be stored on the server as is_subscribed "0".
        profile.binding.cbSubscribe.setChecked(false);
        profile.binding.saveRoot.performClick();
        // The save finishes after the click, so the test waits until the new first name reaches
        // the preferences.
        AppHost.runUntil(() -> "Berta".equals(new UserPreferences(home).getFirstName()));

        // A fresh login reply shows what the server now stores for the customer.
        String login = host.post("customer/login", "email", "cliente@tienda.example", "password", "cliente1234");
        assertTrue(login, login.contains("\"firstname\":\"Berta\"") && login.contains("\"is_subscribed\":\"0\""));
        assertTrue(new UserPreferences(home).isLoggedIn());
        assertTrue(home.binding.tvUsername.getText().toString().contains("Berta Ruiz"));
    }

    /** A new password is saved on the server, and the customer is logged out to sign in again. */
    @Test
    public void passwordChangeLogsOut() throws Exception {
        HomeActivity home = AppHost.logIn();
        UserProfileFragment profile = openProfile(home);
        // The password switch is turned on before the three password fields are filled.
        profile.binding.swChangePassword.performClick();
        profile.binding.etCurrentPassword.setText("cliente1234");
        profile.binding.etNewPassword.setText("Nueva12345");
        profile.binding.etNewConfirmPassword.setText("Nueva12345");
        profile.binding.saveRoot.performClick();

        // After saving, the app moves to the login screen with the session ended.
        LoginActivity login = AppHost.startNext(LoginActivity.class);
        assertFalse(new UserPreferences(login).isLoggedIn());
        // The new password must now be accepted by the server.
        assertTrue(host.post("customer/login", "email", "cliente@tienda.example", "password", "Nueva12345")
                .contains("\"status\":\"true\""));
    }

    /** The current password is checked before sending; a taken e-mail is refused with the server's message. */
    @Test
    public void wrongCurrentPasswordOrTakenEmailIsRefused() throws Exception {
        // A second account with the e-mail used below is registered first, so that address is
        // already taken.
        host.post("customer/register", "firstname", "Otra", "lastname", "Cuenta", "email", "otra@tienda.example",
                "password", "Otra12345");
        HomeActivity home = AppHost.logIn();
        UserProfileFragment profile = openProfile(home);
        profile.binding.swChangePassword.performClick();
        // A wrong current password; the field's error is read right after the click with no
        // polling, so it is set before any request.
        profile.binding.etCurrentPassword.setText("otraclave1");
        profile.binding.saveRoot.performClick();
        assertEquals(home.getString(R.string.invalid_old_password), String.valueOf(profile.binding.etCurrentPassword.getError()));

        // Turning the password switch off again means the second save changes only the e-mail, and
        // it is given the right current password.
        profile.binding.swChangePassword.performClick();
        profile.binding.swChangeEmail.performClick();
        profile.binding.etEmail.setText("otra@tienda.example");
        profile.binding.etCurrentPassword.setText("cliente1234");
        profile.binding.saveRoot.performClick();
        // Waits for a shown dialog that has a message view, whose text must match the server's
        // refusal exactly.
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("Ya existe una cuenta con el correo otra@tienda.example.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // A refused change leaves the customer logged in.
        assertTrue(new UserPreferences(home).isLoggedIn());
    }

    /** A picked photo is shown, and saving keeps it for the profile and the drawer. */
    @Test
    public void pickedPhotoIsKept() throws Exception {
        HomeActivity home = AppHost.logIn();
        UserProfileFragment profile = openProfile(home);
        profile.binding.btnEditProfilePic.performClick();
        // The picker is started for result on Home, which hosts the fragment, so its result is
        // delivered back through Home.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());

        // A real 40 by 40 JPEG is written so the fragment has an image it can decode into
        // profile.bitmap.
        File photo = new File(home.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picked file's Uri is returned as the data of the picker's result.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(profile.bitmap);
        profile.binding.saveRoot.performClick();
        // Saving stores the image in the preferences and writes profile_compressed.jpg in the
        // files folder.
        AppHost.runUntil(() -> !new UserPreferences(home).getBitmapProfileImage().isEmpty());
        assertTrue(new File(home.getFilesDir(), "profile_compressed.jpg").exists());
    }

    /**
     * The click adds the fragment later, so the lookup waits until fragment_container holds a
     * UserProfileFragment.
     */
    private static UserProfileFragment openProfile(HomeActivity home) {
        home.binding.drawerHeader.performClick();
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof UserProfileFragment);
        return (UserProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}

/*
 * Tests the forgot-password screen, reached through Splash, Home as a guest, the drawer header's
 * login and its forgot-password link. submit() types an address, clicks submit and returns the
 * alert text that AppHost.alert() reads, so each reply from the host's server is compared word for
 * word. tearDown stops that server after each test.
 */
package com.callazo.solucioneselectronica.ui.forgotpassword;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** From the login screen: the server's answer is shown, and its OK closes the screen. */
    @Test
    public void resetRequestShowsTheServersAnswer() {
        ForgotPasswordActivity forgot = openForgotPassword();

        // A known address gets the server's confirmation, which names that address.
        assertEquals("Te enviamos a cliente@tienda.example un enlace para restablecer tu contraseña.",
                submit(forgot, "cliente@tienda.example"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing OK on the dialog finishes the screen; the test polls because this need not
        // happen at once.
        AppHost.runUntil(forgot::isFinishing);
    }

    /** An unknown address gets the server's refusal and the screen stays; a malformed one is refused before sending. */
    @Test
    public void unknownOrMalformedAddressIsRefused() {
        ForgotPasswordActivity forgot = openForgotPassword();
        assertEquals("No hay una cuenta con el correo nadie@tienda.example.", submit(forgot, "nadie@tienda.example"));
        // After a refusal the screen stays open, so the user can type another address.
        assertFalse(forgot.isFinishing());

        EditText email = forgot.findViewById(R.id.etEmail);
        // "nadie@" has no domain, so the field gets an error and no request is made.
        email.setText("nadie@");
        forgot.findViewById(R.id.btnSubmit).performClick();
        assertEquals(forgot.getString(R.string.correct_email_address), String.valueOf(email.getError()));
    }

    /** The start: Splash, Home as a guest, the drawer header's login, then its forgot-password link. */
    private static ForgotPasswordActivity openForgotPassword() {
        AppHost.startHome().binding.drawerHeader.performClick();
        AppHost.startNext(LoginActivity.class).findViewById(R.id.tvForgotPassword).performClick();
        return AppHost.startNext(ForgotPasswordActivity.class);
    }

    private static String submit(ForgotPasswordActivity forgot, String address) {
        ((EditText) forgot.findViewById(R.id.etEmail)).setText(address);
        forgot.findViewById(R.id.btnSubmit).performClick();
        return AppHost.alert();
    }
}

/*
 * Robolectric tests of customer sign-up against the server held by AppHost. One walks from the
 * login screen through the privacy page and a successful registration back to Home; one is refused
 * for an email already on the server; one checks the form's local rules. Activities are built by
 * hand from the intents the previous screen started, and results go back through receiveResult,
 * since Robolectric starts no activity by itself.
 */
package com.callazo.solucioneselectronica.ui.registration;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.utility.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /**
     * From the login screen: a new customer reads the store's privacy page, accepts the terms and is created, logged
     * in and sent on to Home.
     */
    @Test
    public void newCustomerIsCreatedAndLoggedIn() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tvSignUp).performClick();
        // Sign-up is started for a result, so its intent is taken from the for-result queue and
        // answered later.
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, asked.intent).setup().get();
        registration.findViewById(R.id.tvLink).performClick();
        // The privacy text is loaded through loadDataWithBaseURL, so the WebView shadow's last
        // such call holds the page to check.
        assertTrue(shadowOf((WebView) registration.findViewById(R.id.wvPrivacy)).getLastLoadDataWithBaseURL().data
                .contains("Usamos tus datos solo para procesar tus pedidos."));

        fill(registration, "Ana", "Pérez", "ana@correo.example", "Secreta123", "Secreta123");
        ((CheckBox) registration.findViewById(R.id.cbTerms)).setChecked(true);
        registration.findViewById(R.id.btnSubmit).performClick();
        // Finishing marks a completed registration; the checks below read what it left in the
        // preferences.
        AppHost.runUntil(registration::isFinishing);

        UserPreferences prefs = new UserPreferences(registration);
        assertTrue(prefs.isLoggedIn());
        assertEquals("Ana", prefs.getFirstName());
        assertEquals("ana@correo.example", prefs.getEmailId());
        // A non-empty session id shows the app holds a server session after sign-up.
        assertFalse(prefs.getSessionId().isEmpty());
        // Logging in on the server with the new credentials proves the account exists there, not
        // only in local preferences.
        assertTrue(host.post("customer/login", "email", "ana@correo.example", "password", "Secreta123")
                .contains("\"status\":\"true\""));

        // Only the result code goes back; login then starts Home and finishes itself.
        shadowOf(login).receiveResult(asked.intent, shadowOf(registration).getResultCode(), null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void takenEmailIsRefusedWithTheServersMessage() {
        RegistrationActivity registration = openRegistration();
        // This email already has an account on the server, so the form passes the local rules and
        // is refused by the server.
        fill(registration, "Roberta", "Núñez", "cliente@tienda.example", "Secreta123", "Secreta123");
        ((CheckBox) registration.findViewById(R.id.cbTerms)).setChecked(true);
        registration.findViewById(R.id.btnSubmit).performClick();
        // The server's refusal is shown word for word in an alert.
        assertEquals("Ya existe una cuenta con el correo cliente@tienda.example.", AppHost.alert());
        assertFalse(new UserPreferences(registration).isLoggedIn());
        assertFalse(registration.isFinishing());
    }

    /** Mismatched passwords, a weak password and unaccepted terms are refused before anything is sent. */
    @Test
    public void formRulesRefuseBeforeSending() {
        RegistrationActivity registration = openRegistration();
        // Each step changes one field of a valid form, so only one rule can fail; here the
        // confirmation differs by one character.
        fill(registration, "Ana", "Pérez", "ana@correo.example", "Secreta123", "Secreta124");
        registration.findViewById(R.id.btnSubmit).performClick();
        assertEquals(registration.getString(R.string.must_match_confirm_password), error(registration, R.id.etConfirmPassword));

        // An all-lowercase password fails the pattern that the mixed-case one passes.
        fill(registration, "Ana", "Pérez", "ana@correo.example", "secreta123", "secreta123");
        registration.findViewById(R.id.btnSubmit).performClick();
        assertEquals(registration.getString(R.string.pass_pattern), error(registration, R.id.etPassword));

        // An address without a dot in its domain fails the email check.
        fill(registration, "Ana", "Pérez", "ana@correo", "Secreta123", "Secreta123");
        registration.findViewById(R.id.btnSubmit).performClick();
        assertEquals(registration.getString(R.string.required_valid_email), error(registration, R.id.etEmail));

        // With every field valid but the terms unchecked, only a toast refuses; no dialog appears,
        // as nothing is sent.
        fill(registration, "Ana", "Pérez", "ana@correo.example", "Secreta123", "Secreta123");
        registration.findViewById(R.id.btnSubmit).performClick();
        assertEquals(registration.getString(R.string.accept_terms_and_conditions), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(registration.isFinishing());
    }

    /** The start: Splash, Home as a guest, then the drawer header's login. */
    private static LoginActivity openLogin() {
        AppHost.startHome().binding.drawerHeader.performClick();
        return AppHost.startNext(LoginActivity.class);
    }

    private static RegistrationActivity openRegistration() {
        openLogin().findViewById(R.id.tvSignUp).performClick();
        return AppHost.startNext(RegistrationActivity.class);
    }

    private static void fill(Activity screen, String first, String last, String email, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.etFirstName)).setText(first);
        ((EditText) screen.findViewById(R.id.etLastName)).setText(last);
        ((EditText) screen.findViewById(R.id.etEmail)).setText(email);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(password);
        ((EditText) screen.findViewById(R.id.etConfirmPassword)).setText(confirm);
    }

    private static String error(Activity screen, int field) {
        // getError returns a CharSequence or null; String.valueOf makes it comparable with the
        // string resource and turns a missing error into the text null.
        return String.valueOf(((EditText) screen.findViewById(field)).getError());
    }
}

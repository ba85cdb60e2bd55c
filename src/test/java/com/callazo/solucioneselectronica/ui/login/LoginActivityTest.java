/*
 * Tests login and logout against the host's server. Tests start the app through AppHost from Home
 * as a guest or from the drawer's login. host.post calls the server directly to prepare state,
 * such as a cart, or to check it afterwards, such as whether a customer exists or a session has
 * ended. Local results are read back through UserPreferences and DBController.
 */
package com.callazo.solucioneselectronica.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.NoDataFoundView;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.userprofile.UserProfileFragment;
import com.callazo.solucioneselectronica.utility.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Each test creates its own host, and tearDown stops that host's server.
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

    /** The profile asks a guest to log in; the customer comes back to it logged in, with session, cart and addresses. */
    @Test
    public void loginFromProfileKeepsTheSessionAndReturnsToTheProfile() throws Exception {
        // the customer's cart on the server already holds two items
        String session = host.post("customer/login", "email", "cliente@tienda.example", "password", "cliente1234")
                .replaceAll(".*\"sessionid\":\"([^\"]+)\".*", "$1");
        // Uses the session id cut out of the login JSON by the regex to put two units of product
        // 1003 in the server-side cart, so a later login should report a cart count of "2".
        host.post("cart/addtocart", "sessionid", session, "product", "1003", "qty", "2", "type", "simple", "options", "{}");

        HomeActivity home = AppHost.startHome();
        // Bottom-bar item 2 opens the profile, which for a guest shows the NoDataFoundView with a
        // login button.
        home.binding.bottomNavigationView.findViewById(2).performClick();
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof UserProfileFragment);
        // The profile's view is kept, so the same view can be checked once the login result
        // arrives.
        View profile = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        ((NoDataFoundView) profile.findViewById(R.id.noDataFoundView)).getButton().performClick();

        // The login request is captured so its result can be delivered to Home by hand later.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        AppHost.logIn(login);
        AppHost.runUntil(login::isFinishing);

        UserPreferences prefs = new UserPreferences(login);
        assertTrue(prefs.isLoggedIn());
        assertFalse(prefs.getSessionId().isEmpty());
        assertEquals("Roberta", prefs.getFirstName());
        // "2" is the quantity added to the cart on the server before this login.
        assertEquals("2", prefs.getCartCount());
        assertTrue(prefs.getBillingAddress(), prefs.getBillingAddress().contains("Calle Durango 25"));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // Hands the login screen's result to Home; only then does the profile replace the empty
        // view with the customer's data.
        shadowOf(home).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        AppHost.runUntil(() -> !profile.findViewById(R.id.noDataFoundView).isShown());
        assertEquals("Roberta", ((TextView) profile.findViewById(R.id.etFName)).getText().toString());
        assertEquals("cliente@tienda.example", ((TextView) profile.findViewById(R.id.etEmail)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        LoginActivity login = openLogin();
        login.binding.etEmailId.setText("cliente@tienda.example");
        login.binding.etPassword.setText("otraclave99");
        login.binding.btnLogin.performClick();
        // The alert shows the server's own refusal text, and no session is stored.
        assertEquals("Correo o contraseña incorrectos.", AppHost.alert());
        assertFalse(new UserPreferences(login).isLoggedIn());
        assertFalse(login.isFinishing());
    }

    /** EmailValidator and the password rule refuse before anything is sent. */
    @Test
    public void emptyOrMalformedFieldsAreRefused() {
        LoginActivity login = openLogin();
        // The checks run in order: an empty e-mail fails first, so the password is not yet
        // checked.
        login.binding.btnLogin.performClick();
        assertEquals(login.getString(R.string.required_email), String.valueOf(login.binding.etEmailId.getError()));

        // "cliente@tienda" has no dot in its domain and fails the validity check.
        login.binding.etEmailId.setText("cliente@tienda");
        login.binding.btnLogin.performClick();
        assertEquals(login.getString(R.string.required_valid_email), String.valueOf(login.binding.etEmailId.getError()));

        // The error moves to the password, so this address, spaces included, passes the e-mail
        // checks.
        login.binding.etEmailId.setText(" cliente@tienda.example ");
        login.binding.btnLogin.performClick();
        assertEquals(login.getString(R.string.required_password), String.valueOf(login.binding.etPassword.getError()));

        // Five characters, below the eight-character minimum.
        login.binding.etPassword.setText("corta");
        login.binding.btnLogin.performClick();
        assertEquals(login.getString(R.string.required_8_char_password), String.valueOf(login.binding.etPassword.getError()));
        // No dialog was shown, which is how the test checks that nothing reached the server.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Both social buttons hand over to the served SDKs' own screens; their services are not here. */
    @Test
    public void socialButtonsOpenTheSdks() {
        LoginActivity login = openLogin();
        login.binding.fbRoot.performClick();
        assertEquals("com.facebook.FacebookActivity",
                shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // GET_ACCOUNTS is granted before the Google button is clicked, and the Google sign-in
        // screen is started only after that.
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        login.binding.gmailRoot.performClick();
        ShadowActivity.IntentForResult google = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                google.intent.getComponent().getClassName());
        // The shadow overlay covers the screen while the Google sign-in runs, and a cancelled
        // result hides it again.
        assertEquals(View.VISIBLE, login.binding.shadow.getVisibility());
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, login.binding.shadow.getVisibility());
    }

    /** With the names and e-mail a sign-in SDK hands over, a new customer is created; a missing name is asked for. */
    @Test
    public void socialLoginCreatesTheCustomerAndAsksForAMissingName() throws Exception {
        LoginActivity login = openLogin();
        // Calls the presenter directly with an e-mail, a first name, two empty fields and the
        // social type "g", as if a sign-in SDK had returned them.
        login.getPresenter().performSocialLogin("luis@correo.example", "Luis", "", "", "g");
        // The form appears prefilled, and the user must supply the missing last name.
        AppHost.runUntil(() -> login.binding.googleLayout.getRoot().isShown());
        assertEquals("Luis", login.binding.googleLayout.etGFirstName.getText().toString());
        assertEquals("luis@correo.example", login.binding.googleLayout.etGEmail.getText().toString());

        login.binding.googleLayout.etGLastName.setText("Mora");
        login.binding.googleLayout.btnSignIn.performClick();
        AppHost.runUntil(login::isFinishing);
        UserPreferences prefs = new UserPreferences(login);
        assertTrue(prefs.isLoggedIn());
        assertTrue(prefs.isSocialAccount());
        assertEquals("g", prefs.getSocialType());
        assertEquals("Mora", prefs.getLastName());
        // A second social login with the same e-mail reports new_customer_created false, which
        // proves the first one created the customer on the server.
        assertTrue(host.post("customer/sociallogin", "email", "luis@correo.example", "social_type", "g")
                .contains("\"new_customer_created\":false"));
    }

    /** The drawer's logout ends the session on the server and clears the local session and caches. */
    @Test
    public void drawerLogoutEndsTheSessionAndClearsTheCaches() throws Exception {
        HomeActivity home = AppHost.logIn();
        // Waits until the local database returns rows, so the later null really shows that logout
        // cleared it.
        AppHost.runUntil(() -> new DBController(home).getAll(1000) != null);
        // The session id is read before logout, so the server can be asked about it afterwards.
        String session = new UserPreferences(home).getSessionId();

        home.binding.logoutLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A confirmed logout starts the login screen.
        AppHost.startNext(LoginActivity.class);
        UserPreferences prefs = new UserPreferences(home);
        assertFalse(prefs.isLoggedIn());
        assertEquals("", prefs.getSessionId());
        assertEquals("", prefs.getBillingAddress());
        assertNull(new DBController(home).getAll(1000));
        // The server refuses the old session once logout has ended it.
        assertTrue(host.post("customer/addresslist", "sessionid", session).contains("\"error\""));
    }

    /** The start: Splash, Home as a guest, then the drawer header's login. */
    private static LoginActivity openLogin() {
        AppHost.startHome().binding.drawerHeader.performClick();
        return AppHost.startNext(LoginActivity.class);
    }
}

/*
 * Robolectric tests of the contact form that Home opens in its bottom sheet, run against the
 * server that AppHost creates. setUp creates the host, starts Home, clicks the Contact us row and
 * hands runUntil a check that the sheet holds a ContactUsFragment. Each test then sends the form
 * through fill and checks one of three outcomes: the thank-you AlertDialog, the comment's error,
 * or the telephone's error. tearDown stops that host's server after every test.
 */
package com.callazo.solucioneselectronica.ui.contactus;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContactUsFragmentTest {

    private AppHost host;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        home = AppHost.startHome();
        home.findViewById(R.id.tvContactUs).performClick();
        // Every form field that fill looks up lives in this fragment, so the sheet must hold it
        // before any test body runs.
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.bottomSheet) instanceof ContactUsFragment);
    }

    @After
    public void tearDown() {
        // setUp builds a new AppHost for each test, so each test's server is stopped here.
        host.server.stop();
    }

    /**
     * Sets all four fields and then clicks submit, so each call is exactly one submission attempt;
     * the tests read field errors or dialogs only after it returns.
     */
    private void fill(String name, String email, String phone, String comment) {
        ((EditText) home.findViewById(R.id.etFullName)).setText(name);
        ((EditText) home.findViewById(R.id.etEmailId)).setText(email);
        ((EditText) home.findViewById(R.id.etTelephone)).setText(phone);
        ((EditText) home.findViewById(R.id.etComment)).setText(comment);
        home.findViewById(R.id.btnSubmit).performClick();
    }

    /** The store's phone, e-mail and address show; the form reaches the server, which thanks by name. */
    @Test
    public void sendsTheContactForm() {
        // The store's contact details are read before the form is touched, and the whole text list
        // is the failure message.
        List<String> texts = AppHost.texts(home);
        assertTrue(texts.toString(), texts.contains("ayuda@tienda.example"));
        assertTrue(texts.toString(), texts.contains("Av. Reforma 100, Ciudad de México"));
        assertTrue(texts.toString(), texts.contains("8001234567"));
        fill("Ana López", "ana@correo.example", "5512345678", "¿Tienen envío a Monterrey?");
        // The thank-you dialog comes after the server answers, so the test proceeds once the
        // latest dialog is an AlertDialog that is showing.
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(home).toString(), ((android.widget.TextView) thanks.findViewById(android.R.id.message))
                .getText().toString().contains("Gracias por escribirnos, Ana López"));
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** An empty comment is refused on the screen and nothing is sent. */
    @Test
    public void emptyCommentIsRefused() {
        // A single space as the comment must count as empty and get the required_comment error,
        // per the assertion below.
        fill("Ana López", "ana@correo.example", "5512345678", " ");
        assertEquals(home.getString(R.string.required_comment), ((EditText) home.findViewById(R.id.etComment)).getError());
        // No dialog of any kind was created, so no server answer arrived.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A telephone with spaces fails the pattern. */
    @Test
    public void phoneWithSpacesIsRefused() {
        // The same digits without spaces pass in sendsTheContactForm, so only the spaces trip the
        // pattern.
        fill("Ana López", "ana@correo.example", "55 1234 5678", "Hola");
        assertEquals(home.getString(R.string.proper_telephone_number), ((EditText) home.findViewById(R.id.etTelephone)).getError());
    }
}

/*
 * Tests the saved designs screen for a logged-in customer whose server holds two designs. setUp
 * opens it from Home and waits until the grid shows both. designsOnServer asks the server again,
 * with the app's own client and parser. The add-to-cart test plays the WebView's part. It fetches
 * the design page with the cookie the app set, rebuilds and posts the page's form without
 * following the redirect, and hands the redirect target to the activity's WebViewClient. It then
 * returns the result to Home and checks the cart.
 */
package com.callazo.solucioneselectronica.ui.byi;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelProductList;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.productdesign.ProductDesignActivity;
import com.callazo.solucioneselectronica.ui.shoppingcart.ShoppingCartActivity;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BYIFragmentTest {

    private AppHost host;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        home = AppHost.logIn();
        home.findViewById(R.id.byiMyDesign).performClick();
        // list() may be null until the fragment's view exists, so it is checked before its rows
        // are counted.
        AppHost.runUntil(() -> list() != null && list().getChildCount() == 2);
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /**
     * Looked up on every call, so it always reads the current view.
     */
    private RecyclerView list() {
        return home.findViewById(R.id.mRecyclerView);
    }

    /** The designs the server keeps for the customer, asked with the app's own client. */
    private int designsOnServer() {
        // AppHost.answer hands back the raw response string that the callback receives.
        String answer = AppHost.answer(cb -> new VolleyRestCall(home).getByiProducts(cb));
        return ((ModelProductList) new VolleyResponseParser(home).parseProductList(answer)).getProductList().size();
    }

    /** My designs lists the saved designs; deleting one, confirmed, removes it on the server and in the grid. */
    @Test
    public void deleteOneDesign() {
        list().getChildAt(0).findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The grid drops from two designs to one.
        AppHost.runUntil(() -> list().getChildCount() == 1);
        // The server also went from two designs to one.
        assertEquals(1, designsOnServer());
    }

    /** Edit opens the designer on the design's own page. */
    @Test
    public void editOpensTheDesignPage() {
        // Row 1 is the design with id 502, which appears in the designer URL.
        list().getChildAt(1).findViewById(R.id.btnEdit).performClick();
        ProductDesignActivity designer = AppHost.startNext(ProductDesignActivity.class);
        assertEquals(host.server.baseUrl() + "byi/design/502/", designer.getIntent().getStringExtra("byi_url"));
    }

    /**
     * The design's page adds it to the cart: its form, sent as the WebView would with the cookie the app set, leads
     * to the cart address, on which the designer returns; the cart then shows the design.
     */
    @Test
    public void designPageAddsTheDesignToTheCart() throws Exception {
        list().getChildAt(0).findViewById(R.id.btnEdit).performClick();
        // nextIntent yields the started intent without launching it, so the test builds the
        // activity itself and keeps the intent as the request for receiveResult.
        Intent asked = AppHost.nextIntent(ProductDesignActivity.class);
        ProductDesignActivity designer = Robolectric.buildActivity(ProductDesignActivity.class, asked).setup().get();
        WebView web = designer.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        // The cookie the app stored in CookieManager for the page URL.
        String cookie = CookieManager.getInstance().getCookie(page);
        String html = new String(open(page, cookie).getInputStream().readAllBytes(), StandardCharsets.UTF_8);

        // Each field with its value, a list with its first choice.
        StringBuilder form = new StringBuilder();
        // Group 1 is the field name, group 2 a value that directly follows it, and group 3 the
        // first option of a list. For example, name="qty" value="1"> gives qty=1, and
        // name="size"><option value="M" gives size=M.
        Matcher field = Pattern.compile("name=\"([^\"]+)\"(?: value=\"([^\"]*)\")?>(?:<option value=\"([^\"]*)\")?")
                .matcher(html);
        while (field.find()) {
            // The pairs are URL-encoded and joined with '&', as an HTML form posts them.
            form.append(field.group(1)).append('=')
                    .append(URLEncoder.encode(field.group(2) != null ? field.group(2) : field.group(3), "UTF-8")).append('&');
        }
        // The first action attribute in the page is the form's target.
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        assertTrue(html, action.find());
        // open() does not follow redirects, so the 302 and its Location header stay readable.
        HttpURLConnection submit = open(action.group(1), cookie);
        // Turning on output makes the connection send the form as the request body.
        submit.setDoOutput(true);
        try (OutputStream out = submit.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, submit.getResponseCode());
        // The WebView would start loading the Location here, so onPageStarted gets that URL, and
        // the designer then finishes.
        shadowOf(web).getWebViewClient().onPageStarted(web, submit.getHeaderField("Location"), null);
        assertTrue(designer.isFinishing());
        // The designer's result code goes back to Home against the same request intent, and Home
        // updates the cart count.
        shadowOf(home).receiveResult(asked, shadowOf(designer).getResultCode(), null);
        assertEquals("1", new UserPreferences(home).getCartCount());

        home.findViewById(R.id.cartLayout).performClick();
        ShoppingCartActivity cart = AppHost.startNext(ShoppingCartActivity.class);
        AppHost.runUntil(() -> AppHost.texts(cart).contains("Funda protectora Nova X1"));
        // The cart on the server holds the design's SKU.
        assertTrue(host.postInSession("cart/getcart").toString().contains("FUNDA-NX1"));
    }

    /** A connection to the server with the WebView's cookie that does not follow redirects. */
    private static HttpURLConnection open(String url, String cookie) throws Exception {
        // Each call opens its own connection and sends the given Cookie header.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestProperty("Cookie", cookie);
        return c;
    }
}

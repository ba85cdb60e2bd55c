/*
 * Robolectric tests drive ProductDetailActivity against the stub server that AppHost provides, a
 * fresh one per test, stopped in tearDown. Each test builds the screen from a product id, a
 * barcode or a tap on a Home dashboard tile, waits with AppHost.runUntil until its asynchronous
 * loads show, then clicks views and checks texts, started intents, toasts or the server's cart
 * read back through serverCart. The helpers find views by their visible text: find walks only
 * shown views depth first, and click climbs from the match to the nearest clickable ancestor.
 * Tests that buy call AppHost.logIn before opening the screen; the guest test does not.
 */
package com.callazo.solucioneselectronica.ui.productdetail;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.ui.checkout.CheckoutActivity;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.imgviewpager.ImgViewPagerActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.sampleproduct.SampleProductActivity;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** A product tapped on Home's dashboard opens with its special price, old price, stock buttons and images. */
    @Test
    public void openedFromTheDashboardShowsPricesImagesAndShare() {
        // Goes through Home so the product comes from the dashboard's data, not a direct id.
        ProductDetailActivity detail = fromHome("Smartphone Nova X1", "NOVA-X1");
        List<String> texts = AppHost.texts(detail);
        // The list is the failure message, so a miss prints every visible text; the expected "6%
        // off" fits 500 off 8999, about 5.6%, rounded.
        assertTrue(texts.toString(), texts.containsAll(List.of("Smartphone Nova X1", "$8499.00", "$8999.00", "6% off")));
        // isShown is true only when the view and all its ancestors are visible.
        assertTrue(detail.binding.btnContainer.isShown());

        ViewPager pager = detail.findViewById(R.id.activity_product_detail_image_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // findViewById returns the first page's image view, which opens the zoom screen.
        pager.findViewById(R.id.product_detail_view_pager_product_image).performClick();
        Intent zoom = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImgViewPagerActivity.class.getName(), zoom.getComponent().getClassName());
        // Both image URLs are handed to the zoom screen.
        assertEquals(2, zoom.getStringArrayExtra("ProductImageURLs").length);
        // As on a device, the public folders (Download) lie in the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Robolectric does not launch started activities, so the zoom screen is built from the
        // captured intent.
        ImgViewPagerActivity zoomed = Robolectric.buildActivity(ImgViewPagerActivity.class, zoom).setup().get();
        zoomed.findViewById(R.id.product_detail_view_pager_img_share).performClick();
        // Sharing the image finishes asynchronously, so the test polls until an activity has been
        // started.
        AppHost.runUntil(() -> shadowOf(zoomed).peekNextStartedActivity() != null);
        // The started intent is a chooser; the real send intent sits inside it under EXTRA_INTENT.
        Intent image = shadowOf(zoomed).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) image.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        detail.findViewById(R.id.detail_btn_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The product link carries the encoded id as its query value.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("product/view/?id=MTAwMQ=="));
    }

    /** An out-of-stock product shows the out-of-stock label in place of the purchase buttons. */
    @Test
    public void outOfStockProductHidesThePurchaseButtons() {
        // Opens by id, skipping Home.
        ProductDetailActivity detail = open("3002");
        assertFalse(detail.binding.btnContainer.isShown());
        assertTrue(detail.binding.btnOutOfStock.isShown());
    }

    /** Choosing a storage size hides the colours that have no stock in it and shows that variant's price. */
    @Test
    public void choosingAnAttributeNarrowsTheOthersAndChangesThePrice() {
        ProductDetailActivity detail = open("1001");
        // click matches text exactly, and the chosen storage size changes the shown price.
        click(detail, "256 GB");
        assertTrue(AppHost.texts(detail).contains("$9999.00"));
        LinearLayout colours = colourRow(detail);
        // Colour swatches are found by their tags within the row; one stays shown and the other is
        // hidden after the size choice.
        assertTrue(colours.findViewWithTag("49").isShown());
        assertFalse(colours.findViewWithTag("50").isShown());
    }

    /** A required drop-down left empty is refused with the code's message, and nothing is sent. */
    @Test
    public void requiredOptionLeftEmptyIsRefused() {
        ProductDetailActivity detail = open("1002");
        detail.binding.btnAddToCart.performClick();
        // Checked right after the click without runUntil, so the refusal happens without waiting
        // on the server.
        assertEquals("Please select Material", ShadowToast.getTextOfLatestToast());
    }

    /** A purchasable link set needs a link; a link's sample opens the sample screen. */
    @Test
    public void downloadableLinksNeedAChoiceAndOpenTheirSample() {
        ProductDetailActivity detail = open("2004");
        detail.binding.btnAddToCart.performClick();
        assertEquals("Please select Módulos", ShadowToast.getTextOfLatestToast());
        // The sample link belongs to the link option shown on the screen.
        detail.findViewById(R.id.option_link_sample_textview).performClick();
        Intent sample = shadowOf(detail).getNextStartedActivity();
        assertEquals(SampleProductActivity.class.getName(), sample.getComponent().getClassName());
        // Only the ending of the URL is checked, since the server's base address varies per test.
        assertTrue(sample.getStringExtra("productURL").endsWith("media/samples/modulo1-muestra.txt"));
    }

    /** A deliverable zip keeps add-to-cart enabled; a blocked one disables it. */
    @Test
    public void zipCheckEnablesOrDisablesAddToCart() {
        ProductDetailActivity detail = fromHome("Cargador rápido 30 W", "CARG-30W");
        // The zip is checked on a product reached through Home.
        EditText zip = detail.findViewById(R.id.product_details_et_zip_code);
        zip.setText("99000");
        detail.findViewById(R.id.product_detail_btn_check_availability).performClick();
        // The blocked zip is checked first: the button starts enabled, so only this order makes
        // the second wait prove that a good zip enables it again.
        AppHost.runUntil(() -> !detail.binding.btnAddToCart.isEnabled());
        assertTrue(AppHost.texts(detail).contains("Lo sentimos, no entregamos en el código postal 99000."));
        zip.setText("06700");
        detail.findViewById(R.id.product_detail_btn_check_availability).performClick();
        AppHost.runUntil(() -> detail.binding.btnAddToCart.isEnabled());
    }

    /** A logged-in customer's add raises the cart count and the server's cart holds the item with its options. */
    @Test
    public void addToCartSendsTheItemWithItsOptions() {
        // Without logging in, the add would offer the login screen instead of reaching the server.
        AppHost.logIn();
        ProductDetailActivity detail = open("1002");
        // Option labels carry their price and a trailing space, and find compares the whole text.
        click(detail, "Piel ($150.00) ");
        ((EditText) detail.findViewById(R.id.option_et)).setText("ANA");
        detail.binding.btnAddToCart.performClick();
        // The cart count changes only after the server has answered the add.
        AppHost.runUntil(() -> detail.binding.tvCartCount.getText().toString().equals("1"));
        // serverCart asks the server directly, independent of what the screen shows.
        ModelCart cart = serverCart(detail);
        assertEquals("1002", cart.getCartItems().get(0).getProductId());
        // The options arrive as one string; both the chosen material and the typed text must
        // appear in it.
        assertTrue(cart.getCartItems().get(0).getOptions(), cart.getCartItems().get(0).getOptions().contains("Piel") && cart.getCartItems().get(0).getOptions().contains("ANA"));
    }

    /** Custom options add their prices to the shown price, and the server's cart line carries them. */
    @Test
    public void customOptionsChangeThePriceAndReachTheCart() {
        AppHost.logIn();
        ProductDetailActivity detail = open("2001");
        click(detail, "1 año ($999.00) ");
        click(detail, "Antivirus Pro ($499.00) ");
        // Both options add their prices: 18997 - 999 - 499 leaves a base of 17499.
        assertTrue(AppHost.texts(detail).contains("$18997.00"));
        detail.binding.btnAddToCart.performClick();
        AppHost.runUntil(() -> detail.binding.tvCartCount.getText().toString().equals("1"));
        String options = serverCart(detail).getCartItems().get(0).getOptions();
        assertTrue(options, options.contains("1 año") && options.contains("Antivirus Pro"));
    }

    /** Date, time, date-and-time and file options are filled through their pickers and reach the server's cart line. */
    @Test
    public void dateTimeAndFileOptionsReachTheCart() throws Exception {
        AppHost.logIn();
        ProductDetailActivity detail = open("2001");
        click(detail, "1 año ($999.00) ");
        // The year comes from the current calendar so the dialog's date and the expected values
        // agree in any year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        pickerOf(detail, "Select date").performClick();
        confirmDate(year);
        pickerOf(detail, "Select time").performClick();
        confirmTime();
        // The date-and-time option opens a date dialog and then a time dialog, confirmed in that
        // order.
        pickerOf(detail, "Select date and time").performClick();
        confirmDate(year);
        confirmTime();

        // A real 100 by 100 PNG is written so the file option has a readable image.
        File logo = new File(detail.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granted beforehand so choosing a file is not held up by a permission request.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        detail.findViewById(R.id.btnChooseFile).performClick();
        // Plays the chooser's answer: the file's Uri comes back to the activity as a successful
        // result.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        // After the file is attached, its name and the updated price both appear.
        assertTrue(AppHost.texts(detail).containsAll(List.of("logo.png", "$18898.00")));

        detail.binding.btnAddToCart.performClick();
        AppHost.runUntil(() -> detail.binding.tvCartCount.getText().toString().equals("1"));
        String options = serverCart(detail).getCartItems().get(0).getOptions();
        // Each expected text is a fragment of the options JSON; 5 March and 14:30 show up as
        // "05/03/year" and "02:30 pm".
        for (String chosen : List.of("Fecha de entrega preferida\",\"value\":\"05/03/" + year + "\"",
                "Hora de entrega\",\"value\":\"02:30 pm\"", "Cita de instalación\",\"value\":\"05/03/" + year + " 02:30 pm\"",
                "Logo para grabado\",\"value\":\"logo.png\"")) {
            assertTrue(options, options.contains(chosen));
        }
    }

    /** A grouped product sends the quantities chosen for its children. */
    @Test
    public void groupedProductAddsTheChosenChildren() {
        AppHost.logIn();
        ProductDetailActivity detail = open("2003");
        // The child row is found by its tag inside the details container, and its add button is
        // pressed once.
        detail.binding.detailsContainer.findViewWithTag("1004").findViewById(R.id.number_btn_add).performClick();
        detail.binding.btnAddToCart.performClick();
        // Waits for the count to leave "0", not for a set value.
        AppHost.runUntil(() -> !detail.binding.tvCartCount.getText().toString().equals("0"));
        ModelCart cart = serverCart(detail);
        assertEquals("1004", cart.getCartItems().get(0).getProductId());
        // One press of the add button must leave the child at quantity 2 in the server's cart.
        assertEquals(2, cart.getCartItems().get(0).getQty());
    }

    /** A bundle cannot be bought here: the screen says so and offers no purchase buttons. */
    @Test
    public void bundleShowsNoPurchaseButtons() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("notify_product_id", "3003");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The layout may not exist until the answer arrives, so it is checked for null before
        // isShown.
        AppHost.runUntil(() -> detail.findViewById(R.id.no_detail_layout) != null
                && detail.findViewById(R.id.no_detail_layout).isShown());
        assertFalse(detail.binding.btnContainer.isShown());
        assertFalse(detail.binding.btnOutOfStock.isShown());
    }

    /** A scanned barcode opens the product with that SKU. */
    @Test
    public void barcodeOpensTheProductWithThatSku() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        // The barcode extra is matched against product SKUs.
        intent.putExtra("barcode", "CARG-30W");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        AppHost.runUntil(() -> AppHost.texts(detail).contains("Cargador rápido 30 W"));
    }

    /** A guest's add offers the login screen first. */
    @Test
    public void guestIsSentToLogIn() {
        ProductDetailActivity detail = open("1003");
        detail.binding.btnAddToCart.performClick();
        AppHost.runUntil(() -> AppHost.texts(detail).contains("You are not logged in"));
        // The snackbar lives in the window's decor view, and its action button has the material
        // library's id.
        detail.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is told that login is required.
        assertTrue(login.getBooleanExtra("login_required", false));
    }


    /** Buy now adds the product and goes on to checkout. */
    @Test
    public void buyNowGoesToCheckout() {
        AppHost.logIn();
        ProductDetailActivity detail = open("1003");
        detail.binding.btnBuyNow.performClick();
        Intent[] checkout = new Intent[1];
        // The array lets the lambda store the intent; each poll takes the next started activity
        // until one is the checkout screen.
        AppHost.runUntil(() -> (checkout[0] = shadowOf(detail).getNextStartedActivity()) != null
                && checkout[0].getComponent().getClassName().equals(CheckoutActivity.class.getName()));
        // The default is true, so the check fails if the extra is missing.
        assertFalse(checkout[0].getBooleanExtra("is_virtual_only", true));
        assertEquals("1003", serverCart(detail).getCartItems().get(0).getProductId());
    }

    /** From the app's start: Home's dashboard, then a tap on the product. */
    private static ProductDetailActivity fromHome(String name, String sku) {
        HomeActivity home = AppHost.startHome();
        AppHost.runUntil(() -> AppHost.texts(home).contains(name));
        click(home, name);
        // Picks up the product screen that the tap on Home started.
        ProductDetailActivity detail = AppHost.startNext(ProductDetailActivity.class);
        AppHost.runUntil(() -> AppHost.texts(detail).contains(sku));
        return detail;
    }

    private static ProductDetailActivity open(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("notify_product_id", productId);
        intent.putExtra("fromNotification", true);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // Waits for both the product's SKU label and the cart count, which load separately.
        AppHost.runUntil(() -> AppHost.texts(detail).contains("SKU:") && !detail.binding.tvCartCount.getText().toString().isEmpty());
        return detail;
    }

    private static ModelCart serverCart(Activity activity) {
        // AppHost.answer turns the callback-based cart request into the server's answer text.
        String answer = AppHost.answer(cb -> new VolleyRestCall(activity).getShoppingCart(cb));
        return (ModelCart) new VolleyResponseParser(activity).parseShoppingCart(answer);
    }

    /** The picker icon beside a date/time option's prompt. */
    private static View pickerOf(Activity activity, String prompt) {
        // find returns the prompt's text view; its parent row holds the picker icon.
        return ((View) find(activity.getWindow().getDecorView(), prompt).getParent()).findViewById(R.id.option_change_date_iv);
    }

    /** Sets 5 March of that year in the open date dialog and confirms it. */
    private static void confirmDate(int year) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, Calendar.MARCH, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work that the dialog's confirmation posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets 14:30 in the open time dialog and confirms it. */
    private static void confirmTime() {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(14, 30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LinearLayout colourRow(Activity activity) {
        // Looked up by tag across the whole window.
        return (LinearLayout) activity.getWindow().getDecorView().findViewWithTag("93");
    }

    /** Clicks the nearest clickable ancestor of the first shown text view with that text. */
    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Labels inside option rows are often not clickable themselves, so the climb goes up to
        // the row that is.
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Hidden subtrees are skipped, so the same text in a view that is not shown never matches.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order, so the first match depth first wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

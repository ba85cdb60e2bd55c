/*
 * Tests how MessageService handles data pushes, running under Robolectric. push() hands a JSON
 * string, under the "message" data key, to onMessageReceived and reads back what the shadow
 * NotificationManager holds. tap() follows a notification's content PendingIntent into
 * DummyActivity, and each test then expects the screen that DummyActivity starts. The tests cover
 * the push types product, category_offers, order and offer, a picture URL that fails, and the
 * switch for order notifications. Each test builds its own AppHost and stops that host's server
 * when it ends.
 */
package com.callazo.solucioneselectronica.fcm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.dummy.DummyActivity;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.ui.products.ProductsFragment;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

    /**
     * Built fresh for each test. Its server supplies the picture URL in one test and is stopped in
     * tearDown.
     */
    private AppHost host;
    /**
     * The application all the tests share, for system services and for the shadow that records
     * started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // Stops the server this test's AppHost owns, so it is not left running after the test.
        host.server.stop();
    }

    /** Delivers a data message as the shop's server sends it and returns the notifications then posted. */
    private List<Notification> push(String message) {
        // setupService takes the service through creation first, so it has a working context
        // before any message arrives.
        MessageService service = Robolectric.setupService(MessageService.class);
        // The whole payload travels as one JSON string under the single data key "message". The
        // builder's argument is only the message's destination.
        service.onMessageReceived(new RemoteMessage.Builder("shop").addData("message", message).build());
        // getAllNotifications returns everything posted on the manager so far, not only what this
        // push posted. orderSwitchOffSilencesOrderPushesOnly relies on this.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Taps the notification: its PendingIntent starts DummyActivity. */
    private void tap(Notification notification) {
        // getSavedIntent exposes the Intent the PendingIntent wraps, without sending it.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DummyActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes DummyActivity through create, start and resume. The callers then expect
        // the next started activity to be the target screen.
        Robolectric.buildActivity(DummyActivity.class, intent).setup();
    }

    /** A product push shows its title and opens the product's page through DummyActivity. */
    @Test
    public void productPushOpensTheProduct() {
        // Product 2002 is the one whose detail page must show "Monitor 27\" QHD", which comes from
        // the server's data.
        List<Notification> posted = push("{\"title\":\"Nuevo monitor\",\"message\":\"Ya llegó\",\"type\":\"product\","
                + "\"product_id\":\"2002\",\"imagefilename\":\"\"}");
        // Exactly one, because nothing else has been posted in this test.
        assertEquals(1, posted.size());
        assertEquals("Nuevo monitor", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        tap(posted.get(0));
        ProductDetailActivity detail = AppHost.startNext(ProductDetailActivity.class);
        // The detail loads from the server after the activity starts, so the text is polled for
        // rather than asserted at once.
        AppHost.runUntil(() -> AppHost.texts(detail).contains("Monitor 27\" QHD"));
    }

    /** A category offer lands on Home, which lists that category's products. */
    @Test
    public void categoryPushOpensTheCategoryList() {
        // get(0) is the only notification this test posts.
        tap(push("{\"title\":\"Celulares\",\"message\":\"Todo en celulares\",\"type\":\"category_offers\","
                + "\"category_id\":\"10\",\"category_name\":\"Celulares\"}").get(0));
        HomeActivity home = AppHost.startNext(HomeActivity.class);
        // Both conditions must hold: the container holds a ProductsFragment, and a product of
        // category 10 is already listed in it.
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof ProductsFragment && AppHost.texts(home).contains("Smartphone Nova X1"));
    }

    /** An order push while logged out asks for login, carrying the order id. */
    @Test
    public void orderPushWhileLoggedOutOpensLogin() {
        tap(push("{\"title\":\"Pedido\",\"message\":\"Enviado\",\"type\":\"order\",\"entity_id\":\"7\"}").get(0));
        // This is the activity DummyActivity started, taken from the application's record of
        // started activities.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The push's entity_id reaches LoginActivity unchanged, as the "notify_order_id" extra.
        assertEquals("7", next.getStringExtra("notify_order_id"));
    }

    /** A push whose picture can't be loaded still shows, with its text. */
    @Test
    public void pushWithAPictureThatFailsStillShows() {
        // The return value is ignored. The picture points at a path on the test server that fails,
        // and the notification is then awaited below rather than read at once.
        push("{\"title\":\"Oferta\",\"message\":\"Hoy\",\"type\":\"offer\",\"url\":\"http://x/\","
                + "\"imagefilename\":\"" + host.server.baseUrl() + "media/missing.png\"}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppHost.runUntil(() -> shadowOf(manager).getAllNotifications().size() == 1);
        assertEquals("Oferta", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    /** With order notifications switched off an order push shows nothing; other types still show. */
    @Test
    public void orderSwitchOffSilencesOrderPushesOnly() {
        // The switch is written before either push, so it is already set when each message is
        // handled.
        new UserPreferences(app).setEnableOrderNotification(false);
        // An order push posts nothing, so the list is still empty.
        assertTrue(push("{\"title\":\"Pedido\",\"message\":\"Enviado\",\"type\":\"order\",\"entity_id\":\"7\"}").isEmpty());
        // The count is 1 rather than 2 only because the order push above posted nothing and the
        // list is cumulative.
        assertEquals(1, push("{\"title\":\"Oferta\",\"message\":\"Hoy\",\"type\":\"offer\",\"url\":\"http://x/\"}").size());
    }
}

/*
 * Tests the notification list in Home's bottom sheet for a logged-in customer. setUp cancels each
 * of the customer's orders through VolleyRestCall so the server adds an unread order notice, opens
 * the list and waits for its four rows. AppHost.answer turns each callback call into its response,
 * and onServer() re-reads the server's notifications after a tap, delete or clear-all to compare
 * with the screen. The last two tests call readNotification directly with notices built in code
 * and check which screen opens.
 */
package com.callazo.solucioneselectronica.ui.notification;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelNotification;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.offer.OfferFragment;
import com.callazo.solucioneselectronica.ui.orderdetail.OrderDetailsFragment;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.ui.products.ProductsFragment;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    private AppHost host;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        home = AppHost.logIn();
        // Cancelling the pending order gives the customer an unread order notice.
        JSONArray orders = new JSONObject(AppHost.answer(cb -> new VolleyRestCall(home).getOrderList(10, "0", cb)))
                .getJSONArray("orderlistdata");
        // Each cancelled order adds a notice; the setup needs at least one so the first row is the
        // unread order notice.
        for (int i = 0; i < orders.length(); i++) {
            String id = orders.getJSONObject(i).getString("entity_id");
            AppHost.answer(cb -> new VolleyRestCall(home).cancelOrder(id, cb));
        }
        home.findViewById(R.id.openNotificationMenu).performClick();
        // Polls until the RecyclerView exists and shows all four rows; list() is null until the
        // bottom sheet's layout has been added.
        AppHost.runUntil(() -> list() != null && list().getChildCount() == 4);
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    private RecyclerView list() {
        return home.findViewById(R.id.mRecyclerView);
    }

    /** The notifications the server holds for the session. */
    @SuppressWarnings("unchecked")
    private List<ModelNotification> onServer() {
        // Fetches and parses afresh on each call, so the result reflects the server after the last
        // action; the cast relies on what parseNotificationResponse returns here.
        return (List<ModelNotification>) new VolleyResponseParser(home).parseNotificationResponse(
                AppHost.answer(cb -> new VolleyRestCall(home).getAllNotification(cb)));
    }

    /** The list shows the server's notices; tapping the unread order notice marks it read and opens the order. */
    @Test
    public void tapUnreadOrderMarksReadAndOpensOrder() {
        assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).contains("¡Bienvenido, Roberta!"));
        // The first notice is still unread on the server before the tap.
        assertTrue(!onServer().get(0).isRead());
        list().getChildAt(0).findViewById(R.id.contentLayout).performClick();
        // The order details are found under the tag "OrderFragment", as the offer page is in the
        // next test.
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentByTag("OrderFragment") instanceof OrderDetailsFragment);
        assertTrue(onServer().get(0).isRead());
    }

    /** A read offer notice opens the offer page straight away. */
    @Test
    public void tapReadOfferOpensOffer() {
        // The second row is a read offer notice, so tapping it only navigates.
        list().getChildAt(1).findViewById(R.id.contentLayout).performClick();
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentByTag("OrderFragment") instanceof OfferFragment);
    }

    /** The delete button behind a row removes that notice on the server and from the list. */
    @Test
    public void swipeDeleteRemovesOne() {
        // The delete button sits behind the row and is clicked directly, without a swipe.
        list().getChildAt(1).findViewById(R.id.ivSwipeDelete).performClick();
        // The list drops from four rows to three, and the server must hold three as well.
        AppHost.runUntil(() -> list().getChildCount() == 3);
        assertEquals(3, onServer().size());
    }

    /** Clear all, confirmed, empties the server's list and shows the empty view. */
    @Test
    public void clearAllEmptiesTheList() {
        // Clear all asks for confirmation first; only the dialog's positive button empties the
        // list.
        home.findViewById(R.id.btnClearAll).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.runUntil(() -> list().getChildCount() == 0);
        assertTrue(onServer().isEmpty());
        assertTrue(AppHost.texts(home).contains(home.getString(R.string.no_notification_found)));
    }

    private NotificationFragment screen() {
        // The notification fragment is looked up in the bottomSheet container.
        return (NotificationFragment) home.getSupportFragmentManager().findFragmentById(R.id.bottomSheet);
    }

    /** A product notice opens the product's page. */
    @Test
    public void productNoticeOpensTheProduct() {
        // Only the type and product id are set, which is enough for a product notice to open the
        // product's page.
        ModelNotification notice = new ModelNotification();
        notice.setType("product");
        notice.setProductId("2002");
        screen().readNotification(notice);
        // The product id reaches ProductDetailActivity as the "notify_product_id" extra.
        assertEquals("2002", AppHost.startNext(ProductDetailActivity.class).getIntent().getStringExtra("notify_product_id"));
    }

    /** A category offer notice opens Home on that category's products. */
    @Test
    public void categoryNoticeOpensItsProducts() {
        ModelNotification notice = new ModelNotification();
        notice.setType("category_offers");
        notice.setCategoryId("10");
        notice.setCategoryName("Celulares");
        screen().readNotification(notice);
        // A category notice starts a new HomeActivity, which must show that category's products,
        // one of them "Smartphone Nova X1".
        HomeActivity next = AppHost.startNext(HomeActivity.class);
        AppHost.runUntil(() -> next.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof ProductsFragment && AppHost.texts(next).contains("Smartphone Nova X1"));
    }
}

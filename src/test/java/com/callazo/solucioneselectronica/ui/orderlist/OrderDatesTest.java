package com.callazo.solucioneselectronica.ui.orderlist;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.utility.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** DateUtils as the order list uses it: the server's "yyyy-MM-dd HH:mm:ss" shown as a date and a time. */
@RunWith(RobolectricTestRunner.class)
public class OrderDatesTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    @Test
    public void orderRowShowsTheServersDateAndTime() throws Exception {
        HomeActivity home = AppHost.logIn();
        home.binding.orderLayout.performClick();
        AppHost.runUntil(() -> home.findViewById(R.id.orderList) != null
                && ((RecyclerView) home.findViewById(R.id.orderList)).getChildCount() > 0);
        RecyclerView list = home.findViewById(R.id.orderList);
        String shownDate = ((TextView) list.getChildAt(0).findViewById(R.id.tvOrderDate)).getText().toString();
        String shownTime = ((TextView) list.getChildAt(0).findViewById(R.id.tvOrderTime)).getText().toString();

        String orders = host.post("order/orderlist", "sessionid", new UserPreferences(home).getSessionId(),
                "limit", "10", "offset", "0");
        String sent = orders.replaceFirst("(?s).*?\"order_date\":\"([^\"]+)\".*", "$1");
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(sent);
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date), shownDate);
        assertEquals(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date), shownTime);
    }
}

/*
 * Tests the address book of a logged-in customer against AppHost's server. openAddresses opens the
 * book from the drawer. It waits for a new AddressFragment whose adapter holds the expected number
 * of rows. pick chooses a value in the searchable spinner's AlertDialog. swipeOpen drives a real
 * left swipe so that a row's edit and delete buttons show. The tests add, edit and delete an
 * address, check that a form with an empty required field is refused, read the book offline from
 * the cache, and fill the form from a map result.
 */
package com.callazo.solucioneselectronica.ui.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelMapAddress;
import com.callazo.solucioneselectronica.searchableSpinner.ModelKeyValue;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.map.MapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressFragmentTest {

    private AppHost host;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Every test starts from the HomeActivity that logIn returns, since the address calls need
        // a logged-in customer.
        home = AppHost.logIn();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** Opens the address book from the drawer and waits for the server's addresses. */
    private AddressFragment openAddresses(int rows, AddressFragment previous) {
        home.binding.addressLayout.performClick();
        // A one-element array lets the polling lambda hand its result out, because a lambda can
        // only capture effectively final locals.
        AddressFragment[] fragment = new AddressFragment[1];
        AppHost.runUntil(() -> {
            Object f = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The previous fragment is skipped. Without this, a reopen would be satisfied at once
            // by the old instance, whose adapter already has the row count.
            fragment[0] = f instanceof AddressFragment && f != previous ? (AddressFragment) f : null;
            // The adapter may not exist yet, so it is checked for null before its count is read.
            return fragment[0] != null && fragment[0].adapter != null && fragment[0].adapter.getItemCount() == rows;
        });
        return fragment[0];
    }

    /** Picks an entry in the searchable spinner's dialog. */
    private static void pick(String value) {
        ListView[] list = new ListView[1];
        AppHost.runUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing AlertDialog counts, so a dismissed earlier picker, such as the
            // country dialog while the region list is awaited, is not searched.
            list[0] = dialog instanceof AlertDialog && dialog.isShowing() ? find(dialog.getWindow().getDecorView()) : null;
            if (list[0] == null) return false;
            // Matches on getValue, not the key. When the value is absent the lambda returns false,
            // and the wait goes on until the list holds it.
            for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
                if (((ModelKeyValue) list[0].getAdapter().getItem(i)).getValue().equals(value)) {
                    // No row view is passed. Position and id are both i.
                    list[0].performItemClick(null, i, i);
                    return true;
                }
            }
            return false;
        });
    }

    /** Swipes a row sideways with the finger and waits for its edit and delete buttons to show. */
    private static View swipeOpen(AddressFragment f, int position) {
        RecyclerView list = f.binding.rvAddressList;
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The buttons must be hidden before the swipe, so the later VISIBLE check proves that the
        // swipe opened them.
        assertEquals(View.GONE, row.findViewById(R.id.cvBtnContainer).getVisibility());
        // The finger goes down 10 px from the list's right edge, at the row's vertical middle.
        float x = list.getWidth() - 10f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 20 ms apart, each shifts x/10 further left. With a width of 1000, x starts at
        // 990 and goes 891, 792 and so on down to 0.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * x / 10, y, 0));
        }
        // The finger lifts at the left edge 220 ms after touching down, 20 ms after the last move.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 0, y, 0));
        View[] open = new View[1];
        AppHost.runUntil(() -> {
            // The holder is looked up on every poll, because the row may be rebound to a new view
            // after the swipe.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            open[0] = holder == null ? null : holder.itemView;
            return open[0] != null && open[0].findViewById(R.id.cvBtnContainer).getVisibility() == View.VISIBLE;
        });
        return open[0];
    }

    /**
     * Depth-first search that returns the first ListView under the view, or null if there is none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The job: list, add with country and region from the server, edit, delete. */
    @Test
    public void addEditAndDeleteAnAddress() {
        // The server starts with one address for the customer.
        AddressFragment f = openAddresses(1, null);
        assertTrue(AppHost.texts(home).contains("Calle Durango 25"));

        f.binding.layoutAddAddress.performClick();
        f.binding.addAddressView.telephoneEt.setText("3312345678");
        f.binding.addAddressView.streetEt.setText("Av. Vallarta 100");
        f.binding.addAddressView.betweenStreetEt.setText("Chapultepec y Unión");
        f.binding.addAddressView.municipalityEt.setText("Guadalajara");
        f.binding.addAddressView.cityEt.setText("Guadalajara");
        f.binding.addAddressView.postcodeEt.setText("44100");
        // The country picker opens from this click.
        f.binding.addAddressView.countryEt.performClick();
        pick("México");
        // The region field is not clicked in between. After the country pick a second picker
        // dialog is expected, and pick waits for it.
        pick("Jalisco");
        assertEquals("Jalisco", f.binding.addAddressView.regionEt.getText().toString());
        f.binding.addAddressView.saveAddressLayout.performClick();
        // The wait needs both the second row and the new street on screen.
        AppHost.runUntil(() -> f.adapter.getItemCount() == 2 && AppHost.texts(home).contains("Av. Vallarta 100"));
        // On failure the message shows every text on screen.
        assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).contains("Jalisco, México"));

        // Row 1 is the address just added.
        swipeOpen(f, 1).findViewById(R.id.ivEdit).performClick();
        f.binding.addAddressView.cityEt.setText("Zapopan");
        f.binding.addAddressView.saveAddressLayout.performClick();
        // City and postcode show together in the row, for example "Zapopan, 44100" after the edit.
        AppHost.runUntil(() -> AppHost.texts(home).contains("Zapopan, 44100"));
        assertEquals(2, f.adapter.getItemCount());

        // Row 0 is the original "Calle Durango 25" address. The dialog shown next is confirmed
        // with its positive button.
        swipeOpen(f, 0).findViewById(R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.runUntil(() -> f.adapter.getItemCount() == 1);
        // The server holds what the screen shows: open the book again.
        openAddresses(1, f);
        assertTrue(AppHost.texts(home).contains("Zapopan, 44100"));
        // After the reopen only the edited address is left, so the delete reached the server.
        assertTrue(!AppHost.texts(home).contains("Calle Durango 25"));
    }

    /** A required field left empty is refused before anything is sent. */
    @Test
    public void emptyRequiredFieldIsRefused() {
        AddressFragment f = openAddresses(1, null);
        f.binding.layoutAddAddress.performClick();
        f.binding.addAddressView.telephoneEt.setText("3312345678");
        f.binding.addAddressView.saveAddressLayout.performClick();
        // The street error is set at once on save, with no wait, and no request changes the list.
        assertEquals(home.getString(R.string.required_street), f.binding.addAddressView.streetEt.getError().toString());
        // Going back leaves the list with its single original row.
        f.binding.ivBack.performClick();
        assertEquals(1, f.adapter.getItemCount());
    }

    /** Offline, the book shows the addresses cached from the last load. */
    @Test
    public void offlineShowsTheCachedBook() {
        AddressFragment online = openAddresses(1, null);
        // From here the fragment can only show what the first load stored.
        host.goOffline();
        // Passing the online fragment forces the wait to accept only a newly created fragment.
        openAddresses(1, online);
        assertTrue(AppHost.texts(home).contains("Calle Durango 25"));
    }

    /** The map button opens the map; the address it returns fills the form. */
    @Test
    public void mapAddressFillsTheForm() {
        AddressFragment f = openAddresses(1, null);
        f.binding.layoutAddAddress.performClick();
        f.binding.addAddressView.frgAddressBtnMap.performClick();
        // The MapActivity the click started. Its map fragment is checked to exist.
        MapActivity map = AppHost.startNext(MapActivity.class);
        assertNotNull(map.getSupportFragmentManager().findFragmentById(R.id.map));

        ModelMapAddress picked = new ModelMapAddress();
        picked.setAddress("Av. Juárez 10");
        picked.setCity("Puebla");
        picked.setState("Puebla");
        picked.setCountry("México");
        picked.setPostalCode("72000");
        // The map's own intent serves as the request, and the result reaches the fragment through
        // HomeActivity.
        shadowOf(home).receiveResult(map.getIntent(), Activity.RESULT_OK, new Intent().putExtra("mapAddress", picked));
        // The wait is on the region, and the remaining fields are then asserted as already filled.
        AppHost.runUntil(() -> f.binding.addAddressView.regionEt.getText().toString().equals("Puebla"));
        assertEquals("Av. Juárez 10", f.binding.addAddressView.streetEt.getText().toString());
        assertEquals("México", f.binding.addAddressView.countryEt.getText().toString());
        // The tag holds the country code "MX", while the text shows the name.
        assertEquals("MX", f.binding.addAddressView.countryEt.getTag());
    }
}

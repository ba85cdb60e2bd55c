package com.callazo.solucioneselectronica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.splash.SplashActivity;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.facebook.internal.FacebookInitProvider;

import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in shop server: the host that the start and the tests share.
 */
public final class AppHost {

    public final ShopServer server;

    /**
     * Starts the server on a free loopback port and points the app's base-URL preference at it. The Facebook SDK
     * is initialised by the provider the manifest declares, as the system would at the process start. Glide, Play
     * Core's update manager, the local broadcast manager, Material's snackbar queue and RecyclerView's prefetch
     * worker on the main thread outlive Robolectric's reset between tests, so they start empty here as in a new
     * process; else a snackbar left by the last test holds the next one in a queue that only weakly keeps it, and
     * the others keep every earlier test's screens in memory.
     */
    public AppHost() throws IOException {
        // These resets come first, so an app started after this host builds fresh instances.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppHost.class.getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        Glide.tearDown();
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppHost.class.getClassLoader(),
                "com.google.android.play.core.appupdate.w"), "a", null);
        ((ThreadLocal<?>) ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(AppHost.class.getClassLoader(),
                "androidx.recyclerview.widget.GapWorker"), "sGapWorker")).remove();
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.callazo.solucioneselectronica.FacebookInitProvider");
        // Port 0 lets the system choose a free port; baseUrl reports the one taken.
        server = ShopServer.start(0);
        // Set only once the port is known, and before any app start, since every request reads the
        // base URL from preferences.
        new UserPreferences(RuntimeEnvironment.getApplication()).setBaseUrl(server.baseUrl());
    }

    /** Posts a form to a server action ("customer/login") as the app does, for what a test must ask the server. */
    public String post(String action, String... keysAndValues) throws IOException {
        // keysAndValues alternate key and value. Only the values are URL-encoded, and an odd count
        // throws at the missing value.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        // The trailing slash matches the URLs the app's client builds.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + action + "/").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Statuses of 400 and above are read from the error stream, so the server's body comes
        // back instead of an exception.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Posts a form in the app's session (its sessionid first) and reads the server's JSON answer. */
    public JSONObject postInSession(String action, String... keysAndValues) {
        // The session id goes first, then the caller's pairs in order.
        String[] form = new String[keysAndValues.length + 2];
        form[0] = "sessionid";
        form[1] = new UserPreferences(RuntimeEnvironment.getApplication()).getSessionId();
        System.arraycopy(keysAndValues, 0, form, 2, keysAndValues.length);
        try {
            return new JSONObject(post(action, form));
        } catch (IOException | JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Sends one request with the app's own client (VolleyRestCall) and returns the server's answer, "" if it fails. */
    public static String answer(Consumer<VolleyCallback> call) {
        // A one-element array serves as a holder the callback can write; null means no answer yet.
        String[] body = new String[1];
        call.accept(new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                body[0] = result;
            }

            @Override
            public void onFailure(VolleyError error) {
                // A failure yields "" so the wait ends instead of timing out; an empty successful
                // body looks the same.
                body[0] = "";
            }
        });
        runUntil(() -> body[0] != null);
        return body[0];
    }

    /** Runs the main looper, giving the network threads real time, until the condition holds (30 s at most). */
    public static void runUntil(BooleanSupplier condition) {
        // The limit is wall-clock time. The condition is tested before each step, so one that
        // already holds returns at once.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Advances Robolectric's clock and runs due main-looper tasks, where the client's
            // replies are delivered; the sleep gives the network threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start an activity of the given type and returns its intent, not yet started. */
    public static Intent nextIntent(Class<? extends Activity> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        runUntil(() -> {
            // Each call consumes a started intent, so intents for other activities are dropped
            // while waiting.
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(type.getName())) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Waits for the app to start an activity of the given type and starts it, as the system would. */
    public static <T extends Activity> T startNext(Class<T> type) {
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, nextIntent(type)).setup().get();
    }

    /** Starts the app from the launcher and returns the Home that the splash opens. */
    public static HomeActivity startHome() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return startNext(HomeActivity.class);
    }

    /** Starts the app, logs the seeded customer in from the drawer header and returns the Home that follows. */
    public static HomeActivity logIn() {
        startHome().binding.drawerHeader.performClick();
        // Named before the login screen starts, so it sees networks as a device reports them.
        nameNetworks();
        logIn(startNext(LoginActivity.class));
        return startNext(HomeActivity.class);
    }

    /** Fills the login screen with the seeded customer's e-mail and password and presses its login button. */
    public static void logIn(LoginActivity login) {
        ((TextView) login.findViewById(R.id.etEmailId)).setText("cliente@tienda.example");
        ((TextView) login.findViewById(R.id.etPassword)).setText("cliente1234");
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** Robolectric's networks carry no type name; a device's are named "WIFI" and "MOBILE". */
    public static void nameNetworks() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            // Every network not of TYPE_WIFI is named "MOBILE".
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    /** Cuts the app off: the server stops and every network reads as disconnected. */
    public void goOffline() {
        // The server stops, so requests fail, and connectivity reads disconnected, so the app's
        // own checks see no network. Nothing here restores either.
        server.stop();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    /** The texts that the activity's window shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The first TextView under the view, shown or not, that shows exactly the text; null if none. */
    public static TextView find(View view, String text) {
        // Depth-first, parent before children; hidden views count, unlike in texts. contentEquals
        // compares the characters, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for an alert to show and returns its message. */
    public static String alert() {
        // Only the latest dialog is checked, and it must be an androidx AlertDialog that is
        // showing.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree, so nothing under it is collected.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

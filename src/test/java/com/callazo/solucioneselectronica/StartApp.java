package com.callazo.solucioneselectronica;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.callazo.solucioneselectronica.ui.dashboard.DashboardFragment;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (README): the stand-in shop server on a free loopback port, then the launcher, until Home shows
 * the dashboard; prints the texts on the screen and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Waits for the dashboard and more than ten texts, so the printout and the screenshot come
     * after the server's content is drawn, not just an empty fragment.
     */
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        System.out.println("Shop server: " + host.server.baseUrl());
        HomeActivity home = AppHost.startHome();
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof DashboardFragment && AppHost.texts(home).size() > 10);
        for (String text : AppHost.texts(home)) {
            System.out.println(text);
        }
        View root = home.getWindow().getDecorView();
        // Drawing real pixels into this bitmap relies on the NATIVE graphics mode set on the
        // class.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target directory must already exist, or FileOutputStream throws before anything is
        // written.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.server.stop();
    }
}

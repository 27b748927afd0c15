/*
 * Renders the user-center tab and saves it as an image instead of asserting anything. A StubServer
 * on a free port is published through the server.url property before the test builds MainActivity.
 * The test then polls the first fragment's adapter until it holds data or 20 seconds pass, drains
 * the main looper once more, draws the decor view into an ARGB bitmap and writes it out as PNG.
 */
package com.pelvivel.jk.weather.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.modules.usercenter.mvp.fragment.UserCenterFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Starts the program here (the README's start command, not part of the test suite): the stand-in
 * server, then MainApp and MainActivity under Robolectric, and saves what the screen shows as a PNG
 * (the system property screen.png, else target/screens/user_center.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class UserCenterScreen {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl carries the chosen one.
        server = StubServer.start(0);
        System.setProperty("server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserCenterFragment fragment = (UserCenterFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Every 50 ms the main looper is drained so responses posted back to it get handled.
        // Running out of time is not a failure, so the image may then show the loading state.
        for (long end = System.currentTimeMillis() + 20_000; fragment.mCenterRecleAdapter.getData().isEmpty()
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // One more real-time pause and drain lets work posted after the data arrived run before
        // the view is drawn.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the qualifier fixes: 360dp by
        // 720dp at xhdpi's factor of 2 gives 720 by 1440 px.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screen.png", "target/screens/user_center.png"));
        // Parents are taken from the absolute path, so a bare file name, whose own getParentFile
        // is null, still works.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png.getAbsolutePath());
    }
}

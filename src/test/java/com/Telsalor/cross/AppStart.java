package com.Telsalor.cross;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches MainActivity in Robolectric, the app's host here, and does the host's part
 * by starting each activity the app asks for, in turn, until none is asked for. A PNG of each
 * screen is written under target/. Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its decor view
        // is laid out and has a size.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int screen = 1; activity != null; screen++) {
            String name = activity.getClass().getSimpleName();
            View root = activity.getWindow().getDecorView();
            // A zero width or height here would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // Only native graphics mode draws real pixels into the bitmap.
            root.draw(new Canvas(bitmap));
            // FileOutputStream makes no folders; target/ exists under a Maven build.
            try (FileOutputStream out = new FileOutputStream("target/screen" + screen + "-" + name + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + screen + ": " + name);

            // Each call takes one started intent off the queue, so only the first activity a
            // screen starts is followed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An intent with no component, such as an implicit view intent, ends the walk.
            activity = next == null || next.getComponent() == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
        }
    }
}

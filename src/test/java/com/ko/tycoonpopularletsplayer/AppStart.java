/*
 * Starts the main activity through the shared test base and prints its title and action-bar
 * subtitle, then any dialog still showing. It renders each window's decor view into a bitmap and
 * saves it as PNG. Native graphics mode makes these pictures real pixels.
 */
package com.ko.tycoonpopularletsplayer;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.ko.tycoonpopularletsplayer.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as Android does, prints what the screen shows and draws it to target/*.png.
 * Not a test: the README's start command runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Test
    public void start() throws IOException {
        MainActivity activity = startMain();
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Subtitle: " + activity.getSupportActionBar().getSubtitle());
        // The decor view already has a size here because the start helper ran the activity through
        // setup and drained the main looper.
        draw(activity.getWindow().getDecorView(), "target/screen.png");
        // The latest dialog may already be dismissed, so only one that is still showing is printed
        // and drawn.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // The message text is looked up by the framework id that alert dialog layouts use for
            // their message.
            TextView message = (TextView) dialog.findViewById(android.R.id.message);
            System.out.println("Dialog: " + message.getText());
            draw(dialog.getWindow().getDecorView(), "target/dialog.png");
        }
    }

    private static void draw(View view, String path) throws IOException {
        // The bitmap takes the view's laid-out width and height, so the view must be measured and
        // laid out first, because a zero width or height cannot make a bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + path);
    }
}

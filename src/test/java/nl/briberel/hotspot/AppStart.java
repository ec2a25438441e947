/*
 * Launches the app's launcher activity and follows each activity that finishes itself to the one
 * it started. It then prints the visible texts of the final screen and renders that screen to a
 * PNG. The loop depends on follow, which fails the test when a finishing activity started nothing.
 */
package nl.briberel.hotspot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * README's start command: the app as a user starts it on a fresh install. Launches the launcher
 * activity with the stand-ins up, follows each activity it starts, prints the texts each screen
 * shows and writes a picture of the last one to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws IOException {
        Activity activity = launch();
        // A finishing activity, such as a screen that forwards on start, is skipped until one
        // stays open.
        while (activity.isFinishing()) {
            System.out.println("== " + activity.getClass().getSimpleName() + " (finished)");
            activity = follow(activity);
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);

        // The decor view's current size sets the picture size, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream fails if the target directory does not exist; the path is relative to
        // the working directory.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: target/start.png");
    }

    private static void printTexts(View view) {
        // getGlobalVisibleRect returns false when no part of the view is on screen, and such views
        // are skipped along with their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

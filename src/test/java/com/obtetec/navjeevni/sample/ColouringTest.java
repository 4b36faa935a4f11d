/*
 * Checks the colouring screen by dragging across its drawing view and reading rendered pixels. The
 * test paints in a palette colour, erases with a large brush, paints again with a small brush,
 * clears with New and saves with Next. Every step changes the same drawing, so each assertion
 * depends on the actions before it. Dialog choices are read from the latest shown dialog, so each
 * choose or confirm must come right after the tap that opens that dialog.
 */
package com.obtetec.navjeevni.sample;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obtetec.navjeevni.sample.Activities.ActivityNine;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColouringTest extends ScreenTestBase {

    /**
     * Sends one horizontal stroke at height y: down 10 px from the left, move to the middle, up 10
     * px from the right, so it crosses the centre point the test checks. Each event is recycled
     * after dispatch because obtain takes it from a shared pool.
     */
    private static void drag(View view, float y) {
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {10, view.getWidth() / 2f, view.getWidth() - 10};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], xs[i], y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static int pixel(View view, int x, int y) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    /**
     * Taps a toolbar button, then clicks an option view inside the dialog it opened, such as the
     * large brush in the eraser's dialog.
     */
    private static void choose(ActivityNine screen, int button, int option) {
        tap(screen, button);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    /**
     * Presses the positive button of the AlertDialog the button opened, then idles so posted work
     * runs before the next pixel check.
     */
    private static void confirm(ActivityNine screen, int button) {
        tap(screen, button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aDragPaintsInTheChosenColourTheEraserClearsItAndNewStartsEmpty() {
        ActivityNine screen = start(ActivityNine.class, "konsa_level", "levelone");
        View drawing = screen.findViewById(R.id.drawing);
        int x = drawing.getWidth() / 2;
        int y = drawing.getHeight() / 2;

        LinearLayout palette = screen.findViewById(R.id.paint_colors);
        palette.getChildAt(0).performClick();
        // The first palette entry's tag is "#FF0000", the colour later read back as Color.RED.
        assertEquals("#FF0000", palette.getChildAt(0).getTag());
        drag(drawing, y);
        assertEquals(Color.RED, pixel(drawing, x, y));
        // A point 40 px above the stroke stays 0, fully transparent, so the stroke is a line
        // rather than a fill of the view.
        assertEquals(0, pixel(drawing, x, y - 40));

        choose(screen, R.id.buttonErase, R.id.large_brush);
        drag(drawing, y);
        assertEquals(0, pixel(drawing, x, y));

        choose(screen, R.id.buttonBrush, R.id.small_brush);
        drag(drawing, y);
        assertEquals(Color.RED, pixel(drawing, x, y));
        confirm(screen, R.id.buttonNew);
        assertEquals(0, pixel(drawing, x, y));

        // Draws again after New so there is a stroke when Next saves. The toast text is the only
        // check that the save happened.
        drag(drawing, y);
        confirm(screen, R.id.buttonNext);
        assertEquals("Drawing saved to Gallery!", ShadowToast.getTextOfLatestToast());
    }
}

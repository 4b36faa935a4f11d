/*
 * Checks the level book list under Robolectric by rendering a two-page PDF and reading pixels back
 * to see which page shows. The PDF is built in memory, then either written to the device folder or
 * served from a local bucket. Each test opens a screen with the base class's start, taps a title,
 * then follows the started intent to the next screen. Order matters, because follow reads the
 * activity the previous screen started last. The helpers share no state, and each pixel read draws
 * the view again.
 */
package com.obtetec.navjeevni.sample;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/**
 * NATIVE graphics makes Canvas drawing produce real pixels, which pixel() needs. Without it, the
 * bitmaps would not hold the drawn colours.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BooksTest extends ScreenTestBase {

    /** A book of two pages, the first all blue, the second all red. */
    private static byte[] book() throws Exception {
        // Each page is A6 and filled over its whole media box, so any point of a page shows that
        // page's single colour. The colour triples are PDF RGB components from 0 to 1.
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (float[] colour : new float[][] {{0, 0, 1}, {1, 0, 0}}) {
                PDPage page = new PDPage(PDRectangle.A6);
                document.addPage(page);
                // The inner try closes the content stream before document.save, so the fill is
                // written into the page when it is saved.
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.setNonStrokingColor(colour[0], colour[1], colour[2]);
                    content.addRect(0, 0, page.getMediaBox().getWidth(), page.getMediaBox().getHeight());
                    content.fill();
                }
            }
            document.save(out);
            return out.toByteArray();
        }
    }

    /**
     * Draws the whole view into a new ARGB_8888 bitmap and returns the packed ARGB colour at (x,
     * y). The result compares directly with constants such as Color.BLUE, and an unpainted
     * transparent point reads 0.
     */
    private static int pixel(View view, int x, int y) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    /**
     * Each round is a full down, move and up gesture in the middle column, from 5 px above the
     * bottom edge to 5 px below the top. It is repeated three times with the same timestamps,
     * after which the test expects the bottom edge to show the second page.
     */
    private static void dragUp(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        for (int i = 0; i < 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() - 5, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 5, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        }
    }

    /**
     * Opens the level-two book list, with extras given to start as key, value pairs including a
     * username.
     */
    private static FindBooks levelTwoBooks() {
        return start(FindBooks.class, "konsa_level", "leveltwo", "username_kya_hai", "asha");
    }

    @Test
    public void aBookOnTheDeviceOpensFromItsTitleAndItsPagesShowOneUnderAnother() throws Exception {
        // The file is placed where the list looks before the screen starts, so tapping the first
        // title is expected to open the viewer directly rather than a download screen.
        File file = onDevice("leveltwo", "books", "Level 2 Book 1.pdf");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), book());

        FindBooks books = levelTwoBooks();
        tap(books, R.id.tv1);
        CustomPDFViewer viewer = follow(books, CustomPDFViewer.class);
        View pdf = viewer.findViewById(R.id.pdfView);
        int x = pdf.getWidth() / 2;
        // Blue at both the top and the bottom means the first page fills the visible height. Red
        // at the bottom after dragging up shows the second page lies below the first.
        assertEquals(Color.BLUE, pixel(pdf, x, 5));
        assertEquals(Color.BLUE, pixel(pdf, x, pdf.getHeight() - 5));
        dragUp(pdf);
        assertEquals(Color.RED, pixel(pdf, x, pdf.getHeight() - 5));
    }

    @Test
    public void aBookNotOnTheDeviceIsDownloadedAndThenOpened() throws Exception {
        byte[] book = book();
        // The key is the bucket path without its leading slash, because serveBucket strips the
        // slash from the request path before looking it up. This path gets 200 with the bytes, and
        // any other path gets 404.
        serveBucket(Collections.singletonMap("buddingbeaver/leveltwo/books/Level 2 Book 3.pdf", book));
        FindBooks books = levelTwoBooks();
        tap(books, R.id.tv3);
        CustomDownload download = follow(books, CustomDownload.class);
        // Runs the main looper until the download screen is finishing, or until ten seconds pass.
        waitUntilFinished(download);

        CustomPDFViewer viewer = follow(download, CustomPDFViewer.class);
        File file = onDevice("leveltwo", "books", "Level 2 Book 3.pdf");
        // The viewer must receive the absolute path of the downloaded file in "filename", and the
        // bytes on disk must equal the bytes served.
        assertEquals(file.toString(), viewer.getIntent().getStringExtra("filename"));
        assertArrayEquals(book, Files.readAllBytes(file.toPath()));
        View pdf = viewer.findViewById(R.id.pdfView);
        assertEquals(Color.BLUE, pixel(pdf, pdf.getWidth() / 2, 5));
    }

    @Test
    public void aTitleTheBucketLacksSaysSoAndLeavesNoFile() throws Exception {
        // An empty map makes every request 404, so the fourth title's download has to fail.
        serveBucket(Collections.emptyMap());
        FindBooks books = levelTwoBooks();
        tap(books, R.id.tv4);
        CustomDownload download = follow(books, CustomDownload.class);
        waitUntilFinished(download);

        assertEquals("Could not download Level 2 Book 4", ShadowToast.getTextOfLatestToast());
        // After the failure no viewer starts. The books folder must be absent or empty, so a
        // failed download leaves no file behind.
        assertNull(shadowOf(download).getNextStartedActivity());
        // An empty file name makes onDevice return the level's books folder itself.
        File folder = onDevice("leveltwo", "books", "");
        assertFalse(folder.exists() && folder.list().length > 0);
    }

    @Test
    public void backFromTheViewerReturnsToTheLevelsBooks() {
        // The viewer is started directly with a path that does not exist, since only back
        // navigation is checked. Back must start FindBooks, and the eighth title matching
        // level2_book8 shows the level-two list came back.
        CustomPDFViewer viewer = start(CustomPDFViewer.class, "filename", "/nowhere.pdf",
                "keyname", "Level 2 Book 1", "konsa_level", "leveltwo", "konsa_page", "books");
        viewer.onBackPressed();
        FindBooks books = follow(viewer, FindBooks.class);
        assertEquals(books.getString(R.string.level2_book8), ((TextView) books.findViewById(R.id.tv8)).getText().toString());
    }

    @Test
    public void eachLevelListsItsOwnNumberOfBooks() {
        String[] levels = {"levelone", "leveltwo", "levelthree"};
        // Levels one, two and three show 6, 8 and 9 titles. For example, at level two tv1 to tv8
        // must show "Level 2 Book 1" to "Level 2 Book 8", and tv9 must be hidden.
        int[] counts = {6, 8, 9};
        int[] titles = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9};
        for (int l = 0; l < levels.length; l++) {
            FindBooks books = start(FindBooks.class, "konsa_level", levels[l]);
            for (int t = 0; t < titles.length; t++) {
                TextView title = books.findViewById(titles[t]);
                // The message names the level and the 1-based title number, so a failure points at
                // the exact view.
                assertEquals(levels[l] + " title " + (t + 1), t < counts[l], title.isShown());
                if (title.isShown()) {
                    assertEquals("Level " + (l + 1) + " Book " + (t + 1), title.getText().toString());
                }
            }
        }
    }
}

/*
 * Checks the per-level activity list and the exercise screens it leads to. Every visible entry
 * must start a screen for the same level whose back returns to the list. Every media player a
 * screen creates must end released, and quiz screens must report answers in a dialog whose text is
 * read back. Exercise screens are built from the intents the list actually starts, so the test
 * follows whatever class each entry names. dialogText also asserts that the latest dialog is
 * showing.
 */
package com.obtetec.navjeevni.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtetec.navjeevni.sample.Activities.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ExercisesTest extends ScreenTestBase {

    /**
     * Eleven entry ids, the most any level shows. Entries hidden at a level are skipped.
     */
    private static final int[] ENTRIES = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6,
            R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10, R.id.tv11};

    @Test
    public void everyEntryOfEveryLevelOpensItsScreenAndBackReturnsToTheLevel() throws Exception {
        String[] levels = {"levelone", "leveltwo", "levelthree"};
        // Level one shows 11 entries and levels two and three show 10, so at level two tv11 must
        // be hidden.
        int[] shown = {11, 10, 10};
        for (int l = 0; l < levels.length; l++) {
            FindActivity list = start(FindActivity.class, "konsa_level", levels[l], "username_kya_hai", "asha");
            for (int e = 0; e < ENTRIES.length; e++) {
                View entry = list.findViewById(ENTRIES[e]);
                assertEquals(levels[l] + " entry " + (e + 1), e < shown[l], entry.getVisibility() == View.VISIBLE);
                if (entry.getVisibility() != View.VISIBLE) {
                    continue;
                }
                entry.performClick();
                idle();
                // The screen class is read from the started intent's component. The same intent is
                // passed to buildActivity, so the exercise sees the extras the list set.
                Intent open = shadowOf(list).getNextStartedActivity();
                assertEquals(levels[l], open.getStringExtra("konsa_level"));
                Class<? extends Activity> screen =
                        Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class);
                Activity exercise = Robolectric.buildActivity(screen, open).setup().get();
                // Back must start FindActivity with the same "konsa_level" the exercise received.
                exercise.onBackPressed();
                assertEquals(levels[l], started(exercise, FindActivity.class).getStringExtra("konsa_level"));
            }
        }
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.texting)).getText().toString();
    }

    private static boolean shows(Activity screen, int page) {
        return screen.findViewById(page).getVisibility() == View.VISIBLE;
    }

    /**
     * Clicks this view if it has a click listener, then recurses depth-first through its children,
     * so every clickable view in the tree is pressed once, parent before children.
     */
    private static void tapEverything(View view) {
        if (view.hasOnClickListeners()) {
            view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapEverything(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void everyPlayerAScreenMakesIsReleasedWhenItsSoundEndsOrTheScreenCloses() {
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created. The list is cleared after each screen, so the checks
        // apply to one screen at a time.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Class<?>[] screens = {FirstActivity.class, ActivityFour.class, ActivityFive.class, ActivityNine.class,
                ActivityBOne.class, ActivityBTwo.class, ActivityBThree.class, ActivityBFour.class,
                ActivityBFive.class, ActivityBSix.class, ActivityBSeven.class, ActivityBEight.class,
                ActivityBNine.class, ActivityCFour.class, ActivityCFive.class, ActivityCEight.class,
                ActivityCNine.class};
        for (Class<?> screen : screens) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("konsa_level", "leveltwo").putExtra("username_kya_hai", "asha");
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup();
            // Pressing every clickable view starts whatever sounds the screen offers. The screen
            // is then taken through pause, stop and destroy.
            tapEverything(controller.get().getWindow().getDecorView());
            controller.pause().stop().destroy();
            // Advances the main looper one second, longer than the 200 ms duration the base class
            // gives every sound, so sounds can run to completion.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Each screen must have created at least one player, and every one must be in END, the
            // state release() leaves it in.
            assertTrue(screen.getSimpleName(), !players.isEmpty());
            for (MediaPlayer player : players) {
                assertEquals(screen.getSimpleName(), ShadowMediaPlayer.State.END, shadowOf(player).getState());
            }
            players.clear();
        }
    }

    @Test
    public void pictureChoiceAnswersRightAndWrongAndNextTurnsThePage() {
        // next only turns the page; the answer dialog stays closed
        ActivityBEight circles = start(ActivityBEight.class, "konsa_level", "leveltwo");
        tap(circles, R.id.next_page);
        assertTrue(shows(circles, R.id.linear_two));
        assertNull(ShadowDialog.getLatestDialog());

        // Option o1 is expected to be judged correct and o2 incorrect. Clicking dialogButtonOK
        // closes the first dialog before the second answer is given.
        ActivityBOne quiz = start(ActivityBOne.class, "konsa_level", "leveltwo");
        tap(quiz, R.id.o1);
        assertEquals(quiz.getString(R.string.correct_answer), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        tap(quiz, R.id.o2);
        assertEquals(quiz.getString(R.string.incorrect_answer), dialogText());

        // The quiz starts on linear_one, and next_page hides it and shows linear_two.
        assertTrue(shows(quiz, R.id.linear_one));
        tap(quiz, R.id.next_page);
        assertTrue(!shows(quiz, R.id.linear_one) && shows(quiz, R.id.linear_two));
    }

    @Test
    public void typedAnswersAreCheckedPageByPage() {
        ActivityBThree quiz = start(ActivityBThree.class, "konsa_level", "leveltwo");
        // Here next_page both judges the typed answer on the current page and turns the page. "L"
        // is correct on page one, "x" is incorrect on page two, and the page turns either way.
        type(quiz, R.id.et1, "L");
        tap(quiz, R.id.next_page);
        assertEquals(quiz.getString(R.string.correct), dialogText());
        assertTrue(!shows(quiz, R.id.linear_one) && shows(quiz, R.id.linear_two));

        type(quiz, R.id.et2, "x");
        tap(quiz, R.id.next_page);
        assertEquals(quiz.getString(R.string.incorrect), dialogText());
        assertTrue(!shows(quiz, R.id.linear_two) && shows(quiz, R.id.linear_three));
    }

    @Test
    public void allAtOnceCheckNeedsEveryBoxRight() {
        ActivityCEight quiz = start(ActivityCEight.class, "konsa_level", "levelthree");
        int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        String[] answers = {"1", "9", "10", "15", "18", "25"};
        // Fills the first five boxes and leaves et6 empty, so a single empty box must already make
        // the check incorrect.
        for (int i = 0; i < boxes.length - 1; i++) {
            type(quiz, boxes[i], answers[i]);
        }
        tap(quiz, R.id.next_page);
        assertEquals("an empty box", quiz.getString(R.string.incorrect), dialogText());

        // One wrong box, 24, is still incorrect. Only all six right, with 25, gives correct.
        type(quiz, R.id.et6, "24");
        tap(quiz, R.id.next_page);
        assertEquals(quiz.getString(R.string.incorrect), dialogText());

        type(quiz, R.id.et6, "25");
        tap(quiz, R.id.next_page);
        assertEquals(quiz.getString(R.string.correct), dialogText());
    }
}

/*
 * Checks moving between screens: series to levels to a level's books, the drawer on the level
 * picker and the three per-level lists, and the icons that switch between books, videos and
 * activities. Login state is the "logged" entry in LoginPrefs. Tests write it before a screen
 * needs it and check that logout removes it. Each check taps or selects, then reads the intent
 * that screen started last. Where no new screen is expected, the next started activity must be
 * null.
 */
package com.obtetec.navjeevni.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NavigationTest extends ScreenTestBase {

    @Test
    public void chooseSeriesOpensTheLevelsAndEachLevelOpensItsBooks() {
        // commit writes synchronously, so the name is stored before ChooseSeries starts.
        loginPrefs().edit().putString("logged", "asha").commit();
        ChooseSeries series = start(ChooseSeries.class, "username_kya_hai", "asha");
        tap(series, R.id.iv_series);
        FirstActivity levels = follow(series, FirstActivity.class);

        int[] images = {R.id.iv_levela, R.id.iv_levelb, R.id.iv_levelc};
        String[] keys = {"levelone", "leveltwo", "levelthree"};
        // Each level image starts FindBooks with its own level key and passes the username on; for
        // example, the second image gives "leveltwo".
        for (int i = 0; i < images.length; i++) {
            tap(levels, images[i]);
            Intent books = started(levels, FindBooks.class);
            assertEquals(keys[i], books.getStringExtra("konsa_level"));
            assertEquals("asha", books.getStringExtra("username_kya_hai"));
        }
    }

    private static NavigationView drawerOf(Activity screen) {
        return screen.findViewById(R.id.nav_view);
    }

    /** The level picker and the level's three lists, each with the drawer. */
    private static Activity[] screensWithADrawer(String level) {
        return new Activity[] {
                start(FirstActivity.class),
                start(FindBooks.class, "konsa_level", level),
                start(FindVideo.class, "konsa_level", level),
                start(FindActivity.class, "konsa_level", level)};
    }

    /**
     * Performs the menu item's action as if it were tapped, then idles so work it posts, such as
     * starting a screen, runs before the checks.
     */
    private static void select(Activity screen, int item) {
        drawerOf(screen).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    @Test
    public void drawerHeadersShowTheLoggedInNameAndOpenTheInstructions() {
        loginPrefs().edit().putString("logged", "asha").commit();
        Activity[] screens = screensWithADrawer("levelone");
        // Header ids in the order screensWithADrawer returns the screens. The books and videos
        // lists both use navigation_username_find_books.
        int[] headers = {R.id.navigation_username_first, R.id.navigation_username_find_books,
                R.id.navigation_username_find_books, R.id.navi_heading_username_find};
        for (int i = 0; i < screens.length; i++) {
            TextView name = drawerOf(screens[i]).getHeaderView(0).findViewById(headers[i]);
            assertEquals("asha", name.getText().toString());
            select(screens[i], R.id.take_user_to_instruc);
            Instructions instructions = follow(screens[i], Instructions.class);
            // The instructions text is the first child of the first view under the content root.
            ViewGroup scroll = (ViewGroup) ((ViewGroup) instructions.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(instructions.getString(R.string.instructions_text),
                    ((TextView) scroll.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void drawerLevelItemsReopenTheSameKindOfList() {
        Activity[] screens = screensWithADrawer("levelone");
        // The level-three item reopens the list kind of the screen it is on, and from the level
        // picker it opens FindBooks.
        Class<?>[] lists = {FindBooks.class, FindBooks.class, FindVideo.class, FindActivity.class};
        for (int i = 0; i < screens.length; i++) {
            select(screens[i], R.id.take_user_to_levelc);
            Intent next = started(screens[i], lists[i].asSubclass(Activity.class));
            assertEquals("levelthree", next.getStringExtra("konsa_level"));
        }
    }

    @Test
    public void loggingOutFromADrawerReturnsToALoginThatNoLongerSkipsAhead() {
        Activity[] screens = screensWithADrawer("leveltwo");
        for (Activity screen : screens) {
            // The login is saved again before each screen because the previous logout removed it.
            loginPrefs().edit().putString("logged", "asha").commit();
            select(screen, R.id.logout_the_user);
            LoginActivity login = follow(screen, LoginActivity.class);
            assertFalse(loginPrefs().contains("logged"));
            idle();
            // After idling, the login screen has started nothing, so with the entry gone it stays
            // on login.
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    /** Runs the drawer's animation frames until it is open (or closed), as a device would draw them. */
    private static boolean slide(DrawerLayout drawer, boolean open) throws InterruptedException {
        // Capped at 100 frames of 5 ms, so a drawer that never reaches the wanted state stops
        // after about half a second. The caller asserts the returned state.
        for (int frame = 0; frame < 100 && drawer.isDrawerOpen(GravityCompat.START) != open; frame++) {
            Thread.sleep(5);
            drawer.computeScroll();
            idle();
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void theMenuIconOpensTheDrawerAndBackClosesItBeforeLeaving() throws Exception {
        Activity[] screens = screensWithADrawer("levelone");
        int[] drawers = {R.id.drawer_layout_levels, R.id.drawer_layout_books, R.id.drawer_layout_videos,
                R.id.drawer_layout_activity};
        // Once the drawer is closed, back leaves each screen: the level picker goes to
        // ChooseSeries and the three lists go to FirstActivity.
        Class<?>[] backTo = {ChooseSeries.class, FirstActivity.class, FirstActivity.class, FirstActivity.class};
        for (int i = 0; i < screens.length; i++) {
            DrawerLayout drawer = screens[i].findViewById(drawers[i]);
            tap(screens[i], R.id.drawer_opener);
            assertTrue(slide(drawer, true));
            // While the drawer is open, the first back only closes it and starts no screen.
            screens[i].onBackPressed();
            assertFalse(slide(drawer, false));
            assertNull(shadowOf(screens[i]).getNextStartedActivity());

            screens[i].onBackPressed();
            started(screens[i], backTo[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void theBooksVideosAndActivitiesIconsSwitchBetweenTheLevelsLists() {
        Activity[] screens = {
                start(FindBooks.class, "konsa_level", "leveltwo", "username_kya_hai", "asha"),
                start(FindVideo.class, "konsa_level", "leveltwo", "username_kya_hai", "asha"),
                start(FindActivity.class, "konsa_level", "leveltwo", "username_kya_hai", "asha")};
        int[] icons = {R.id.book_page, R.id.video_page, R.id.activity_page};
        for (int s = 0; s < screens.length; s++) {
            for (int i = 0; i < icons.length; i++) {
                tap(screens[s], icons[i]);
                // A list's own icon shows the same_activity toast and starts nothing. The other
                // two icons start their lists with level and username carried over; for example,
                // on FindVideo (s = 1) the books icon starts FindBooks.
                if (i == s) {
                    assertEquals(screens[s].getString(R.string.same_activity), ShadowToast.getTextOfLatestToast());
                    assertNull(shadowOf(screens[s]).getNextStartedActivity());
                } else {
                    Intent next = started(screens[s], screens[i].getClass());
                    assertEquals("leveltwo", next.getStringExtra("konsa_level"));
                    assertEquals("asha", next.getStringExtra("username_kya_hai"));
                }
            }
        }
    }
}

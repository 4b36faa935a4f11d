package com.obtetec.navjeevni.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NavigationTest extends ScreenTestBase {

    @Test
    public void chooseSeriesOpensTheLevelsAndEachLevelOpensItsBooks() {
        loginPrefs().edit().putString("logged", "asha").commit();
        ChooseSeries series = start(ChooseSeries.class, "username_kya_hai", "asha");
        tap(series, R.id.iv_series);
        FirstActivity levels = follow(series, FirstActivity.class);

        int[] images = {R.id.iv_levela, R.id.iv_levelb, R.id.iv_levelc};
        String[] keys = {"levelone", "leveltwo", "levelthree"};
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

    private static void select(Activity screen, int item) {
        drawerOf(screen).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    @Test
    public void drawerHeadersShowTheLoggedInNameAndOpenTheInstructions() {
        loginPrefs().edit().putString("logged", "asha").commit();
        Activity[] screens = {
                start(FirstActivity.class),
                start(FindBooks.class, "konsa_level", "levelone"),
                start(FindVideo.class, "konsa_level", "levelone"),
                start(FindActivity.class, "konsa_level", "levelone")};
        int[] headers = {R.id.navigation_username_first, R.id.navigation_username_find_books,
                R.id.navigation_username_find_books, R.id.navi_heading_username_find};
        for (int i = 0; i < screens.length; i++) {
            TextView name = drawerOf(screens[i]).getHeaderView(0).findViewById(headers[i]);
            assertEquals("asha", name.getText().toString());
            select(screens[i], R.id.take_user_to_instruc);
            Instructions instructions = follow(screens[i], Instructions.class);
            ViewGroup scroll = (ViewGroup) ((ViewGroup) instructions.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(instructions.getString(R.string.instructions_text),
                    ((TextView) scroll.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void drawerLevelItemsReopenTheSameKindOfList() {
        Activity[] screens = {
                start(FirstActivity.class),
                start(FindBooks.class, "konsa_level", "levelone"),
                start(FindVideo.class, "konsa_level", "levelone"),
                start(FindActivity.class, "konsa_level", "levelone")};
        Class<?>[] lists = {FindBooks.class, FindBooks.class, FindVideo.class, FindActivity.class};
        for (int i = 0; i < screens.length; i++) {
            select(screens[i], R.id.take_user_to_levelc);
            Intent next = started(screens[i], lists[i].asSubclass(Activity.class));
            assertEquals("levelthree", next.getStringExtra("konsa_level"));
        }
    }

    @Test
    public void loggingOutFromADrawerReturnsToALoginThatNoLongerSkipsAhead() {
        Activity[] screens = {
                start(FirstActivity.class),
                start(FindBooks.class, "konsa_level", "leveltwo"),
                start(FindVideo.class, "konsa_level", "leveltwo"),
                start(FindActivity.class, "konsa_level", "leveltwo")};
        for (Activity screen : screens) {
            loginPrefs().edit().putString("logged", "asha").commit();
            select(screen, R.id.logout_the_user);
            LoginActivity login = follow(screen, LoginActivity.class);
            assertFalse(loginPrefs().contains("logged"));
            idle();
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void backFromTheLevelsGoesToChooseSeries() {
        FirstActivity levels = start(FirstActivity.class);
        levels.onBackPressed();
        started(levels, ChooseSeries.class);
    }
}

/*
 * Lists the video titles of one level. A tapped title goes to VideoPlayer when its .mp4 is already
 * in the level's videos folder on external storage, and to CustomDownload otherwise. The level and
 * username arrive as extras, are kept in fields and are passed on with every navigation: the books
 * and activities icons, the drawer's level entries (which reopen this screen) and the video
 * choice. The drawer header shows the name stored under "logged" in the LoginPrefs preferences,
 * and logging out removes it.
 */
package com.obtetec.navjeevni.sample;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Lists the videos of one level, the sibling of FindBooks. Tapping a title plays its video if the
 * file is already on external storage, otherwise the download screen fetches it first.
 */
public class FindVideo extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    private ImageView books, videos, activities, open_drawer;
    /**
     * The username is set only from a non-null extra, while the level is taken from the extra as
     * given.
     */
    private String level_konsa_hai, username_kya_hai;
    /**
     * The "logged" key in this preferences file is read for the drawer header and removed on
     * logout.
     */
    public static final String PREFS_NAME = "LoginPrefs";

    TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_video);

        findviews();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String check_username = (String) extras.get("username_kya_hai");
            if (check_username != null) {
                username_kya_hai = check_username;
            }
            level_konsa_hai = (String) extras.get("konsa_level");
        }
        // Must run after findviews, because naam_daal writes into the title views that findviews
        // looks up.
        naam_daal(level_konsa_hai);

        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // An empty string, not null, when no name is stored, so the header is left blank.
        String logged_in_person = prefs.getString("logged", "");

        final DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout_videos);
        open_drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        View headerView = navigationView.getHeaderView(0);
        TextView navUsername = headerView.findViewById(R.id.navigation_username_find_books);
        navUsername.setText(logged_in_person);

        books.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goBookPage = new Intent(FindVideo.this, FindBooks.class);
                goBookPage.putExtra("konsa_level", level_konsa_hai);
                goBookPage.putExtra("username_kya_hai", username_kya_hai);
                startActivity(goBookPage);
            }
        });

        // The videos icon points at this screen itself.
        videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), R.string.same_activity, Toast.LENGTH_LONG).show();
            }
        });

        activities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goActivityPage = new Intent(FindVideo.this, FindActivity.class);
                goActivityPage.putExtra("konsa_level", level_konsa_hai);
                goActivityPage.putExtra("username_kya_hai", username_kya_hai);
                startActivity(goActivityPage);
            }
        });

        // All nine titles share onClick, which goes by each title's text rather than by which view
        // was tapped.
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv8.setOnClickListener(this);
        tv9.setOnClickListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.logout_the_user) {
            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Removing "logged" clears the stored name, and finish takes this screen off the back
            // stack.
            editor.remove("logged");
            editor.apply();
            startActivity(new Intent(FindVideo.this, LoginActivity.class));
            finish();
        } else if (id == R.id.take_user_to_levela) {
            // Each level entry starts a new FindVideo for that level on top of this one, keeping
            // the username.
            open_level("levelone");
        } else if (id == R.id.take_user_to_levelb) {
            open_level("leveltwo");
        } else if (id == R.id.take_user_to_levelc) {
            open_level("levelthree");
        } else if (id == R.id.take_user_to_instruc) {
            Intent goInstructions = new Intent(FindVideo.this, Instructions.class);
            // The instructions screen always gets "levelthree" here, whatever the current level
            // is.
            goInstructions.putExtra("konsa_level", "levelthree");
            goInstructions.putExtra("username_kya_hai", username_kya_hai);
            startActivity(goInstructions);
        }

        // Every item, logout included, ends by closing the drawer and reporting the selection as
        // handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout_videos);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void open_level(String level) {
        Intent goLevel = new Intent(FindVideo.this, FindVideo.class);
        goLevel.putExtra("konsa_level", level);
        goLevel.putExtra("username_kya_hai", username_kya_hai);
        startActivity(goLevel);
    }

    // Every title opens the video of the same name.
    @Override
    public void onClick(View view) {
        // The displayed title is the video key, so a title string and the file name on disk must
        // match exactly.
        check_for_video_availability(((TextView) view).getText().toString());
    }

    /**
     * Level one has six videos, level two eight and level three nine, as many as the books.
     */
    void naam_daal(String kon_sa) {
        // Level one hides tv7 and tv8 but leaves tv9 as the layout has it, and only level three
        // makes tv9 visible. Any other level string leaves all titles as the layout defines them.
        switch (kon_sa) {
            case "levelone" : tv1.setText(R.string.level1_video1); tv2.setText(R.string.level1_video2);
                tv3.setText(R.string.level1_video3); tv4.setText(R.string.level1_video4); tv5.setText(R.string.level1_video5);
                tv6.setText(R.string.level1_video6); tv7.setVisibility(View.GONE); tv8.setVisibility(View.GONE);
                break;
            case "leveltwo" : tv1.setText(R.string.level2_video1); tv2.setText(R.string.level2_video2);
                tv3.setText(R.string.level2_video3); tv4.setText(R.string.level2_video4); tv5.setText(R.string.level2_video5);
                tv6.setText(R.string.level2_video6); tv7.setText(R.string.level2_video7); tv8.setText(R.string.level2_video8);
                break;
            case "levelthree" : tv9.setVisibility(View.VISIBLE); tv1.setText(R.string.level3_video1); tv2.setText(R.string.level3_video2);
                tv3.setText(R.string.level3_video3); tv4.setText(R.string.level3_video4); tv5.setText(R.string.level3_video5);
                tv6.setText(R.string.level3_video6); tv7.setText(R.string.level3_video7); tv8.setText(R.string.level3_video8);
                tv9.setText(R.string.level3_video9);
        }
    }

    void check_for_video_availability(String kya_chahiye) {
        // <external storage>/Navjeevan/buddingbeaver/<level>/videos/<title>.mp4
        File file_check_kar = new File(Environment.getExternalStorageDirectory().toString() + "/Navjeevan/buddingbeaver/"
                + level_konsa_hai + "/videos/" + kya_chahiye + ".mp4");

        Intent next;
        // The filename extra is added only when the file exists. For example, title "X" at
        // "leveltwo" plays .../Navjeevan/buddingbeaver/leveltwo/videos/X.mp4. A missing file sends
        // the same key, level and page to CustomDownload instead.
        if (file_check_kar.exists()) {
            next = new Intent(FindVideo.this, VideoPlayer.class);
            next.putExtra("filename", file_check_kar.toString());
        } else {
            next = new Intent(FindVideo.this, CustomDownload.class);
        }
        next.putExtra("keyname", kya_chahiye);
        next.putExtra("konsa_level", level_konsa_hai);
        // "videos" matches the "/videos/" segment of the path checked above.
        next.putExtra("konsa_page", "videos");
        next.putExtra("username_kya_hai", username_kya_hai);
        startActivity(next);
    }

    /**
     * Must run before any view is used, because the icon and title fields are null until it does.
     */
    private void findviews() {
        books = findViewById(R.id.book_page);
        videos = findViewById(R.id.video_page);
        activities = findViewById(R.id.activity_page);
        open_drawer = findViewById(R.id.drawer_opener);

        tv1 = findViewById(R.id.tv1); tv2 = findViewById(R.id.tv2); tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4); tv5 = findViewById(R.id.tv5); tv6 = findViewById(R.id.tv6);
        tv7 = findViewById(R.id.tv7); tv8 = findViewById(R.id.tv8); tv9 = findViewById(R.id.tv9);
    }

    @Override
    public void onBackPressed() {
        // Back first only closes an open drawer. Otherwise it returns to FirstActivity with no
        // level or username extras and finishes this screen.
        final DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout_videos);
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            startActivity(new Intent(FindVideo.this, FirstActivity.class));
            finish();
        }
    }
}

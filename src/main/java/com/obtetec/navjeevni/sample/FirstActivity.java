/*
 * Level picker that opens FindBooks for one of three fixed level strings. It forwards the username
 * received in the "username_kya_hai" extra. Each of the three level images plays a short click
 * sound before navigating. The drawer repeats the same three choices and adds instructions and
 * logout. Its header shows the name stored under "logged" in the "LoginPrefs" preferences. Back
 * closes the drawer first, and otherwise moves to ChooseSeries and finishes.
 */
package com.obtetec.navjeevni.sample;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FirstActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set only from the incoming extra and forwarded unchanged. It stays null when the extra is
     * absent.
     */
    String username_kya_hai;
    ImageView level_one, level_two, level_three, open_drawer;
    /**
     * Same file name as the other screens use, so all of them read and clear the same stored
     * login.
     */
    public static final String PREFS_NAME = "LoginPrefs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        Bundle extras = getIntent().getExtras();

        if(extras != null ){
            String naam_kya_hai = (String) extras.get("username_kya_hai");
            if (naam_kya_hai != null){
                username_kya_hai = naam_kya_hai;
            }
        }

        //reading logged-in username from shared preference

        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Defaults to "" so the drawer header is blank when no one is logged in.
        String logged_in_person = prefs.getString("logged", "");



        level_one = findViewById(R.id.iv_levela);
        level_two = findViewById(R.id.iv_levelb);
        level_three = findViewById(R.id.iv_levelc);
        open_drawer = findViewById(R.id.drawer_opener);

        // Final so the drawer-opener listener can capture it.
        final DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout_levels);
        open_drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });


        level_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creates a new player on every tap. The completion listener releases it once the
                // sound ends, so repeated taps do not keep players open.
                MediaPlayer click = MediaPlayer.create(getApplicationContext(), R.raw.button2);
                click.setOnCompletionListener(MediaPlayer::release);
                click.start(); // no need to call prepare(); create() does that for you
                //levelone
                Intent goLevelA = new Intent(FirstActivity.this, FindBooks.class);
                goLevelA.putExtra("konsa_level", "levelone");
                goLevelA.putExtra("username_kya_hai", username_kya_hai);
                // This activity is not finished here. FindBooks's back handler starts a fresh
                // FirstActivity instead of returning to this one.
                startActivity(goLevelA);
            }
        });

        level_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPlayer click = MediaPlayer.create(getApplicationContext(), R.raw.button2);
                click.setOnCompletionListener(MediaPlayer::release);
                click.start(); // no need to call prepare(); create() does that for you
                //leveltwo
                Intent goLevelB = new Intent(FirstActivity.this, FindBooks.class);
                goLevelB.putExtra("konsa_level", "leveltwo");
                goLevelB.putExtra("username_kya_hai", username_kya_hai);
                startActivity(goLevelB);
            }
        });

        level_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPlayer click = MediaPlayer.create(getApplicationContext(), R.raw.button2);
                click.setOnCompletionListener(MediaPlayer::release);
                click.start(); // no need to call prepare(); create() does that for you
                //levelthree
                Intent goLevelC = new Intent(FirstActivity.this, FindBooks.class);
                goLevelC.putExtra("konsa_level", "levelthree");
                goLevelC.putExtra("username_kya_hai", username_kya_hai);
                startActivity(goLevelC);
            }
        });


        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // getting logged in username
        View headerView = navigationView.getHeaderView(0);
        // Looks up the header text view by this layout's own id, which differs from the one
        // FindBooks uses.
        TextView navUsername = headerView.findViewById(R.id.navigation_username_first);

        navUsername.setText(logged_in_person);
    }

    @Override
    public void onBackPressed() {
        final DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout_levels);
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Back leaves the drawer state alone when it is open and only closes it. Otherwise
            // ChooseSeries is started and this screen finished.
            Intent goSeries = new Intent(FirstActivity.this, ChooseSeries.class);
            startActivity(goSeries);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.first, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Consumes the settings item without any action.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the same item-to-screen mapping as FindBooks: logout clears "logged" and finishes, the
     * level items open FindBooks with a fixed level, and instructions receives "levelthree". No
     * click sound is played for these items.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.logout_the_user) {
            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("logged");
            editor.apply();
            Intent goLogin = new Intent(FirstActivity.this, LoginActivity.class);
            startActivity(goLogin);
            finish();
        }else if (id == R.id.take_user_to_levela){
            Intent goLevelA = new Intent(FirstActivity.this, FindBooks.class);
            goLevelA.putExtra("konsa_level", "levelone");
            goLevelA.putExtra("username_kya_hai", username_kya_hai);
            startActivity(goLevelA);
        }else if (id == R.id.take_user_to_levelb){
            Intent goLevelB = new Intent(FirstActivity.this, FindBooks.class);
            goLevelB.putExtra("konsa_level", "leveltwo");
            goLevelB.putExtra("username_kya_hai", username_kya_hai);
            startActivity(goLevelB);
        }else if (id == R.id.take_user_to_levelc){
            Intent goLevelC = new Intent(FirstActivity.this, FindBooks.class);
            goLevelC.putExtra("konsa_level", "levelthree");
            goLevelC.putExtra("username_kya_hai", username_kya_hai);
            startActivity(goLevelC);
        }else if (id == R.id.take_user_to_instruc){
            Intent goInstructions = new Intent(FirstActivity.this, Instructions.class);
            goInstructions.putExtra("konsa_level", "levelthree");
            goInstructions.putExtra("username_kya_hai", username_kya_hai);
            startActivity(goInstructions);
        }

        // Closes the drawer after any item and returns true to mark the selection handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout_levels);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}

/*
 * Shows up to nine book titles for the level passed in the "konsa_level" extra. A tapped title
 * opens the PDF viewer when a matching file exists on external storage, and the download screen
 * otherwise. onCreate binds the views through findviews, reads the extras, fills the titles
 * through naam_daal, and wires the drawer, the three section icons and the title views. Each title
 * tap passes the view's text to check_for_book_availability, which builds a path from the level
 * field set in onCreate. The level and username are put into every outgoing intent so the next
 * screen gets the same context.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Acts as its own drawer-item listener and as the shared click listener for the title views.
 */
public class FindBooks extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,View.OnClickListener{

    /**
     * The three section icons and the drawer opener, bound in findviews before any listener is
     * attached.
     */
    private ImageView books, videos, activities, open_drawer;
    /**
     * The level string picks both the titles in naam_daal and the folder in
     * check_for_book_availability. The username is forwarded in each intent and stays null if no
     * extra supplied it.
     */
    private String level_konsa_hai, username_kya_hai;
    /**
     * Preference file name that holds the logged-in name under the key "logged". Logout in the
     * drawer removes that key.
     */
    public static final String PREFS_NAME = "LoginPrefs";

    /**
     * tv1 to tv9 are bound in findviews and filled per level by naam_daal. Their displayed text
     * later doubles as the PDF file name.
     */
    TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_books);

        // Must run before naam_daal, which writes into the tv fields and would find them unbound
        // otherwise.
        findviews();
        Bundle extras = getIntent().getExtras();

        if(extras != null ){
            String check_username = (String) extras.get("username_kya_hai");
            // Keeps the previous value, null on a fresh start, when the extra is missing, so a
            // null is never copied in explicitly.
            if (check_username != null){
                username_kya_hai = check_username;
            }
            level_konsa_hai = (String) extras.get("konsa_level");
        }
        // Fills the title views for the level just read.
        naam_daal(level_konsa_hai);
            //reading logged-in username from shared preference
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The empty-string default leaves the drawer header blank when no login is stored.
        String logged_in_person = prefs.getString("logged", "");

        // Declared final so the anonymous listener below can capture it.
        final DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout_books);
        open_drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Index 0 is the navigation view's first header, which holds the username text view for
        // this layout.
        View headerView = navigationView.getHeaderView(0);
        TextView navUsername = headerView.findViewById(R.id.navigation_username_find_books);

        navUsername.setText(logged_in_person);


        // The books icon leads to the screen already showing, so it only shows a toast instead of
        // starting anything.
        books.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(getApplicationContext(), R.string.same_activity, Toast.LENGTH_LONG).show();

            }
        });

        videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards level and username so FindVideo shows the same level for the same user.
                Intent goVideoPage = new Intent(FindBooks.this, FindVideo.class);
                goVideoPage.putExtra("konsa_level", level_konsa_hai);
                goVideoPage.putExtra("username_kya_hai", username_kya_hai);
                startActivity(goVideoPage);
            }
        });

        activities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goActivityPage = new Intent(FindBooks.this, FindActivity.class);
                goActivityPage.putExtra("konsa_level", level_konsa_hai);
                goActivityPage.putExtra("username_kya_hai", username_kya_hai);
                startActivity(goActivityPage);
            }
        });

        // All nine title views share this activity's onClick. A view that naam_daal hides with
        // GONE cannot be tapped.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.find_books, menu);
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
            // Consumes the settings item without doing anything.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Logout clears the stored name and finishes this screen. The three level items restart
     * FindBooks with a fixed level string, leaving this instance on the back stack. The
     * instructions item always sends "levelthree", whatever level is showing. The drawer is closed
     * and true returned for every item, including unmatched ones.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.logout_the_user) {
            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Once the key is removed, later reads in any screen fall back to the "" default, so
            // headers show no name.
            editor.remove("logged");
            editor.apply();
            Intent goLogin = new Intent(FindBooks.this, LoginActivity.class);
            startActivity(goLogin);
            finish();
        }else if (id == R.id.take_user_to_levela){
            Intent goLevelA = new Intent(FindBooks.this, FindBooks.class);
            goLevelA.putExtra("konsa_level", "levelone");
            goLevelA.putExtra("username_kya_hai", username_kya_hai);
            startActivity(goLevelA);
        }else if (id == R.id.take_user_to_levelb){
            Intent goLevelB = new Intent(FindBooks.this, FindBooks.class);
            goLevelB.putExtra("konsa_level", "leveltwo");
            goLevelB.putExtra("username_kya_hai", username_kya_hai);
            startActivity(goLevelB);
        }else if (id == R.id.take_user_to_levelc){
            Intent goLevelC = new Intent(FindBooks.this, FindBooks.class);
            goLevelC.putExtra("konsa_level", "levelthree");
            goLevelC.putExtra("username_kya_hai", username_kya_hai);
            startActivity(goLevelC);
        }else if (id == R.id.take_user_to_instruc){
            Intent goInstructions = new Intent(FindBooks.this, Instructions.class);
            goInstructions.putExtra("konsa_level", "levelthree");
            goInstructions.putExtra("username_kya_hai", username_kya_hai);
            startActivity(goInstructions);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout_books);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View view) {
        // Maps the tapped view to its own text. That text came from a string resource in
        // naam_daal, so the file name searched for is exactly the visible title.
        switch (view.getId()){
            case R.id.tv1 :
                check_for_book_availability(tv1.getText().toString());
                break;
            case R.id.tv2 :
                check_for_book_availability(tv2.getText().toString());
                break;
            case R.id.tv3 :
                check_for_book_availability(tv3.getText().toString());
                break;
            case R.id.tv4 :
                check_for_book_availability(tv4.getText().toString());
                break;
            case R.id.tv5 :
                check_for_book_availability(tv5.getText().toString());
                break;
            case R.id.tv6:
                check_for_book_availability(tv6.getText().toString());
                break;
            case R.id.tv7 :
                check_for_book_availability(tv7.getText().toString());
                break;
            case R.id.tv8 :
                check_for_book_availability(tv8.getText().toString());
                break;
            case R.id.tv9 :
                check_for_book_availability(tv9.getText().toString());
                break;

            default:
                break;
        }
    }

    /**
     * levelone fills six titles and hides tv7 and tv8. leveltwo fills eight. levelthree makes tv9
     * visible and fills nine. No case hides tv9 or shows tv7 and tv8 again, so their starting
     * visibility comes from the layout. A level string matching no case leaves every title
     * unchanged.
     */
    void naam_daal(String kon_sa){
        switch (kon_sa){
            case "levelone" : tv1.setText(R.string.level1_book1); tv2.setText(R.string.level1_book2);
                tv3.setText(R.string.level1_book3); tv4.setText(R.string.level1_book4); tv5.setText(R.string.level1_book5);
                tv6.setText(R.string.level1_book6); tv7.setVisibility(View.GONE); tv8.setVisibility(View.GONE);
                break;
            case "leveltwo" : tv1.setText(R.string.level2_book1); tv2.setText(R.string.level2_book2);
                tv3.setText(R.string.level2_book3); tv4.setText(R.string.level2_book4); tv5.setText(R.string.level2_book5);
                tv6.setText(R.string.level2_book6); tv7.setText(R.string.level2_book7); tv8.setText(R.string.level2_book8);
                break;
            case "levelthree" : tv9.setVisibility(View.VISIBLE); tv1.setText(R.string.level3_book1); tv2.setText(R.string.level3_book2);
                tv3.setText(R.string.level3_book3); tv4.setText(R.string.level3_book4); tv5.setText(R.string.level3_book5);
                tv6.setText(R.string.level3_book6); tv7.setText(R.string.level3_book7); tv8.setText(R.string.level3_book8);
                tv9.setText(R.string.level3_book9);
        }
    }

    /**
     * Builds <external storage>/Navjeevan/buddingbeaver/<level>/books/<title>.pdf. For level
     * "leveltwo" and title T this gives .../buddingbeaver/leveltwo/books/T.pdf. Both outcomes pass
     * keyname, level, the page "books" and the username. Only the viewer also receives the full
     * path as "filename".
     */
    void check_for_book_availability(String kya_chahiye){
        // Check if the file exists
        File file_check_kar;
        switch (level_konsa_hai){
            case "levelone" : file_check_kar = new File(Environment.getExternalStorageDirectory().toString()+"/Navjeevan/buddingbeaver/levelone/books/" + kya_chahiye + ".pdf");
                break;
            case "leveltwo" :file_check_kar = new File(Environment.getExternalStorageDirectory().toString()+"/Navjeevan/buddingbeaver/leveltwo/books/" + kya_chahiye + ".pdf");
                break;
            case "levelthree" : file_check_kar = new File(Environment.getExternalStorageDirectory().toString()+"/Navjeevan/buddingbeaver/levelthree/books/" + kya_chahiye + ".pdf");
                break;
            default:
                file_check_kar = null;
        }

        // A present file opens directly in the viewer. A missing file sends the user to
        // CustomDownload with the same key, level and page, enough for it to rebuild the location.
        if (file_check_kar.exists()) {
            Intent goPdfReader = new Intent(FindBooks.this, CustomPDFViewer.class);
            goPdfReader.putExtra("filename", file_check_kar.toString());
            goPdfReader.putExtra("keyname",kya_chahiye);
            goPdfReader.putExtra("konsa_level", level_konsa_hai);
            goPdfReader.putExtra("konsa_page","books");
            goPdfReader.putExtra("username_kya_hai", username_kya_hai);
            startActivity(goPdfReader);
        } else {
            Intent goDownload = new Intent(FindBooks.this, CustomDownload.class);
            goDownload.putExtra("keyname", kya_chahiye);
            goDownload.putExtra("konsa_level", level_konsa_hai);
            goDownload.putExtra("konsa_page","books");
            goDownload.putExtra("username_kya_hai", username_kya_hai);
            startActivity(goDownload);

        }
    }

    /**
     * Looks up views from the layout set in onCreate, so it is only valid after setContentView.
     */
    private void findviews() {
        books = findViewById(R.id.book_page);
        videos = findViewById(R.id.video_page);
        activities = findViewById(R.id.activity_page);
        open_drawer = findViewById(R.id.drawer_opener);

        tv1 = findViewById(R.id.tv1); tv2 = findViewById(R.id.tv2); tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4); tv5 = findViewById(R.id.tv5); tv6 = findViewById(R.id.tv6);
        tv7 = findViewById(R.id.tv7); tv8 = findViewById(R.id.tv8); tv9 = findViewById(R.id.tv9); }


    /**
     * The first back press closes an open drawer. Otherwise this starts FirstActivity explicitly
     * and finishes, rather than returning to whatever activity lies underneath.
     */
    @Override
    public void onBackPressed() {
        final DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout_books);
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent gotolevelpage = new Intent(FindBooks.this, FirstActivity.class);
            startActivity(gotolevelpage);
            finish();
        }
    }

}

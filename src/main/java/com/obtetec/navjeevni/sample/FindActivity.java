/*
 * Shows a level-dependent list of activity screens, with a side drawer and links to books and
 * videos. onCreate reads the level and username from the launching intent and binds the views
 * through findviews. It then hides the eleventh entry for levels two and three, and shows the name
 * stored under "logged" in LoginPrefs in the drawer header. The eleven text entries share onClick,
 * which picks a target screen first by level string and then by view id, and passes level and
 * username on. The drawer menu logs out by clearing the stored name, or reopens this screen at
 * another level.
 */
package com.obtetec.navjeevni.sample;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obtetec.navjeevni.sample.Activities.ActivityBEight;
import com.obtetec.navjeevni.sample.Activities.ActivityBFive;
import com.obtetec.navjeevni.sample.Activities.ActivityBFour;
import com.obtetec.navjeevni.sample.Activities.ActivityBNine;
import com.obtetec.navjeevni.sample.Activities.ActivityBOne;
import com.obtetec.navjeevni.sample.Activities.ActivityBSeven;
import com.obtetec.navjeevni.sample.Activities.ActivityBSix;
import com.obtetec.navjeevni.sample.Activities.ActivityBThree;
import com.obtetec.navjeevni.sample.Activities.ActivityBTwo;
import com.obtetec.navjeevni.sample.Activities.ActivityCEight;
import com.obtetec.navjeevni.sample.Activities.ActivityCFive;
import com.obtetec.navjeevni.sample.Activities.ActivityCFour;
import com.obtetec.navjeevni.sample.Activities.ActivityCNine;
import com.obtetec.navjeevni.sample.Activities.ActivityCOne;
import com.obtetec.navjeevni.sample.Activities.ActivityCSeven;
import com.obtetec.navjeevni.sample.Activities.ActivityCSix;
import com.obtetec.navjeevni.sample.Activities.ActivityCTen;
import com.obtetec.navjeevni.sample.Activities.ActivityCThree;
import com.obtetec.navjeevni.sample.Activities.ActivityCTwo;
import com.obtetec.navjeevni.sample.Activities.ActivityEight;
import com.obtetec.navjeevni.sample.Activities.ActivityFive;
import com.obtetec.navjeevni.sample.Activities.ActivityFour;
import com.obtetec.navjeevni.sample.Activities.ActivityNine;
import com.obtetec.navjeevni.sample.Activities.ActivityOne;
import com.obtetec.navjeevni.sample.Activities.ActivitySeven;
import com.obtetec.navjeevni.sample.Activities.ActivitySix;
import com.obtetec.navjeevni.sample.Activities.ActivityTen;
import com.obtetec.navjeevni.sample.Activities.ActivityThree;
import com.obtetec.navjeevni.sample.Activities.ActivityTwo;
import com.obtetec.navjeevni.sample.controller.MainActivity;

public class FindActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
                                                               View.OnClickListener{

    /**
     * books, videos and activities are the three section icons, and open_drawer opens the side
     * drawer; all stay null until findviews runs.
     */
    private ImageView books,videos,activities,open_drawer;
    /**
     * Entries whose clicks all go to onClick; the screen each one opens depends on the current
     * level.
     */
    private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11;
    /**
     * Username from the launching intent, passed on in every outgoing intent; it stays null if
     * that extra was absent.
     */
    private String username_kya_hai;
    /**
     * Level string from the caller, one of "levelone", "leveltwo" or "levelthree"; it decides both
     * which entries show and where each entry leads.
     */
    private String level_konsa_hai;
    /**
     * Preferences file shared by onCreate and the logout branch; the key "logged" holds the
     * signed-in user's name.
     */
    public static final String PREFS_NAME = "LoginPrefs";
    /**
     * Reused by onClick: each click overwrites it with a new target before the extras are added.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);

        // Must run before any listener below is attached, since every view field is null until
        // then.
        findviews();

        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            // Bundle.get returns Object, so the value is cast to String here.
            String username = (String)extras.get("username_kya_hai");
            // A missing username leaves the field unchanged, which is null on first creation.
            if(username!=null){
                username_kya_hai = username;
            }
            level_konsa_hai = (String)extras.get("konsa_level");
            // Only the two named levels hide tv11; "levelone" matches no case and keeps it
            // visible. Level two therefore shows tv1 to tv10, the ten entries onClick maps for
            // that level.
            switch(level_konsa_hai){
                case "leveltwo":
                case "levelthree":
                    tv11.setVisibility(View.GONE);
            }
        }

        SharedPreferences settings = getSharedPreferences(PREFS_NAME,
                                                          Context.MODE_PRIVATE);
        // The empty-string default means the header shows blank text when no one is stored as
        // logged in.
        String loggedUser = settings.getString("logged","");

//        open the drawer, which only happens when the user clicks on the three lines at the top left corner
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_activity);

        // The drawer local is captured by the anonymous listener, which Java allows because it is
        // never reassigned.
        open_drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });

        // Drawer menu picks are routed to onNavigationItemSelected in this activity.
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

//        get the logged in user's name and put it as a text view inside the header section of the navigation view
        View headerView = navigationView.getHeaderView(0);
        // Looked up in header view 0 rather than in the activity layout, because the drawer header
        // is its own view tree.
        TextView username_text_view = (TextView) headerView.findViewById(R.id.navi_heading_username_find);
        username_text_view.setText(loggedUser);

        // Forwards the current level and username so the books screen receives the same two extras
        // this screen got.
        books.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FindActivity.this,FindBooks.class);
                intent.putExtra("konsa_level",level_konsa_hai);
                intent.putExtra("username_kya_hai",username_kya_hai);
        		startActivity(intent);
            }
        });

        // Same hand-off as the books icon, but to FindVideo.
        videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FindActivity.this,FindVideo.class);
                intent.putExtra("konsa_level",level_konsa_hai);
                intent.putExtra("username_kya_hai",username_kya_hai);
                startActivity(intent);
            }
        });

        // The activities icon stands for this screen itself, so it only shows a toast and starts
        // nothing.
        activities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),R.string.same_activity,Toast.LENGTH_LONG).show();
            }
        });

        // One shared listener for all eleven entries, so onClick tells them apart by view id.
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv8.setOnClickListener(this);
        tv9.setOnClickListener(this);
        tv10.setOnClickListener(this);
        tv11.setOnClickListener(this);
    }

    /**
     * Works in two steps: the level string picks a table, then the view id picks the target. For
     * example, tapping tv3 at "leveltwo" starts ActivityBThree with both extras attached. A level
     * that matches no case starts nothing.
     */
    @Override
    public void onClick(View view) {


//        if one is in level one then send the subsequent activities
//        but if one is in level two then send the appropriate activities then
        switch(level_konsa_hai){
            // Level one maps tv1 to tv10 onto ActivityOne to ActivityTen, and tv11 back to
            // MainActivity.
            case "levelone":
                switch(view.getId()){
                    case R.id.tv1:
                        intent = new Intent(this,ActivityOne.class);
                        break;
                    case R.id.tv2:
                        intent = new Intent(this,ActivityTwo.class);
                        break;
                    case R.id.tv3:
                        intent = new Intent(this,ActivityThree.class);
                        break;
                    case R.id.tv4:
                        intent = new Intent(this,ActivityFour.class);
                        break;
                    case R.id.tv5:
                        intent = new Intent(this,ActivityFive.class);
                        break;
                    case R.id.tv6:
                        intent = new Intent(this,ActivitySix.class);
                        break;
                    case R.id.tv7:
                        intent = new Intent(this,ActivitySeven.class);
                        break;
                    case R.id.tv8:
                        intent = new Intent(this,ActivityEight.class);
                        break;
                    case R.id.tv9:
                        // tv9 opens the colouring screen ActivityNine here, while tv11 returns to MainActivity.
                        intent = new Intent(this,ActivityNine.class);
                        break;
                    case R.id.tv10:
                        intent = new Intent(this,ActivityTen.class);
                        break;
                    case R.id.tv11:
                        intent = new Intent(this,MainActivity.class);
                        break;

                }
                // Extras are added after the inner switch, so whichever target was chosen carries
                // the level and username onward.
                intent.putExtra("konsa_level",level_konsa_hai);
                intent.putExtra("username_kya_hai",username_kya_hai);
                startActivity(intent);
                break;

            // Level two has nine B screens, and tv10 returns to MainActivity; tv11 was hidden in
            // onCreate for this level.
            case "leveltwo":
                switch(view.getId()){
                    case R.id.tv1:
                        intent = new Intent(this,ActivityBOne.class);
                        break;
                    case R.id.tv2:
                        intent = new Intent(this,ActivityBTwo.class);
                        break;
                    case R.id.tv3:
                        intent = new Intent(this,ActivityBThree.class);
                        break;
                    case R.id.tv4:
                        intent = new Intent(this,ActivityBFour.class);
                        break;
                    case R.id.tv5:
                        intent = new Intent(this,ActivityBFive.class);
                        break;
                    case R.id.tv6:
                        intent = new Intent(this,ActivityBSix.class);
                        break;
                    case R.id.tv7:
                        intent = new Intent(this,ActivityBSeven.class);
                        break;
                    case R.id.tv8:
                        intent = new Intent(this,ActivityBEight.class);
                        break;
                    case R.id.tv9:
                        intent = new Intent(this,ActivityBNine.class);
                        break;
                    case R.id.tv10:
                        intent = new Intent(this,MainActivity.class);
                        break;

                }
                intent.putExtra("konsa_level",level_konsa_hai);
                intent.putExtra("username_kya_hai",username_kya_hai);
                startActivity(intent);
                break;

            // Level three maps tv1 to tv10 onto the ten C screens; tv11 is hidden for this level
            // as well.
            case "levelthree":
                switch(view.getId()){
                    case R.id.tv1:
                        intent = new Intent(this,ActivityCOne.class);
                        break;
                    case R.id.tv2:
                        intent = new Intent(this,ActivityCTwo.class);
                        break;
                    case R.id.tv3:
                        intent = new Intent(this,ActivityCThree.class);
                        break;
                    case R.id.tv4:
                        intent = new Intent(this,ActivityCFour.class);
                        break;
                    case R.id.tv5:
                        intent = new Intent(this,ActivityCFive.class);
                        break;
                    case R.id.tv6:
                        intent = new Intent(this,ActivityCSix.class);
                        break;
                    case R.id.tv7:
                        intent = new Intent(this,ActivityCSeven.class);
                        break;
                    case R.id.tv8:
                        intent = new Intent(this,ActivityCEight.class);
                        break;
                    case R.id.tv9:
                        intent = new Intent(this,ActivityCNine.class);
                        break;
                    case R.id.tv10:
                        intent = new Intent(this,ActivityCTen.class);
                        break;

                }
                intent.putExtra("konsa_level",level_konsa_hai);
                intent.putExtra("username_kya_hai",username_kya_hai);
                startActivity(intent);
                break;
        }
    }

    /**
     * Back first closes an open drawer. Only when the drawer is already closed does it start
     * FirstActivity and finish this instance.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout_activity);

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(this,FirstActivity.class);
            startActivity(intent);
            // Finishing removes this instance, so Back from FirstActivity does not come back to
            // it.
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.find, menu);
        // Returning true lets the inflated find menu show in the action bar.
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
            // The settings item is consumed without any action; every other id goes to the default
            // handling below.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Whichever item is picked, the drawer is closed afterwards and true is returned to mark the
     * item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Logout deletes only the "logged" key, so the next onCreate header lookup gets the empty
        // default.
        if (id == R.id.logout_the_user) {
//            Logout: remove the stored logged-in user from the shared preferences
            SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.remove("logged");
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the removal is visible before the login screen starts.
            editor.apply();
            startActivity(new Intent(this,LoginActivity.class));
            // Finishing this screen keeps Back on the login screen from returning to a logged-out
            // session.
            finish();
        } else if (id == R.id.take_user_to_levela) {
            // Starts a fresh FindActivity at the chosen level rather than changing this one; the
            // current instance stays on the back stack beneath it.
            Intent intent = new Intent(this,FindActivity.class);
            intent.putExtra("konsa_level","levelone");
            intent.putExtra("username_kya_hai",username_kya_hai);
            startActivity(intent);
        } else if (id == R.id.take_user_to_levelb) {
            // Same relaunch as above, with "leveltwo" so onCreate hides tv11 and onClick uses the
            // B screens.
            Intent intent = new Intent(this,FindActivity.class);
            intent.putExtra("konsa_level","leveltwo");
            intent.putExtra("username_kya_hai",username_kya_hai);
            startActivity(intent);
        } else if (id == R.id.take_user_to_levelc) {
            // Same relaunch, with "levelthree" so onClick uses the C screens.
            Intent intent = new Intent(this,FindActivity.class);
            intent.putExtra("konsa_level","levelthree");
            intent.putExtra("username_kya_hai",username_kya_hai);
            startActivity(intent);
        } else if(id == R.id.take_user_to_instruc){
            // The Instructions screen is sent "levelthree" as its level, whatever the current
            // level is, together with the username.
            Intent intent = new Intent(this,Instructions.class);
            intent.putExtra("konsa_level","levelthree");
            intent.putExtra("username_kya_hai",username_kya_hai);
            startActivity(intent);
        }

        // Looked up again here because onCreate kept the drawer only in a local variable.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout_activity);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Binds each field to its view in activity_find; findViewById returns null for an id that is
     * not in the inflated layout.
     */
    private void findviews(){
        books = (ImageView)findViewById(R.id.book_page);
        videos = (ImageView)findViewById(R.id.video_page);
        activities = (ImageView)findViewById(R.id.activity_page);
        open_drawer = (ImageView)findViewById(R.id.drawer_opener);
        // tv1 to tv11 share one onClick and are matched there by these same ids.
        tv1 = (TextView)findViewById(R.id.tv1);
        tv2 = (TextView)findViewById(R.id.tv2);
        tv3 = (TextView)findViewById(R.id.tv3);
        tv4 = (TextView)findViewById(R.id.tv4);
        tv5 = (TextView)findViewById(R.id.tv5);
        tv6 = (TextView)findViewById(R.id.tv6);
        tv7 = (TextView)findViewById(R.id.tv7);
        tv8 = (TextView)findViewById(R.id.tv8);
        tv9 = (TextView)findViewById(R.id.tv9);
        tv10 = (TextView)findViewById(R.id.tv10);
        tv11 = (TextView)findViewById(R.id.tv11);
    }
}

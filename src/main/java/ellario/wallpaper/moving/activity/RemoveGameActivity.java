/*
 * Hosts a tile-matching board held in a LinkBoard, with a GameFragment placed in a tabbed
 * ViewPager. initViews loads the saved player name and mode from a "config" file into LinkBoard's
 * static fields, sets the color count from the "type" extra, and starts MyService when the "bgm"
 * preference allows it. Cell taps arrive through onCellClick as pairs: the first tap records a
 * cell, and the second tries to connect and clear both tiles. Each tap may start MyIntentService
 * with a code for the outcome. The reset and menu handlers change the board and then call
 * refreshBoard on the fragment.
 */
package ellario.wallpaper.moving.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

import ellario.wallpaper.moving.ad.AdActivity;
import ellario.wallpaper.moving.fragment.GameFragment;
import ellario.wallpaper.moving.view.removegame.GamePagerAdapter;
import ellario.wallpaper.moving.view.removegame.LinkBoard;
import ellario.wallpaper.moving.view.removegame.MyIntentService;
import ellario.wallpaper.moving.view.removegame.MyService;

import java.io.FileInputStream;

import magic.gamebox.player.R;

public class RemoveGameActivity extends AdActivity implements GameFragment.GameHost {
    @BindView(R.id.qib_back)
    QMUIAlphaImageButton qibBack;
    @BindView(R.id.qtv_reset)
    QMUIAlphaTextView qtvReset;

    LinkBoard gameState = new LinkBoard();
    private int gameType = 1;
    GameFragment gameFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remove_game;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initViews() {
        qibBack.setOnClickListener(this::onBackClick);
        // A missing extra keeps 1, which gives 10 colors in the switch below.
        gameType = getIntent().getIntExtra("type", 1);
        gameFragment = new GameFragment();

        // Create an adapter that knows which fragment should be shown on each page
        GamePagerAdapter adapter = new GamePagerAdapter(gameFragment, this, getSupportFragmentManager());

        // Set the adapter onto the view pager
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);

        // Give the TabLayout the ViewPager
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // The file holds name#mode, so p1#2 sets playerName to p1 and mode to 2. Any failure, such
        // as no file, no # or a non-number mode, is caught and printed; a bad mode leaves
        // playerName already set while mode keeps its old value.
        try (FileInputStream in = openFileInput("config")) {
            byte[] b = new byte[in.available()];
            in.read(b);
            String num = new String(b);
            String[] strings = num.split("#");
            LinkBoard.playerName = strings[0];
            LinkBoard.mode = Integer.parseInt(strings[1]);
            Log.i("sd", LinkBoard.mode + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        qtvReset.setOnClickListener(this::onResetClick);
        // The bgm preference defaults to true, so the service starts unless it has been turned
        // off.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean music = preferences.getBoolean("bgm", true);
        serviceIntent = new Intent(RemoveGameActivity.this, MyService.class);
        if (music) {
            startService(serviceIntent);
        }
        // Types 1, 2 and 3 give 10, 15 and 25 colors; any other type leaves the board's own color
        // count.
        switch (gameType) {
            case 1:
                gameState.setColorCount(10);
                break;
            case 2:
                gameState.setColorCount(15);
                break;
            case 3:
                gameState.setColorCount(25);
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        // serviceIntent is replaced by each tap, so the music service is named here.
        stopService(new Intent(this, MyService.class));
        super.onDestroy();
    }

    private void onResetClick(View view) {
        gameState.shuffleBoard();
        gameFragment.refreshBoard();
    }

    SharedPreferences preferences;

    Intent serviceIntent = null;

    /**
     * -1 in both means no cell is waiting for a second tap.
     */
    int firstRow = -1;
    int firstCol = -1;


    @Override
    public void onCellClick(ImageView v) {
        serviceIntent = new Intent(this, MyIntentService.class);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean click = preferences.getBoolean("click", true);
        // The view id encodes the cell as row * 10 + column
        int reID = v.getId();
        // For id 37 this gives row 3 and column 7; the scheme holds only for columns 0 to 9.
        int c = reID % 10;
        int r = reID / 10;
        if (firstRow == -1) {
            firstRow = r;
            firstCol = c;
            serviceIntent.putExtra("type", "cl");
        } else {
            // A connectable pair clears both tiles with code ac. A second tap on the same cell
            // only deselects it with cl, and any other pair gives wa. Either way the selection
            // ends below.
            if (gameState.canConnect(firstRow, firstCol, r, c)) {
                serviceIntent.putExtra("type", "ac");
                gameState.clearTile(firstRow, firstCol);
                gameState.clearTile(r, c);
            } else {
                if (firstRow == r && firstCol == c) {
                    serviceIntent.putExtra("type", "cl");
                } else {
                    serviceIntent.putExtra("type", "wa");
                }
            }
            firstRow = -1;
            firstCol = -1;
        }
        // The intent is built on every tap but is sent only when the click preference, which
        // defaults to true, is set.
        if (click) {
            startService(serviceIntent);
        }
    }

    public void myOnclick(MenuItem item) {
        gameState.shuffleBoard();
        gameFragment.refreshBoard();
    }

    /**
     * myOnclick1 to myOnclick3 match game types 1 to 3, setting 10, 15 or 25 colors before
     * refreshing the fragment.
     */
    public void myOnclick1(MenuItem item) {
        gameState.setColorCount(10);
        gameFragment.refreshBoard();
    }

    public void myOnclick2(MenuItem item) {
        gameState.setColorCount(15);
        gameFragment.refreshBoard();
    }

    public void myOnclick3(MenuItem item) {
        gameState.setColorCount(25);
        gameFragment.refreshBoard();
    }

    /**
     * Inflate the menu; this adds items to the action bar if it is present.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Drives RemoveGameActivity, the tile-matching game, through its views, services and storage.
 * open() builds the activity with a type extra and idles. cell() finds a tile view by the id
 * row*10+col, and nextSound() reads the type extra of the next started sound service. Tests
 * rewrite the static LinkBoard grid with boardWith() once the activity is up, then tap cells and
 * check visibility, sounds, toasts, the timer and the rank table. The bgm and click preferences
 * switch off music and tap sounds, and a config file supplies the player name and mode.
 */
package ellario.wallpaper.moving.view.removegame;

import static ellario.wallpaper.moving.Ui.idle;
import static ellario.wallpaper.moving.Ui.seconds;
import static ellario.wallpaper.moving.Ui.tapText;
import static ellario.wallpaper.moving.view.removegame.LinkBoardTest.boardWith;
import static ellario.wallpaper.moving.view.removegame.LinkBoardTest.counts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.preference.PreferenceManager;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import ellario.wallpaper.moving.activity.RemoveGameActivity;
import ellario.wallpaper.moving.fragment.GameFragment;
import magic.gamebox.player.R;

@RunWith(RobolectricTestRunner.class)
public class RemoveGameTest {
    private ActivityController<RemoveGameActivity> controller;
    private RemoveGameActivity game;

    private void open(int type) {
        controller = Robolectric.buildActivity(RemoveGameActivity.class, new Intent().putExtra("type", type)).setup();
        game = controller.get();
        idle();
    }

    /**
     * For example, the tile at row 9, column 8 has id 98.
     */
    private View cell(int row, int col) {
        return game.findViewById(row * 10 + col);
    }

    private GameFragment fragment() {
        return (GameFragment) game.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GameFragment).findFirst().get();
    }

    /**
     * Returns null once no started service is left in the queue.
     */
    private String nextSound() {
        Intent sound = shadowOf(game).getNextStartedService();
        return sound == null ? null : sound.getStringExtra("type");
    }

    @Test
    public void theBoardShowsItsKindsTheTimeRunsAndTheMusicStartsUntilTheGameCloses() {
        open(2);
        // Opening the game starts the music service first.
        assertEquals(MyService.class.getName(), shadowOf(game).getNextStartedService().getComponent().getClassName());
        int max = 0;
        // Type 2 deals fewer than 15 kinds and shows the bottom-right tile.
        for (int r = 1; r <= 9; r++) for (int c = 1; c <= 8; c++) max = Math.max(max, LinkBoard.board[r][c]);
        assertTrue(max < 15 && cell(9, 8).getVisibility() == View.VISIBLE);
        seconds(3);
        // After three seconds, the time label shows a positive count.
        assertTrue(((TextView) game.findViewById(R.id.time_show)).getText().toString().matches("用时：[1-9]\\d*"));
        int elapsed = GameFragment.elapsedSeconds;
        // Destroying the activity stops the clock and the music service.
        controller.destroy();
        seconds(3);
        assertEquals(elapsed, GameFragment.elapsedSeconds);
        assertEquals(MyService.class.getName(), shadowOf(game).getNextStoppedService().getComponent().getClassName());

        // With bgm off, a newly opened game starts no music.
        PreferenceManager.getDefaultSharedPreferences(game).edit().putBoolean("bgm", false).commit();
        open(1);
        assertNull(shadowOf(game).getNextStartedService());
    }

    @Test
    public void aLinkedPairClearsAndEachTapSoundsUnlessMuted() {
        open(1);
        // Clears the music service start, so only tap sounds remain in the queue.
        shadowOf(game).clearStartedServices();
        boardWith(new int[]{1, 1, 3}, new int[]{1, 3, 3}, new int[]{2, 2, 4}, new int[]{3, 3, 4}, new int[]{5, 5, 1});
        // A first tap plays cl. A second tap on a different kind plays wa and clears nothing.
        cell(2, 2).performClick();
        assertEquals("cl", nextSound());
        cell(5, 5).performClick();
        assertEquals("wa", nextSound());
        // (1,1) and (1,3) share kind 3 and link through the empty (1,2). The second tap plays cl
        // then ac and hides both tiles, while (2,2) stays visible.
        cell(1, 1).performClick();
        cell(1, 3).performClick();
        assertEquals("cl", nextSound());
        assertEquals("ac", nextSound());
        assertEquals(View.INVISIBLE, cell(1, 1).getVisibility());
        assertEquals(View.INVISIBLE, cell(1, 3).getVisibility());
        assertEquals(View.VISIBLE, cell(2, 2).getVisibility());
        // With click off, a tap starts no sound service.
        PreferenceManager.getDefaultSharedPreferences(game).edit().putBoolean("click", false).commit();
        cell(2, 2).performClick();
        assertNull(nextSound());
    }

    @Test
    public void aTapSoundFreesItsPlayer() {
        // Gives every source a 100 ms duration so the player can be prepared. After handling a cl
        // request, the service's player has been released into the END state.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MyIntentService sounds = Robolectric.buildService(MyIntentService.class).create().get();
        sounds.onHandleIntent(new Intent().putExtra("type", "cl"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sounds.player).getState());
    }

    @Test
    public void resetAndTheMenuReshuffleOrChangeTheKinds() {
        open(1);
        // Reset reshuffles the board, so the kind counts stay the same.
        int[] before = counts();
        game.findViewById(R.id.qtv_reset).performClick();
        assertArrayEquals(before, counts());
        MenuBuilder menu = new MenuBuilder(game);
        game.onCreateOptionsMenu(menu);
        // The menu has four items. kinds_25 deals a board with at least one kind of 15 or above,
        // and kinds_10 one with only kinds below 10.
        assertEquals(4, menu.size());
        menu.performIdentifierAction(R.id.menu_kinds_25, 0);
        int max = 0;
        for (int r = 1; r <= 9; r++) for (int c = 1; c <= 8; c++) max = Math.max(max, LinkBoard.board[r][c]);
        assertTrue(max >= 15);
        menu.performIdentifierAction(R.id.menu_shuffle, 0);
        menu.performIdentifierAction(R.id.menu_kinds_10, 0);
        for (int r = 1; r <= 9; r++) for (int c = 1; c <= 8; c++) assertTrue(LinkBoard.board[r][c] < 10);
    }

    @Test
    public void clearingTheBoardWinsAndRanksTheConfiguredPlayer() throws Exception {
        // The config file holds the player name and the mode, separated by #, and the game reads
        // it when it opens.
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("config", Context.MODE_PRIVATE)) {
            out.write("小明#2".getBytes("UTF-8"));
        }
        open(1);
        assertEquals("小明", LinkBoard.playerName);
        assertEquals(2, LinkBoard.mode);
        // Leaves a single linkable pair and redraws the cells from the grid so the views match it.
        boardWith(new int[]{4, 4, 6}, new int[]{4, 7, 6});
        fragment().refreshBoard();
        // Two seconds pass before the winning pair, so the clock has run.
        seconds(2);
        cell(4, 4).performClick();
        cell(4, 7).performClick();
        // Clearing the last pair shows the win toast and stops the clock.
        assertEquals("你赢了", ShadowToast.getTextOfLatestToast());
        String shown = ((TextView) game.findViewById(R.id.time_show)).getText().toString();
        seconds(3);
        assertEquals(shown, ((TextView) game.findViewById(R.id.time_show)).getText().toString());
        // The win writes a row to the rank table of demo.db with the configured name and the
        // elapsed seconds.
        try (SQLiteDatabase db = new DatabaseHelper(game, "demo.db", null, 1).getReadableDatabase();
             Cursor rank = db.rawQuery("select name, time from rank", null)) {
            assertTrue(rank.moveToFirst());
            assertEquals("小明", rank.getString(0));
            assertEquals(GameFragment.elapsedSeconds, rank.getInt(1));
        }
    }

    @Test
    public void theSettingsTabStartsAndStopsTheMusic() {
        open(1);
        shadowOf(game).clearStartedServices();
        // Opens the settings tab, where each tap on the background-music entry flips the music
        // service: first off, then on again.
        tapText(game.getWindow().getDecorView(), "设置");
        idle();
        tapText(game.getWindow().getDecorView(), "背景音乐");
        idle();
        assertEquals(MyService.class.getName(), shadowOf(game).getNextStoppedService().getComponent().getClassName());
        tapText(game.getWindow().getDecorView(), "背景音乐");
        idle();
        assertEquals(MyService.class.getName(), shadowOf(game).getNextStartedService().getComponent().getClassName());
    }
}

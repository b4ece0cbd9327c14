/*
 * Supplies a two-tab pager. Page 0 shows the game fragment passed to the constructor, and page 1
 * shows a settings fragment. Each tab title is a string resource looked up through the stored
 * context.
 */
package ellario.wallpaper.moving.view.removegame;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ellario.wallpaper.moving.fragment.GameFragment;
import ellario.wallpaper.moving.fragment.GameSetFragment;

import magic.gamebox.player.R;

public class GamePagerAdapter extends FragmentPagerAdapter {

    GameFragment gameFragment;
    @StringRes
    private static final int[] tabTitleIds = new int[]{
            R.string.tab_text_2,
            R.string.tab_text_3
    };
    private final Context context;
    public GamePagerAdapter(GameFragment gameFragment, Context context, FragmentManager fm) {
        super(fm);
        this.gameFragment = gameFragment;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 1 returns the same game fragment instance. A settings fragment
        // is built only when the pager asks for one.
        if (position == 1){
            return new GameSetFragment();
        }
        return gameFragment;
    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Position must be 0 or 1 to index the two title ids.
        return context.getResources().getString(tabTitleIds[position]);
    }
}

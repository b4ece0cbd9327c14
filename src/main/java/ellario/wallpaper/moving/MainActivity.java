/*
 * Main screen that pairs a bottom tab bar with a non-swipeable pager of five fragments and shows
 * an ad banner. initViews runs the setup in order. The tabs are built first. Then the fragments
 * and pager adapter are attached and the tab segment is linked to the pager. Ads start last.
 * ButterKnife bindings fill the view fields, and getLayoutId supplies the layout to the base
 * AdActivity.
 */
package ellario.wallpaper.moving;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import ellario.wallpaper.moving.ad.AdActivity;
import ellario.wallpaper.moving.ad.AdConfig;
import ellario.wallpaper.moving.ad.AdManager;
import ellario.wallpaper.moving.base.BaseFragment;
import ellario.wallpaper.moving.fragment.ArticleFragment;
import ellario.wallpaper.moving.fragment.ChessFragment;
import ellario.wallpaper.moving.fragment.HomeFragment;
import ellario.wallpaper.moving.fragment.MineFragment;
import ellario.wallpaper.moving.fragment.Page2Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import magic.gamebox.player.R;

public class MainActivity extends AdActivity {
    @BindView(R.id.pager)
    QMUIViewPager pager;
    @BindView(R.id.tabs)
    QMUITabSegment tabs;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Holds the pages in tab order; the adapter reads pages straight from this list.
     */
    private ArrayList<BaseFragment> fragments;
    private Map<String, BaseFragment> fragmentMap = new HashMap<>();

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ArticleFragment());
        fragments.add(new ChessFragment());
        fragments.add(new Page2Fragment());
        fragments.add(new MineFragment());
        // The adapter returns fragments.get(i) for index i, so the add order above must match the
        // tab order in initTabs.
        pager.setAdapter(new FragmentsAdapter(getSupportFragmentManager(), fragments));
        // With swiping off, pages change only through the tabs.
        pager.setSwipeable(false);
        // Passing false keeps the tabs built in initTabs instead of creating tabs from adapter
        // page titles.
        tabs.setupWithViewPager(pager, false);
    }

    private void initTabs() {
        // One builder is reused for all five tabs. The typeface, icon scale and text size set here
        // apply to every tab, and each tab then sets its own icons and label before build.
        QMUITabBuilder builder = tabs.tabBuilder();
        QMUITab tab;
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0F);
        // The normal and selected sizes are both 13sp converted to pixels, so a label keeps its
        // size when selected.
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));

        builder.setDynamicChangeIconColor(false);
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.setText("首页");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        tab = builder.build(this);

        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.setText("资讯");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab2 = builder.build(this);

        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.setText("象棋");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab3 = builder.build(this);

        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel));
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor));
        builder.setText("答题");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab4 = builder.build(this);


        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        builder.setText("我的");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab5 = builder.build(this);
        // Tabs are added in the same order as the fragments, because the pager links them by
        // index.
        tabs.addTab(tab);
        tabs.addTab(tab2);
        tabs.addTab(tab3);
        tabs.addTab(tab4);
        tabs.addTab(tab5);

        // Refreshes the segment so that the newly added tabs are drawn.
        tabs.notifyDataChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    private void initAd() {
        // When ads are closed, nothing is loaded and the banner is not shown.
        if (AdConfig.adClosed) {
            return;
        } else {
            // Ad type 2 also attaches and loads the AdManager singleton; every other type goes
            // straight to the banner.
            if (AdConfig.adType == 2) {
                AdManager adHelper = AdManager.getInstance();
                adHelper.attach(this);
                adHelper.loadAd(false);
            }
            showBanner(bannerView);
        }
    }

    @Override
    protected void initViews() {
        // Applies fade animations to the transition into this activity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initFragments();
        initAd();
    }

    /**
     * Pager adapter over the shared fragment list; getCount and getItem read that list directly.
     */
    private class FragmentsAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentsAdapter(@NonNull FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            fragments = list;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }
}

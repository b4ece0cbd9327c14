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

    private ArrayList<BaseFragment> fragments;
    private Map<String, BaseFragment> fragmentMap = new HashMap<>();

    /**
     * The order of this list must match the tab order in initTabs: home, news, chess, quiz, then
     * mine.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ArticleFragment());
        fragments.add(new ChessFragment());
        fragments.add(new Page2Fragment());
        fragments.add(new MineFragment());
        pager.setAdapter(new FragmentsAdapter(getSupportFragmentManager(), fragments));
        // Swiping is turned off, so pages change only through the tabs.
        pager.setSwipeable(false);
        tabs.M(pager, false);
    }

    private void initTabs() {
        // One builder is reused for all five tabs. Settings made before the first tab apply to
        // every tab, and each block replaces only the drawables and the text.
        QMUITabBuilder c = tabs.G();
        QMUITab tab;
        c.j(null, Typeface.DEFAULT_BOLD);
        c.g(1.0F);
        c.i(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));

        c.b(false);
        c.e(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        c.f(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        c.h("首页");
        c.b(false);
        c.k(false);
        tab = c.a(this);

        c.e(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        c.f(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        c.h("资讯");
       c. b(false);
        c.k(false);
        QMUITab tab2 = c.a(this);

        c.e(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        c.f(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        c.h("象棋");
        c.b(false);
        c.k(false);
        QMUITab tab3 = c.a(this);

        c.e(ContextCompat.getDrawable(this, R.mipmap.tab4_sel));
        c.f(ContextCompat.getDrawable(this, R.mipmap.tab4_nor));
        c.h("答题");
        c.b(false);
        c.k(false);
        QMUITab tab4 = c.a(this);


        c.e(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        c.f(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        c.h("我的");
        c.b(false);
        c.k(false);
        QMUITab tab5 = c.a(this);
        // Tabs are added in the same order as the fragments in initFragments, so each tab index
        // selects the matching page.
        tabs.p(tab);
        tabs.p(tab2);
        tabs.p(tab3);
        tabs.p(tab4);
        tabs.p(tab5);

        tabs.A();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    private void initAd() {
        // When ads are disabled, neither the ad manager nor the banner is touched.
        if (AdConfig.adDisabled) {
            return;
        } else {
            // The ad manager is attached only for ad type 2. The banner is shown for every type
            // while ads are enabled.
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
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Tabs are built before the fragments, so the pager is linked to tabs that already exist.
        initTabs();
        initFragments();
        initAd();
    }

    /**
     * Returns the fragments created in initFragments rather than new ones. The count is fixed at
     * five.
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

/*
 * Builds a page with a cover-flow row of buttons, a horizontal list filled from ArticleRepository
 * under the key "游戏", and a feed ad placed in flFeed. initViews wires both adapters and their
 * click handlers, then posts loadData, which fetches the list and, 500 ms later, hands it to the
 * list adapter. The click handlers and onAdClosed share two pending-choice fields. The button
 * choice is checked first, so if both are set the button wins, and both are cleared after every
 * close.
 */
package ellario.wallpaper.moving.fragment;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ellario.wallpaper.moving.repository.ArticleRepository;
import ellario.wallpaper.moving.activity.ImageActivity;
import ellario.wallpaper.moving.ad.AdFragment;
import ellario.wallpaper.moving.adapter.CFAdapter;
import ellario.wallpaper.moving.adapter.ImageDAdapter;
import ellario.wallpaper.moving.entity.BtnModel;
import ellario.wallpaper.moving.entity.DataModel;
import ellario.wallpaper.moving.view.RecyclerCoverFlow;
import ellario.wallpaper.moving.view.toktik.TikTok2Activity;

import java.util.ArrayList;
import java.util.List;

import magic.gamebox.player.R;

/**
 * Taps on either list only record a choice and call showAd. The matching screen opens
 * later, from onAdClosed.
 */
public class ImageFragment extends AdFragment {


    @BindView(R.id.rcf)
    RecyclerCoverFlow rcf;
    @BindView(R.id.rv)
    RecyclerView rv;


    private ImageDAdapter imageAdapter;
    private CFAdapter cfAdapter;
    private List<DataModel> data = new ArrayList<>();
    /**
     * -1 means no list item is pending; onAdClosed compares against this value and resets to it.
     */
    private int selectedIndex = -1;
    /**
     * null means no button is pending; it is set from the tapped item's title.
     */
    private String selectedBtnText;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;


    private void loadData() {
        // Replaces the list reference outright, so the adapter has to be given the new list again
        // below.
        data = ArticleRepository.getByCategory("游戏");
        //将数据添加到适配器并展示出来
        flFeed.postDelayed(this::initAdapterImage, 500);
    }


    private void scheduleLoad() {
        // Posted so loading runs on the main thread after initViews has returned.
        flFeed.post(this::loadData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initViews() {
        showFeedAd(flFeed);
        cfAdapter = new CFAdapter(BtnModel.getType());
        rcf.setAdapter(cfAdapter);
        cfAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedBtnText = cfAdapter.getItem(position).title;
            showAd();
        });
        //设置图片界面
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        //设置list
        imageAdapter = new ImageDAdapter();
        rv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedIndex = position;
            showAd();
        });
        // Loading starts last, after imageAdapter exists, because initAdapterImage dereferences
        // it.
        scheduleLoad();
    }

    @Override
    protected void onAdClosed() {
        flFeed.post(() -> {
            if (selectedBtnText != null) {
                ImageActivity.start(context, selectedBtnText);
            } else if (selectedIndex != -1) {
                TikTok2Activity.start(context, selectedIndex, 1, "游戏");
            }
            // Cleared even when nothing was opened, so a later ad close without a new tap launches
            // nothing.
            selectedIndex = -1;
            selectedBtnText = null;
        });
    }


    private void initAdapterImage() {
        imageAdapter.replaceData(data);
    }
}

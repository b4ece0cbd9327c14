/*
 * Shows video wallpapers full screen in a vertical pager, one per page, and lets the user download
 * the current video or set it as wallpaper. initViews reads the start extras, builds the pager and
 * a single shared VideoView, fills the list from ArticleRepository, and 100 ms later jumps to the
 * starting page. When a page is selected, playItemAt moves the one player into that page's
 * container, and a background poller hides the loading indicator once playback starts or fails.
 * Scroll state changes pause or resume preloading around currentIndex.
 */
package ellario.wallpaper.moving.view.toktik;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import b.d.a.i0;

import butterknife.BindView;
import butterknife.OnClick;

import com.dingmouren.videowallpaper.VideoWallpaper;
import xyz.doikki.videoplayer.player.VideoView;

import net.http.request.HttpRequest;

import ellario.wallpaper.moving.App;
import ellario.wallpaper.moving.repository.ArticleRepository;
import ellario.wallpaper.moving.entity.Bizhi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import magic.gamebox.player.R;

/**
 * Vertical swipe between videos, one wallpaper per page.
 */

public class TikTok2Activity extends TiktokBaseActivity<VideoView> {
    @BindView(R.id.nodata)
    TextView nodata;
    @BindView(R.id.layoutRight)
    View layoutRight;
    private VerticalViewPager viewPager;
    /**
     * Page to open first. It is read from the "index" extra and applied once by
     * scrollToInitialItem.
     */
    private int initialIndex;

    /**
     * Page the shared player is attached to. Download, preloading and the page listener read it,
     * and only playItemAt changes it.
     */
    private int currentIndex;
    private Tiktok2Adapter adapter;
    /**
     * Same list object the adapter displays, so loadItems appends to it and then notifies the
     * adapter.
     */
    private List<Bizhi> items = new ArrayList<>();
    private TikTokController tikTokController;
    private PreloadManager pageHelper;
    private int listType;
    private String listTitle;
    @BindView(R.id.title)
    TextView tvTitle;
    /**
     * Loop flag read by the loading pollers that playItemAt starts.
     */
    private boolean playing = true;
    private VideoWallpaper wallpaper;
    /**
     * Calls playItemAt directly because for index 0 the pager does not change page, and
     * onPageSelected also skips a position equal to currentIndex, which starts at 0.
     */
    private void scrollToInitialItem() {
        viewPager.setCurrentItem(initialIndex, false);
        playItemAt(initialIndex);
    }

    /**
     * These extras must match initViews. A "type" of 0 lists videos by type, 1 lists them by
     * category, and any other value leaves the list empty; "title" is the type or category name.
     */
    public static void start(Context context, int index, int type, String title) {
        Intent starter = new Intent(context, TikTok2Activity.class);
        starter.putExtra("index", index).putExtra("type", type).putExtra("title", title);
        context.startActivity(starter);
    }

    /**
     * Plays only if the page for index i is among the pager's attached children; otherwise nothing
     * changes, currentIndex included. With an offscreen limit of 4, pages up to four away from the
     * current one stay attached.
     */
    private void playItemAt(int i){
        int childCount = viewPager.getChildCount();
        for (int j = 0; j < childCount; j++) {
            Tiktok2Adapter.ViewHolder holder = (Tiktok2Adapter.ViewHolder) viewPager.getChildAt(j).getTag();
            if (holder.position != i)
                continue;
            // The single player is released and detached first because a view can have only one
            // parent. It is then attached to the new page's container.
            videoView.release();
            ViewUtils.removeFromParent(videoView);
            Bizhi item = items.get(i);
            videoView.setUrl(item.bigpicture);
            showLoading("正在加载...");
            tikTokController.addControlComponent(holder.controlView, true);
            holder.container.addView(videoView, 0);
            videoView.start();
            currentIndex = i;
            tvTitle.setText(item.title);
            // poll until playback has started or failed, or the screen is gone, then hide the
            // loading indicator
            new Thread(new Runnable() {
                @Override
                public void run() {
                    playing = true;
                    do {
                        // The poller ends after the first check that sees playback, the error
                        // state or a destroyed activity, and it posts the loading dismissal to the
                        // UI thread. Until then it checks again every 100 ms.
                        if(videoView.isPlaying() || videoView.getCurrentPlayState() == VideoView.STATE_ERROR || isDestroyed()){

                            playing = false;
                            videoView.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                }
                            });
                        }
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e){
                            e.printStackTrace();
                        }
                    } while (playing);
                }
            }).start();
            break;
        }
    }

    /**
     * Runs once, synchronously, from initViews, so the list is filled before the delayed initial
     * scroll fires.
     */
    private void loadItems() {
        List<Bizhi> morevalue;
        switch (listType) {
            case 0:
                dismissLoading();
                morevalue = ArticleRepository.getVideosByType(listTitle);
                break;
            case 1:
                dismissLoading();
                morevalue = ArticleRepository.getVideosByCategory(listTitle);
                break;
            default:
                return;
        }
        items.addAll(morevalue);
        adapter.notifyDataSetChanged();
    }

    private void downloadCurrentWallpaper() {
        Bizhi item = items.get(currentIndex);
        if (item != null){
            // The file is named after the last URL segment, so "…/x/clip.mp4" becomes App.getMoviesPath()
            // + "/clip.mp4". A file already present counts as downloaded.
            String targetPath=  App.getInstance().getMoviesPath() + "/" + item.bigpicture.substring(item.bigpicture.lastIndexOf("/") + 1);
            if (new File(targetPath).exists()) {
                showSuccessTip(viewPager, "下载成功");
                return;
            }
            showLoading("");
            // Success and failure both dismiss the loading indicator shown above.
            HttpRequest.get(item.bigpicture).asDownload(targetPath).as(com.rxjava.rxlife.h.c(this))
                    .a(s -> onDownloadSuccess(targetPath, s), e -> onDownloadError(e));
        } else {
            showFailTip(layoutRight, "访问相册失败");
        }
    }

    /**
     * One VideoView serves every page, and looping makes each video repeat until another page is
     * played.
     */
    private void initVideoView() {
        videoView = new VideoView(this);
        videoView.setLooping(true);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        tikTokController = new TikTokController(this);
        videoView.setVideoController(tikTokController);
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.vvp);
        viewPager.setOffscreenPageLimit(4);
        adapter = new Tiktok2Adapter(items);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            private int dragStartPage;
            private boolean movingBackward;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The page where a drag starts is the reference for the direction test in
                // onPageScrolled.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragStartPage = viewPager.getCurrentItem();
                }
                // 偏移量为0说明切换动画结束，这是一个好时机加载或回收视图
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    pageHelper.resumePreload(currentIndex, movingBackward);
                } else {
                    pageHelper.pausePreload(currentIndex, movingBackward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == dragStartPage)
                    return;
                // position is the page at the leading edge of the visible offset. Dragging from
                // page 5 back to 4 reports 4 and sets true. Dragging forward reports 5 until page
                // 6 settles, so the previous value stays until then.
                movingBackward = position < dragStartPage;
            }

            // 当前页面完全滑入可见状态，播放当前页面的视频
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Skips replaying the page already playing, such as the initial page after
                // scrollToInitialItem.
                if (position == currentIndex)
                    return;
                playItemAt(position);
            }
        });
    }

    private void onDownloadSuccess(String path, String result){
        showSuccessTip(viewPager, "下载成功，路径为：" + path);
        com.quexin.pickmedialib.h.d(context, path);
        dismissLoading();
    }

    private void onDownloadError(Throwable e){
        dismissLoading();
        showFailTip(viewPager, "下载失败");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiktok2;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @OnClick({R.id.back, R.id.ivSetting, R.id.ivDownload})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivSetting:
                requestStoragePermission();
                break;
            case R.id.ivDownload:
                // If either storage permission is held, the download starts at once. Otherwise
                // downloadCurrentWallpaper is passed along with the permission name to be run later.
                if (i0.f(activity, "android.permission.MANAGE_EXTERNAL_STORAGE") || i0.f(activity, "android.permission.WRITE_EXTERNAL_STORAGE")){
                    downloadCurrentWallpaper();
                } else {
                    cc.shinichi.library.e.h.c(
                            activity,
                            getString(R.string.permission_storage),
                            this::downloadCurrentWallpaper,
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    );
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the MANAGE_EXTERNAL_STORAGE name and a callback to i0. When the callback's b receives
     * all as true, the current video is found in, or downloaded to, the wallpaper directory and
     * then passed with the activity to wallpaper.b. Otherwise a failure tip is shown.
     */
    private void requestStoragePermission() {
        i0 request = i0.q(activity);
        request.h("android.permission.MANAGE_EXTERNAL_STORAGE");
        request.k(new b.d.a.h() {
            private void onFileReady(String targetPath, String s) {
                wallpaper.b(activity, targetPath);
                dismissLoading();
            }

            private void onFileError(Throwable e) {
                dismissLoading();
                showFailTip(layoutRight, "下载失败");
            }

            @Override
            public void b(List<String> permissions, boolean all) {
                if (all){
                    Bizhi item = items.get(currentIndex);
                    if (item != null){
                        // Unlike the movies path, no separator is added here, so the file name is
                        // appended directly to what getWallpaperDir returns.
                        String targetPath=  App.getInstance().getWallpaperDir() + item.bigpicture.substring(item.bigpicture.lastIndexOf("/") + 1);
                        // An existing file is used as it is, with no download and no loading
                        // indicator.
                        if (new File(targetPath).exists()) {
                            wallpaper.b(activity, targetPath);
                            return;
                        }
                        showLoading("");
                        HttpRequest.get(item.bigpicture).asDownload(targetPath).as(com.rxjava.rxlife.h.c(TikTok2Activity.this))
                                .a(s -> onFileReady(targetPath, s), e -> onFileError(e));
                    }
                } else {
                    showFailTip(layoutRight, "访问相册失败");
                }
            }
        });
    }

    /**
     * Order matters here. setupBaseLayout runs before findViewById in initViewPager, and the 100
     * ms delay lets the pager attach its pages so playItemAt can find the initial holder.
     */
    @Override
    protected void initViews() {
        super.initViews();
        listType = getIntent().getIntExtra("type", -1);
        listTitle = getIntent().getStringExtra("title");
        wallpaper = new VideoWallpaper();
        setupBaseLayout();
        initViewPager();
        initVideoView();

        pageHelper = PreloadManager.getInstance(this);
        initialIndex = getIntent().getIntExtra("index", 0);
        viewPager.postDelayed(this::scrollToInitialItem, 100L);
        // loading and updating the data
        loadItems();
    }


}

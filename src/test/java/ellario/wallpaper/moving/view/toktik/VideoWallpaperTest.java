package ellario.wallpaper.moving.view.toktik;

import static ellario.wallpaper.moving.Ui.await;
import static ellario.wallpaper.moving.Ui.findText;
import static ellario.wallpaper.moving.Ui.idle;
import static ellario.wallpaper.moving.Ui.tapText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowVideoView;

import ellario.wallpaper.moving.App;
import ellario.wallpaper.moving.activity.ImageActivity;
import ellario.wallpaper.moving.activity.VideoPlayer;
import ellario.wallpaper.moving.entity.Bizhi;
import ellario.wallpaper.moving.fragment.ImageFragment;
import ellario.wallpaper.moving.repository.AppInitializer;
import ellario.wallpaper.moving.repository.ArticleRepository;
import magic.gamebox.player.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperTest {
    private final MockWebServer server = new MockWebServer();
    private final byte[] clip = "a small video".getBytes();

    @Before
    public void setUp() throws Exception {
        server.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppInitializer.baseUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static Intent next(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    private ActivityController<TikTok2Activity> videos(int index) {
        ActivityController<TikTok2Activity> page = Robolectric.buildActivity(TikTok2Activity.class, new Intent()
                .putExtra("index", index).putExtra("type", 1).putExtra("title", "游戏")).setup();
        idle();
        return page;
    }

    private static String shown(TikTok2Activity page) {
        return ((TextView) page.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void theTabOpensTheButtonsPicturesAndTheListsVideos() {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ImageFragment()).commitNow();
        idle();
        ((RecyclerView) host.findViewById(R.id.rcf)).getChildAt(1).performClick();
        idle();
        Intent pictures = next(host);
        assertEquals(ImageActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals("风景", pictures.getStringExtra("type"));
        ((RecyclerView) host.findViewById(R.id.rv)).getChildAt(2).performClick();
        idle();
        Intent video = next(host);
        assertEquals(2, video.getIntExtra("index", -1));
        assertEquals("游戏", video.getStringExtra("title"));
    }

    @Test
    public void theGridOpensTheVideoOfThePicture() {
        ImageActivity grid = Robolectric.buildActivity(ImageActivity.class, new Intent().putExtra("type", "萌宠")).setup().get();
        idle();
        RecyclerView rv = grid.findViewById(R.id.rv);
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(ArticleRepository.getByCategory("萌宠").size(), rv.getAdapter().getItemCount());
        rv.getChildAt(4).performClick();
        Intent video = next(grid);
        assertEquals(TikTok2Activity.class.getName(), video.getComponent().getClassName());
        assertEquals(4, video.getIntExtra("index", -1));
        assertEquals(1, video.getIntExtra("type", -1));
        assertEquals("萌宠", video.getStringExtra("title"));
    }

    @Test
    public void eachPagePlaysItsVideoAndASwipePlaysTheNext() throws Exception {
        List<Bizhi> list = ArticleRepository.getVideosByCategory("游戏");
        TikTok2Activity page = videos(1).get();
        VerticalViewPager pager = page.findViewById(R.id.vvp);
        assertEquals(list.size(), pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(list.get(1).title, shown(page));
        Tiktok2Adapter.ViewHolder holder = (Tiktok2Adapter.ViewHolder) ((ViewGroup) page.videoView.getParent()).getTag();
        assertEquals(1, holder.position);
        pager.setCurrentItem(2);
        idle();
        assertEquals(list.get(2).title, shown(page));
        assertEquals(2, ((Tiktok2Adapter.ViewHolder) ((ViewGroup) page.videoView.getParent()).getTag()).position);
        pager.setCurrentItem(3);
        pager.setCurrentItem(4);
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void closingThePageBeforePlaybackEndsTheWaitForIt() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, -1));
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<TikTok2Activity> page = videos(0);
        assertEquals(VideoView.STATE_PREPARING, page.get().videoView.getCurrentPlayState());
        page.pause().stop().destroy();
        await(() -> Thread.getAllStackTraces().keySet().stream().filter(t -> !before.contains(t)).noneMatch(t ->
                Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getClassName().startsWith(TikTok2Activity.class.getName() + "$"))));
    }

    @Test
    public void downloadSavesTheVideoAndTellsTheGallery() throws Exception {
        TikTok2Activity page = videos(0).get();
        page.findViewById(R.id.ivDownload).performClick();
        idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, server.getRequestCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.enqueue(new MockResponse().setBody(new Buffer().write(clip)));
        page.findViewById(R.id.ivDownload).performClick();
        File saved = new File(App.getInstance().getMoviesPath(), "clip0.mp4");
        await(() -> ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        assertArrayEquals(clip, Files.readAllBytes(saved.toPath()));
        assertEquals("/media/clip0.mp4", server.takeRequest().getPath());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载成功，路径为：" + saved.getPath()));
        idle();
        page.findViewById(R.id.ivDownload).performClick();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载成功"));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void setAsWallpaperSavesTheVideoAndOpensTheChooser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        server.enqueue(new MockResponse().setBody(new Buffer().write(clip)));
        TikTok2Activity page = videos(0).get();
        tapText(page.getWindow().getDecorView(), "设为壁纸");
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chooser = next(page);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertArrayEquals(clip, Files.readAllBytes(new File(App.getInstance().getWallpaperDir() + "clip0.mp4").toPath()));
    }

    @Test
    public void videoPlayerPlaysTheUrlLeavesFullScreenOnBackAndReleasesOnStop() {
        ActivityController<VideoPlayer> controller = Robolectric.buildActivity(VideoPlayer.class,
                new Intent().putExtra("url", "http://127.0.0.1/v.mp4").putExtra("title", "片头")).setup();
        VideoPlayer player = controller.get();
        ViewGroup nice = player.findViewById(R.id.video_player);
        ShadowVideoView video = shadowOf((android.widget.VideoView) nice.getChildAt(0));
        assertEquals("http://127.0.0.1/v.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertNotNull(findText(player.findViewById(R.id.topbar), "片头"));
        assertNotNull(findText(nice, "片头"));
        tapText(nice, "全屏");
        player.onBackPressed();
        assertFalse(player.isFinishing());
        controller.pause().stop();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}

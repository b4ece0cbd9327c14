package net.http.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.app.net.observer.HttpObserver;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.download.progress.DownloadProgress;
import app.http.entity.ProgressInfo;
import app.upload.progress.ProgressRequestBody;
import ellario.wallpaper.moving.entity.AdConfigModel;
import ellario.wallpaper.moving.repository.AppInitializer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        AppInitializer.baseUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void idleUntil(int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    private void fetchConfig(AppCompatActivity owner) {
        HttpRequest request = HttpRequest.create("api/queryConfigByKey").addParam("key", "k1");
        ((f_2) ((ObservableRequest) request).asClass(AdConfigModel.class).as(h.c(owner))).c(new HttpObserver<AdConfigModel>() {
            @Override
            public void onSuccess(AdConfigModel model) {
                events.add("success " + model.getCode() + " " + model.getObj().get("adMode") + " " + model.getCloseAd());
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }

            @Override
            public void onError(Throwable e) {
                events.add("error");
            }
        });
    }

    @Test
    public void requestParsesTheReplyOnTheMainThreadAndReportsErrors() throws Exception {
        AppCompatActivity owner = Robolectric.setupActivity(AppCompatActivity.class);
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"closeAd\":1,\"obj\":{\"adMode\":\"3\"}}"));
        fetchConfig(owner);
        idleUntil(2);
        assertEquals(List.of("success 200 3 1", "finish"), events);
        RecordedRequest recorded = server.takeRequest();
        assertEquals("/api/queryConfigByKey?key=k1", recorded.getPath());

        events.clear();
        server.enqueue(new MockResponse().setResponseCode(500));
        fetchConfig(owner);
        idleUntil(1);
        server.enqueue(new MockResponse().setBody("not json"));
        fetchConfig(owner);
        idleUntil(2);
        assertEquals(List.of("error", "error"), events);
    }

    @Test
    public void downloadSavesTheFileAndEmitsItsPath() throws Exception {
        byte[] video = new byte[20000];
        for (int i = 0; i < video.length; i++) video[i] = (byte) i;
        server.enqueue(new MockResponse().setBody(new Buffer().write(video)));
        File target = new File(Files.createTempDirectory("dl").toFile(), "sub/clip.mp4");
        HttpRequest.get(server.url("/media/clip.mp4").toString()).asDownload(target.getPath())
                .subscribe(path -> events.add(path), e -> events.add("error " + e));
        idleUntil(1);
        assertEquals(List.of(target.getPath()), events);
        assertArrayEquals(video, Files.readAllBytes(target.toPath()));
    }

    private List<Integer> download(MockResponse reply) throws Exception {
        server.enqueue(reply);
        List<Integer> percents = new ArrayList<>();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url("/f")).build()).execute()) {
            DownloadProgress.writeWithProgress(response, response.body(), new ByteArrayOutputStream(),
                    info -> percents.add(info.getPercent()));
        }
        return percents;
    }

    @Test
    public void downloadProgressRisesOnceEachAndResumesFromItsRange() throws Exception {
        List<Integer> whole = download(new MockResponse().setBody(new Buffer().write(new byte[100000])));
        assertEquals(100, (int) whole.get(whole.size() - 1));
        for (int i = 1; i < whole.size(); i++) assertTrue(whole.get(i) > whole.get(i - 1));
        assertTrue(whole.get(0) > 0);

        List<Integer> resumed = download(new MockResponse().setResponseCode(206)
                .setHeader("Content-Range", "bytes 40000-99999/100000")
                .setBody(new Buffer().write(new byte[60000])));
        assertTrue("continues past 40%: " + resumed, resumed.get(0) > 40);
        assertEquals(100, (int) resumed.get(resumed.size() - 1));
    }

    @Test
    public void uploadProgressRisesWhileWrittenAgainOnARetryAndNotForAPlainBuffer() throws Exception {
        RequestBody body = RequestBody.create(new byte[50000], MediaType.get("application/octet-stream"));
        List<ProgressInfo> infos = new ArrayList<>();
        new ProgressRequestBody(body, infos::add).writeTo(new Buffer());
        assertTrue(infos.isEmpty());

        ProgressRequestBody upload = new ProgressRequestBody(body, infos::add);
        for (int attempt = 0; attempt < 2; attempt++) {
            infos.clear();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            BufferedSink sink = Okio.buffer(Okio.sink(out));
            upload.writeTo(sink);
            assertEquals(50000, out.size());
            assertEquals(100, infos.get(infos.size() - 1).getPercent());
            assertEquals(50000, infos.get(infos.size() - 1).getCurrent());
            for (int i = 1; i < infos.size(); i++) {
                assertTrue(infos.get(i).getPercent() > infos.get(i - 1).getPercent());
            }
        }
    }
}

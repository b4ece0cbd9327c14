/*
 * Shows one DataModel's title in the top bar and its HTML content in a WebView. The content is
 * rewritten on a background thread with Jsoup, which stretches images to full width and strips
 * link targets. The result is then posted back to the UI thread for loading. Callers open the
 * screen through start, which puts the model into the intent that initViews reads back.
 */
package ellario.wallpaper.moving.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ellario.wallpaper.moving.ad.AdActivity;
import ellario.wallpaper.moving.entity.DataModel;
import ellario.wallpaper.moving.view.ProgressWebView;

import magic.gamebox.player.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 详情浏览页
 */
public class DbDetailActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initViews() {

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        // Expects the DataModel under "model", as put there by start.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.getTitle());

        String content = model.getContent();

        loadHtmlContent(content);
    }


    /**
     * 使用Jsoup处理图片样式并去掉链接后在WebView中显示。
     * @param html 原始html内容
     */
    private void loadHtmlContent(String html) {
        // The loading indicator is shown before the thread starts, and the posted runnable
        // dismisses it.
        showLoading("加载中...");
        // Parsing and rewriting happen off the UI thread so large HTML does not freeze the screen.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Element doc = Jsoup.parse(html);
                    Elements elements = doc.getElementsByTag("img");
                    for (Element element : elements) {
                        // Removing inline styles first keeps a style width or height from
                        // overriding the 100% width set next.
                        element.removeAttr("style");
                        element.attr("width", "100%").attr("height", "auto");
                    }
                    elements = doc.getElementsByTag("a");
                    for (Element element : elements) {
                        // Removing href leaves the link text in place but gives the WebView
                        // nothing to navigate to.
                        element.removeAttr("href");
                    }
                    final String result = doc.toString();
                    // Any view's post runs on the UI thread, which WebView and the loading dialog
                    // require.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // With a null base URL, relative links and image paths in the content
                            // have no base to resolve against.
                            webView.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    // On a parse error only the stack trace is printed, and nothing is posted to
                    // the UI thread.
                    e.printStackTrace();
                }

            }
        }.start();

    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 通过此意图，查看详情。
     * @param from 启动页面的上下文
     * @param model 要显示的数据
     */
    public static void start(Context from, DataModel model) {
        Intent intent = new Intent(from, DbDetailActivity.class);
        intent.putExtra("model", model);
        from.startActivity(intent);
    }


}

/*
 * Tests the article tab. ArticleFragment loads a list off the main thread and fills R.id.rv; its
 * category icons start TypesActivity and its search box starts SearchGameActivity. Every list
 * opens DbDetailActivity with the item under "model". host, next and openDetail chain these: tap,
 * check the started class, then build that activity from the same intent.
 */
package ellario.wallpaper.moving.fragment;

import static ellario.wallpaper.moving.Ui.await;
import static ellario.wallpaper.moving.Ui.findText;
import static ellario.wallpaper.moving.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import ellario.wallpaper.moving.activity.DbDetailActivity;
import ellario.wallpaper.moving.activity.SearchGameActivity;
import ellario.wallpaper.moving.activity.TypesActivity;
import ellario.wallpaper.moving.entity.DataModel;
import ellario.wallpaper.moving.repository.ArticleRepository;
import magic.gamebox.player.R;

@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {


    /**
     * Returns only once the fragment's list has items, because loading ends by posting back to the
     * main looper.
     */
    private AppCompatActivity host() throws InterruptedException {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ArticleFragment()).commitNow();
        RecyclerView rv = host.findViewById(R.id.rv);
        await(() -> rv.getAdapter().getItemCount() > 0);
        return host;
    }

    /**
     * Fails unless the next started activity is of the expected class. The intent is returned so
     * it can be used to build that activity.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps item position of the list and opens the detail screen it starts. */
    private static DbDetailActivity openDetail(Activity from, RecyclerView list, int position) throws InterruptedException {
        // getChildAt counts laid-out rows, not adapter positions, so only rows on screen can be
        // tapped.
        list.getChildAt(position).performClick();
        idle();
        DbDetailActivity detail = Robolectric.buildActivity(DbDetailActivity.class, next(from, DbDetailActivity.class)).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView));
        // The detail is ready once its WebView has received HTML through loadDataWithBaseURL.
        await(() -> web.getLastLoadDataWithBaseURL() != null);
        return detail;
    }

    @Test
    public void articleListOpensTheDetailWithImagesFittedAndLinksRemoved() throws Exception {
        AppCompatActivity host = host();
        RecyclerView rv = host.findViewById(R.id.rv);
        // The list holds 30 rows, and the test expects row 1 to open the article at index 26 of
        // ArticleRepository.getAll.
        assertEquals(30, rv.getAdapter().getItemCount());
        DataModel article = ArticleRepository.getAll().get(26);
        DbDetailActivity detail = openDetail(host, rv, 1);
        assertNotNull(findText(detail.getWindow().getDecorView(), article.getTitle()));
        String html = shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The detail rewrites images to files under the app's pictures assets with full width and
        // automatic height. It also strips the href from links, leaving bare anchors.
        assertTrue(html, html.contains("<img src=\"file:///android_asset/pictures/") && html.contains("width=\"100%\" height=\"auto\""));
        assertTrue(html, html.contains("<a>原文</a>") && !html.contains("href"));
    }

    @Test
    public void categoryIconsOpenTheirGamesArticles() throws Exception {
        AppCompatActivity host = host();
        RecyclerView icons = host.findViewById(R.id.funList);
        String[] games = {"王者荣耀", "英雄联盟", "DNF", "原神", "火影忍者"};
        for (int i = 0; i < games.length; i++) {
            // The five icons, in order, start TypesActivity with the game's name under "type".
            icons.getChildAt(i).performClick();
            idle();
            assertEquals(games[i], next(host, TypesActivity.class).getStringExtra("type"));
        }
        TypesActivity types = Robolectric.buildActivity(TypesActivity.class,
                new Intent().putExtra("type", "原神")).setup().get();
        idle();
        RecyclerView rv = types.findViewById(R.id.rv);
        // TypesActivity lists exactly the articles that queryByType returns for that name.
        assertEquals(ArticleRepository.queryByType("原神").size(), rv.getAdapter().getItemCount());
        DbDetailActivity detail = openDetail(types, rv, 0);
        // The detail receives the chosen article as a Serializable DataModel under "model".
        assertEquals("原神", ((DataModel) detail.getIntent().getSerializableExtra("model")).getType());
    }

    @Test
    public void searchNeedsAKeywordAndShowsMatchesOrTheEmptyView() throws Exception {
        AppCompatActivity host = host();
        // With an empty box nothing is started and a dialog asks for a keyword.
        host.findViewById(R.id.qib_search).performClick();
        idle();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未输入关键词"));

        ((EditText) host.findViewById(R.id.search)).setText("DNF");
        host.findViewById(R.id.qib_search).performClick();
        idle();
        // The activity is built from the intent the search started, so it receives the typed
        // keyword.
        SearchGameActivity found = Robolectric.buildActivity(SearchGameActivity.class,
                next(host, SearchGameActivity.class)).setup().get();
        idle();
        RecyclerView rv = found.findViewById(R.id.rv);
        // The results match ArticleRepository.search for the same keyword.
        assertEquals(ArticleRepository.search("DNF").size(), rv.getAdapter().getItemCount());
        assertTrue(openDetail(found, rv, 0).getIntent().getSerializableExtra("model") != null);

        // The keyword travels under "title". A word with no match shows the empty-view text and at
        // most one row.
        SearchGameActivity none = Robolectric.buildActivity(SearchGameActivity.class,
                new Intent().putExtra("title", "没有这个词")).setup().get();
        idle();
        assertNotNull(findText(none.getWindow().getDecorView(), "没有找到相关资讯"));
        assertFalse(((RecyclerView) none.findViewById(R.id.rv)).getAdapter().getItemCount() > 1);
    }
}

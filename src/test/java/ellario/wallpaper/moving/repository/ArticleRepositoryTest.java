/*
 * Checks ArticleRepository's bundled data directly through its static queries, with no views
 * involved. Articles are filtered by game type and found by title search. Pictures are filtered by
 * type and category, where an empty string means no filter, and videos mirror the picture lists
 * one to one. Counts are asserted as lower bounds, so adding data keeps the tests passing.
 */
package ellario.wallpaper.moving.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ellario.wallpaper.moving.entity.Bizhi;
import ellario.wallpaper.moving.entity.BtnModel;
import ellario.wallpaper.moving.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class ArticleRepositoryTest {

    @Test
    public void articlesFilterByTypeAndSearchMatchesTitles() {
        // At least 55 articles must be bundled, and each of the five game names below must have
        // articles of exactly that type.
        List<DataModel> all = ArticleRepository.getAll();
        assertTrue(all.size() >= 55);
        for (String game : new String[]{"王者荣耀", "英雄联盟", "DNF", "原神", "火影忍者"}) {
            List<DataModel> typed = ArticleRepository.queryByType(game);
            assertFalse(typed.isEmpty());
            for (DataModel m : typed) assertEquals(game, m.getType());
        }
        List<DataModel> found = ArticleRepository.search("原神");
        assertFalse(found.isEmpty());
        for (DataModel m : found) assertTrue(m.getTitle().contains("原神"));
        // A term found in no title gives an empty list rather than null.
        assertTrue(ArticleRepository.search("没有这个词").isEmpty());
        // Article content is HTML that carries both an image and a link.
        assertTrue(all.get(0).getContent().contains("<img") && all.get(0).getContent().contains("<a href"));
    }

    @Test
    public void picturesFilterByTypeAndCategoryAndAnEmptyFilterMatchesAll() {
        // An empty type with an empty category returns every picture. So does an empty type alone,
        // and an empty category alone.
        int total = ArticleRepository.getDataList("", "").size();
        assertTrue(total >= 150);
        assertEquals(total, ArticleRepository.getByType("").size());
        assertEquals(total, ArticleRepository.getByCategory("").size());
        List<DataModel> beauty = ArticleRepository.getByType("美女");
        assertTrue(beauty.size() >= 84);
        for (DataModel m : beauty) assertEquals("美女", m.getType());
        // Type and category combine with AND, so the result is a non-empty strict subset of the
        // type's pictures.
        List<DataModel> both = ArticleRepository.getDataList("美女", "游戏");
        assertTrue(both.size() < beauty.size() && !both.isEmpty());
        for (DataModel m : both) assertTrue("美女".equals(m.type) && "游戏".equals(m.category));
    }

    @Test
    public void videosFollowTheirPicturesAndEveryButtonHasSome() {
        List<DataModel> games = ArticleRepository.getByCategory("游戏");
        List<Bizhi> videos = ArticleRepository.getVideosByCategory("游戏");
        // Videos are built from the same pictures in the same order, so the sizes match and index
        // 3 has the same title.
        assertEquals(games.size(), videos.size());
        assertEquals(games.get(3).getTitle(), videos.get(3).title);
        // Video sources sit under the media/ path of the current base URL.
        assertTrue(videos.get(0).bigpicture.startsWith(AppInitializer.baseUrl + "media/"));
        assertEquals(ArticleRepository.getByType("美女").size(), ArticleRepository.getVideosByType("美女").size());
        // Every category button must find pictures; the button title is the failure message.
        for (BtnModel button : BtnModel.getType()) {
            assertFalse(button.title, ArticleRepository.getByCategory(button.title).isEmpty());
        }
    }
}

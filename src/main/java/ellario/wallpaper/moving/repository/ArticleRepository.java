/*
 * Loads two tab-separated asset tables into DataModel lists on first use and answers queries by
 * filtering them. Every query goes through select, which calls load; load fills both lists once
 * under the class lock. Each query then copies the matching entries into a new list. A null or
 * empty filter matches everything. Video queries wrap picture rows in Bizhi objects whose URLs are
 * built from AppInitializer.baseUrl.
 */
package ellario.wallpaper.moving.repository;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ellario.wallpaper.moving.App;
import ellario.wallpaper.moving.entity.Bizhi;
import ellario.wallpaper.moving.entity.DataModel;

/**
 * The articles (assets/articles.tsv: type, title, picture, HTML) and the pictures
 * (assets/pictures.tsv: type, category, title, picture, video), read once. Pictures are bundled
 * assets; videos are served under the backend's media/. An empty filter matches everything.
 */
public class ArticleRepository {
    private static final String PICTURES = "file:///android_asset/pictures/";
    /**
     * Null until the first query; load treats a non-null value as already loaded.
     */
    private static List<DataModel> articles;
    private static List<DataModel> pictures;

    private interface Filter {
        boolean matches(DataModel m);
    }

    /**
     * Each non-empty line, read as UTF-8, becomes one row of tab-split fields. String.split drops
     * trailing empty fields, so "a\tb\t\t" gives two fields, while load needs four per article and
     * five per picture.
     */
    private static List<String[]> read(String asset) {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                App.getInstance().getAssets().open(asset), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.isEmpty()) rows.add(line.split("\t"));
            }
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception at the first query.
            throw new IllegalStateException("cannot read " + asset, e);
        }
        return rows;
    }

    /**
     * Synchronized, so concurrent first queries parse the files only once.
     */
    private static synchronized void load() {
        if (articles != null) return;
        articles = new ArrayList<>();
        for (String[] row : read("articles.tsv")) {
            DataModel m = new DataModel();
            m.type = row[0];
            m.title = row[1];
            // The third column is a file name inside the bundled pictures folder.
            m.img = PICTURES + row[2];
            m.content = row[3];
            articles.add(m);
        }
        pictures = new ArrayList<>();
        for (String[] row : read("pictures.tsv")) {
            DataModel m = new DataModel();
            m.type = row[0];
            m.category = row[1];
            m.title = row[2];
            // For pictures, img and content hold the same asset URL.
            m.img = m.content = PICTURES + row[3];
            m.video = row[4];
            pictures.add(m);
        }
    }

    private static List<DataModel> select(boolean fromArticles, Filter filter) {
        load();
        List<DataModel> result = new ArrayList<>();
        // Each call builds a new list, so callers may change it, but the DataModel objects inside
        // are shared.
        for (DataModel m : fromArticles ? articles : pictures) {
            if (filter.matches(m)) result.add(m);
        }
        return result;
    }

    /**
     * is("", "游戏") and is("游戏", "游戏") are true, while is("风景", "游戏") is false.
     */
    private static boolean is(String filter, String value) {
        return TextUtils.isEmpty(filter) || filter.equals(value);
    }

    /** Every article. */
    public static List<DataModel> getAll() {
        return select(true, m -> true);
    }

    /** The articles of one game. */
    public static List<DataModel> queryByType(String type) {
        return select(true, m -> is(type, m.type));
    }

    /** The articles whose title holds the keyword. */
    public static List<DataModel> search(String keyword) {
        // An empty keyword matches every title, since contains("") is true.
        return select(true, m -> m.title.contains(keyword));
    }

    /** The pictures of one type. */
    public static List<DataModel> getByType(String type) {
        return select(false, m -> is(type, m.type));
    }

    /** The pictures of one type and one category. */
    public static List<DataModel> getDataList(String type, String category) {
        return select(false, m -> is(type, m.type) && is(category, m.category));
    }

    /** The pictures of one category. */
    public static List<DataModel> getByCategory(String category) {
        return select(false, m -> is(category, m.category));
    }

    /** The videos of the pictures of one type. */
    public static List<Bizhi> getVideosByType(String type) {
        return videos(getByType(type));
    }

    /** The videos of the pictures of one category, in the order of getByCategory. */
    public static List<Bizhi> getVideosByCategory(String category) {
        return videos(getByCategory(category));
    }

    private static List<Bizhi> videos(List<DataModel> list) {
        List<Bizhi> result = new ArrayList<>();
        for (DataModel m : list) {
            // No separator is added, so baseUrl must end with "/": a base ending in "/" and the
            // video "a.mp4" give base + "media/a.mp4".
            result.add(new Bizhi(m.title, AppInitializer.baseUrl + "media/" + m.video));
        }
        return result;
    }
}

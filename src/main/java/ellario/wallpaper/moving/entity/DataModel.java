/*
 * Plain Serializable record shared by articles and pictures, so it can travel as a Serializable
 * extra. ArticleRepository sets category and video only for pictures, and for pictures img equals
 * content.
 */
package ellario.wallpaper.moving.entity;

import java.io.Serializable;

/** An article (content is its HTML) or a picture (content is the picture to preview). */
public class DataModel implements Serializable {
    public String title;
    public String content;
    public String img;
    public String type;
    public String category;
    public String video;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }
}

/*
 * Mutable pair of a title and a video URL, built by ArticleRepository.videos from the base URL,
 * "media/" and a file name.
 */
package ellario.wallpaper.moving.entity;

/** A video wallpaper: bigpicture is the video's URL. */
public class Bizhi {
    public String title;
    public String bigpicture;

    public Bizhi(String title, String bigpicture) {
        this.title = title;
        this.bigpicture = bigpicture;
    }
}

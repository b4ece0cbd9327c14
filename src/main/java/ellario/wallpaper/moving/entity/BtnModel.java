/*
 * A title paired with a bundled picture URL; getType builds a fresh list of four, pairing the
 * title at index i with p{i}.png.
 */
package ellario.wallpaper.moving.entity;

import java.util.ArrayList;
import java.util.List;

/** A button of the video tab's cover flow: a picture category. */
public class BtnModel {
    public String title;
    public String image;

    public BtnModel(String title, String image) {
        this.title = title;
        this.image = image;
    }

    public static List<BtnModel> getType() {
        List<BtnModel> list = new ArrayList<>();
        String[] titles = {"游戏", "风景", "动漫", "萌宠"};
        for (int i = 0; i < titles.length; i++) {
            // The index picks the file, so the first title gets p0.png and the last gets p3.png.
            list.add(new BtnModel(titles[i], "file:///android_asset/pictures/p" + i + ".png"));
        }
        return list;
    }
}

/*
 * Reply model with no setters that is read only through getters; obj maps strings to strings, and
 * msg appears only in toString, which prints every field.
 */
package ellario.wallpaper.moving.entity;

import java.util.Map;

/** The backend's reply to api/queryConfigByKey. */
public class AdConfigModel {
    private int code;
    private String msg;
    private Map<String, String> obj;
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    @Override
    public String toString() {
        return "AdConfigModel{code=" + code + ", msg=" + msg + ", obj=" + obj
                + ", closeAd=" + closeAd + ", vacation=" + vacation + '}';
    }
}

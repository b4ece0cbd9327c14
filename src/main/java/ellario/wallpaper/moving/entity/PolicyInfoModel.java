/*
 * Reply model read through getters; the nested Obj carries the page URL.
 */
package ellario.wallpaper.moving.entity;

/** The backend's reply to api/getPolicyInfo. */
public class PolicyInfoModel {
    private int code;
    private String msg;
    private Obj obj;

    public int getCode() {
        return code;
    }

    public Obj getObj() {
        return obj;
    }

    public static class Obj {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }

    @Override
    public String toString() {
        // Guards a null obj, so printing a reply that lacks one shows pageUrl=null instead of
        // throwing.
        return "PolicyInfoModel{code=" + code + ", msg=" + msg + ", pageUrl=" + (obj == null ? null : obj.pageUrl) + '}';
    }
}

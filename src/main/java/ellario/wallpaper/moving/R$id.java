/*
 * Resource id constants for the banner container and pager views.
 */
package ellario.wallpaper.moving;

public final class R$id {
    public static final int bannerView = 2131296453;
    public static final int pager = 2131296672;

    private R$id() {
    }
}

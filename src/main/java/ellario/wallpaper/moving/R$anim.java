/*
 * Holds no animation resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$anim {
    private R$anim() {
    }
}

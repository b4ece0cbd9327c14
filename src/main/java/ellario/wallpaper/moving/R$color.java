/*
 * Holds no color resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$color {
    private R$color() {
    }
}

/*
 * Holds no interpolator resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$interpolator {
    private R$interpolator() {
    }
}

/*
 * Holds no animator resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$animator {
    private R$animator() {
    }
}

/*
 * Holds no attribute resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$attr {
    private R$attr() {
    }
}

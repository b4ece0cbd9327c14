/*
 * Holds no plurals resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$plurals {
    private R$plurals() {
    }
}

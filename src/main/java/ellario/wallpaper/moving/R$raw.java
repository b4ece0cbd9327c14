/*
 * Holds no raw resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$raw {
    private R$raw() {
    }
}

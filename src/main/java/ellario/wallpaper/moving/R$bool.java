/*
 * Holds no boolean resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$bool {
    private R$bool() {
    }
}

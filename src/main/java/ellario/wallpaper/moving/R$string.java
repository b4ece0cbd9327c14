/*
 * Holds no string resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$string {
    private R$string() {
    }
}

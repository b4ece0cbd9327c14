/*
 * Holds no array resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$array {
    private R$array() {
    }
}

/*
 * Holds no style resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$style {
    private R$style() {
    }
}

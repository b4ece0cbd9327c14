/*
 * Holds no layout resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$layout {
    private R$layout() {
    }
}

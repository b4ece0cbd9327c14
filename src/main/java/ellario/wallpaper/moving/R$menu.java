/*
 * Holds no menu resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$menu {
    private R$menu() {
    }
}

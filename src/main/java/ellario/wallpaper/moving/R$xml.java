/*
 * Holds no XML resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$xml {
    private R$xml() {
    }
}

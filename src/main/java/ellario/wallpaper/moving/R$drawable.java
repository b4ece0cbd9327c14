/*
 * Holds no drawable resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$drawable {
    private R$drawable() {
    }
}

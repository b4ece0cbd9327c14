/*
 * Holds no integer resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$integer {
    private R$integer() {
    }
}

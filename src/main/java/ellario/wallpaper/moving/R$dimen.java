/*
 * Holds no dimension resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$dimen {
    private R$dimen() {
    }
}

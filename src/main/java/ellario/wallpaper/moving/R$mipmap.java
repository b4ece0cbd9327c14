/*
 * Holds no mipmap resource ids; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$mipmap {
    private R$mipmap() {
    }
}

/*
 * Holds one styleable attribute array; the private constructor prevents instances.
 */
package ellario.wallpaper.moving;

public final class R$styleable {
    public static final int[] attrs = new int[]{2130969186};

    private R$styleable() {
    }
}

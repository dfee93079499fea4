/*
 * Eagerly created shared instance whose constructor passes 0 to BaseSingleton.
 */
package spay.payment;

public final class ZeroArgSingleton extends BaseSingleton {
    public static final ZeroArgSingleton instance = new ZeroArgSingleton();

    public ZeroArgSingleton() {
        super(0);
    }
}

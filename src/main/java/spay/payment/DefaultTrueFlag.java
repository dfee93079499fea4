/*
 * BooleanState subclass whose shared TRUE instance is built with the flag set to true.
 */
package spay.payment;

public final class DefaultTrueFlag extends BooleanState {
    public static final DefaultTrueFlag TRUE = new DefaultTrueFlag(true);

    public DefaultTrueFlag(boolean isEnabled) {
        super(isEnabled);
    }
}

/*
 * Boolean state subclass with one shared ENABLED instance holding true.
 */
package spay.payment;

public final class EnabledState extends BooleanState {
    public static final EnabledState ENABLED = new EnabledState(true);

    public EnabledState(boolean enabled) {
        super(enabled);
    }
}

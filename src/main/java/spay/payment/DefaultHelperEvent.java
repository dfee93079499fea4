package spay.payment;

/**
 * Stateless HelperEvent value reached through one shared INSTANCE.
 */
public final class DefaultHelperEvent extends HelperEvent {
    public static final DefaultHelperEvent INSTANCE = new DefaultHelperEvent();
}

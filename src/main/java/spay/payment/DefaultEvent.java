package spay.payment;

/**
 * Stateless userx.f_2 value reached through one shared INSTANCE.
 */
public final class DefaultEvent extends userx.f_2 {
    public static final DefaultEvent INSTANCE = new DefaultEvent();
}

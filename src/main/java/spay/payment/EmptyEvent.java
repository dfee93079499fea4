package spay.payment;

/**
 * Member-free userx.f_2 value with a single shared INSTANCE.
 */
public final class EmptyEvent extends userx.f_2 {
    public static final EmptyEvent INSTANCE = new EmptyEvent();
}

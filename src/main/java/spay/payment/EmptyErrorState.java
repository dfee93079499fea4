package spay.payment;

/**
 * Event with no payload, reached through one shared static instance.
 */
public final class EmptyErrorState extends HelperEvent {
    public static final EmptyErrorState INSTANCE = new EmptyErrorState();
}

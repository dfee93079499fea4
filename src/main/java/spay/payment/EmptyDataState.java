/*
 * Event with no payload, used through its single shared instance.
 */
package spay.payment;

public final class EmptyDataState extends HelperEvent {
    public static final EmptyDataState INSTANCE = new EmptyDataState();
}

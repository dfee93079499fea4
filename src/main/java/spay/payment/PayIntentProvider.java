package spay.payment;

/**
 * Stateless userx.w subclass with one shared INSTANCE, built with 0.
 */
public final class PayIntentProvider extends userx.w {
    public static final PayIntentProvider INSTANCE = new PayIntentProvider();

    public PayIntentProvider() {
        super(0);
    }
}

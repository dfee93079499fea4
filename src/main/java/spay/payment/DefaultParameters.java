package spay.payment;

/**
 * Shared instance whose base constructor receives 0.
 */
public final class DefaultParameters extends KeyParameters {
    public static final DefaultParameters INSTANCE = new DefaultParameters();

    public DefaultParameters() {
        super(0);
    }
}

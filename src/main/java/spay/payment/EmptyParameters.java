/*
 * A KeyParameters with no data of its own, shared through the INSTANCE singleton.
 */
package spay.payment;

public final class EmptyParameters extends KeyParameters {

    public static final EmptyParameters INSTANCE = new EmptyParameters();

    public EmptyParameters() {
        super(0);
    }
}

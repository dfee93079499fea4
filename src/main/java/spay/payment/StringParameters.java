/*
 * A KeyParameters carrying one string value, fixed at construction.
 */
package spay.payment;

public final class StringParameters extends KeyParameters {

    public final String value;

    public StringParameters(String value) {
        super(0);
        this.value = value;
    }
}

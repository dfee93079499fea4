/*
 * Single shared instance of a MeasurementApi subclass that adds no behaviour of its own.
 */
package spay.payment;

public final class ClickSourceRegistrar extends MeasurementApi {
    public static final ClickSourceRegistrar INSTANCE = new ClickSourceRegistrar();
}

/*
 * Single shared MeasurementApi implementation, reached through INSTANCE, that holds no state.
 */
package spay.payment;

public final class DefaultMeasurementManager extends MeasurementApi {
    public static final DefaultMeasurementManager INSTANCE = new DefaultMeasurementManager();

}

/*
 * MeasurementApi implementation bound to one UiEvent2; passing null to the constructor throws
 * NullPointerException.
 */
package spay.payment;

public final class DelegatingMeasurementManager extends MeasurementApi {
    public final UiEvent2 uiEvent;

    public DelegatingMeasurementManager(UiEvent2 uiEvent2) {
        uiEvent2.getClass();
        this.uiEvent = uiEvent2;
    }

}

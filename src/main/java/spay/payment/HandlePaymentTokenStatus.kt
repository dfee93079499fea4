/*
 * A PaymentAction that carries one MeasurementApi value as its result.
 */
package spay.payment

internal data class HandlePaymentTokenStatus(
    val result: MeasurementApi,
) : PaymentAction()

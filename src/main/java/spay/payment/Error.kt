/*
 * Wraps an ErrorEntity as a MeasurementApi result that carries the API error.
 */
package spay.payment

import spay.sdk.domain.model.response.ErrorEntity

data class Error(val sPayApiError: ErrorEntity) : MeasurementApi()

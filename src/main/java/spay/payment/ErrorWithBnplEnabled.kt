/*
 * Error result pairing an API error with a lambda for paying in full.
 */
package spay.payment

import spay.sdk.domain.model.response.ErrorEntity

data class ErrorWithBnplEnabled(val sPayApiError: ErrorEntity, val payInFull: BnplStartLambda) :
    MeasurementApi()

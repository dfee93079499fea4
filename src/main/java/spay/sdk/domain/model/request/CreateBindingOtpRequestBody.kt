/*
 * Wraps a single session ID, with value equality from the data class.
 */
package spay.sdk.domain.model.request

internal data class CreateBindingOtpRequestBody(val sessionId: String)

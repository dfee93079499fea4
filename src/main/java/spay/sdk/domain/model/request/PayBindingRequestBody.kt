/*
 * Carries only a session ID and no other payment fields.
 */
package spay.sdk.domain.model.request

internal data class PayBindingRequestBody(val sessionId: String)

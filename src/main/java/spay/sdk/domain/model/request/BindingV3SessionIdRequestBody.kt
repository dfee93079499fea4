/*
 * Same order and binding IDs as the plain binding request, plus a device info string.
 */
package spay.sdk.domain.model.request

internal data class BindingV3SessionIdRequestBody(
    val orderId: String,
    val bindingId: String,
    val deviceInfo: String,
)

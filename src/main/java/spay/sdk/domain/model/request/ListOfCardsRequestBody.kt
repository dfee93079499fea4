/*
 * Card-list request where merchantLogin and priorityCardOnly default to null and may be omitted.
 */
package spay.sdk.domain.model.request

internal data class ListOfCardsRequestBody(
    val sessionId: String,
    val merchantLogin: String? = null,
    val priorityCardOnly: Boolean? = null,
    val orderId: String,
)

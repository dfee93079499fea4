package spay.payment

/**
 * Parameters identifying a binding session.
 *
 * @property orderId The identifier of the order.
 * @property bindingId The identifier of the binding.
 */
internal data class BindingSessionIdParams(
    val orderId: String,
    val bindingId: String,
)

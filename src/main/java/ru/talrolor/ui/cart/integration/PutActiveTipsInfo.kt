/*
 * Fills an analytics map with the cart's tips, order, QR, pickup-place and blocking details in one
 * call. The tips enum becomes a lowercase label, and the other values are stored as given.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.ActiveTips
import com.torletor.platform.cart.analytics.PaymentMethodBlockReason

import java.math.BigDecimal
import java.util.HashMap

class PutActiveTipsInfo(
	private val tips: ActiveTips,
	private val cartId: String?,
	private val editingAvailable: Boolean?,
	private val orderId: String?,
	private val orderState: String?,
	private val assemblyCost: BigDecimal?,
	private val qrShown: Boolean,
	private val qrAvailable: Boolean,
	private val placeCncShown: Boolean,
	private val paymentMethodBlocked: Boolean,
	private val addressBlocked: Boolean,
	private val blockReason: PaymentMethodBlockReason?,
) : (HashMap<String, Any?>) -> Unit {
	override fun invoke(map: HashMap<String, Any?>) {
		// putAll overwrites any existing values under these twelve keys; nullable fields go in as
		// null, except cart_id, which becomes an empty string when cartId is null.
		map.putAll(
			mapOf(
				"active_tips" to
						when (tips) {
							// The when has no else branch, so a new ActiveTips value will not
							// compile until it gets a label here.
							ActiveTips.NONE -> "none"
							ActiveTips.PICKER -> "picker"
							ActiveTips.COURIER -> "courier"
							// Both roles are joined with a comma and no space, so this case is
							// reported as the single value picker,courier.
							ActiveTips.PICKER_AND_COURIER -> "picker,courier"
						},
				"cart_id" to cartId.orEmpty(),
				"editing_available" to editingAvailable,
				"order_id" to orderId,
				"order_state" to orderState,
				"assembly_cost" to assemblyCost,
				"qr_shown" to qrShown,
				"qr_available" to qrAvailable,
				"place_cnc_shown" to placeCncShown,
				"payment_method_blocked" to paymentMethodBlocked,
				"address_blocked" to addressBlocked,
				"payment_method_block_reason" to blockReason,
			),
		)
	}
}

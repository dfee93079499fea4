/*
 * When invoked, puts the source object unchanged under "source" and the order type under
 * "order_type" into the caller's map, replacing earlier values.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CancelEditingSource

internal class CancelEditingParams(
    private val source: CancelEditingSource,
    private val orderType: String
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(
            mapOf(
                "source" to source,
                "order_type" to orderType
            )
        )
    }
}

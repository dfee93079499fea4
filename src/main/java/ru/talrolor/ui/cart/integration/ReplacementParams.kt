/*
 * When invoked, writes the source, mapped by the top-level toAnalyticsNaming, plus the start and
 * current replacement strings under "source", "start_replacement" and "current_replacement",
 * replacing earlier values.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

internal class ReplacementParams(
    private val source: CartAnalyticsSource,
    private val startReplacement: String,
    private val currentReplacement: String
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(
            mapOf(
                "source" to toAnalyticsNaming(source),
                "start_replacement" to startReplacement,
                "current_replacement" to currentReplacement
            )
        )
    }
}

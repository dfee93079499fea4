/*
 * Writes the item id, the attributes string, the multicard id and the source into the event
 * parameter map.
 */
package ru.talrolor.ui.goods.integration

import com.torletor.platform.goods.analytics.MulticardSource
import java.util.HashMap
import java.util.Locale

internal class GoodsAnalyticsImplLambda22(
    private val itemId: String,
    private val attributes: String,
    private val multicardId: String,
    private val source: MulticardSource,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1.apply {
            // attributes is passed through unchanged, while source is reduced to its enum name
            // lowercased under Locale.ROOT.
            putAll(mapOf(
                "item_id" to itemId,
                "attributes" to attributes,
                "multicard_id" to multicardId,
                "source" to source.name.lowercase(Locale.ROOT),
            ))
        }
    }
}

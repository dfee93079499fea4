/*
 * Fills an event parameter map with the item id, the chosen id and its attribute, the multicard
 * id, the show type and the source.
 */
package ru.talrolor.ui.goods.integration

import com.torletor.platform.goods.analytics.MulticardSource
import com.torletor.platform.goods.entity.ShowType
import java.util.HashMap
import java.util.Locale

internal class GoodsAnalyticsImplLambda18(
    private val itemId: String,
    private val chosenId: String,
    private val chosenAttribute: String,
    private val multicardId: String,
    private val showType: ShowType,
    private val source: MulticardSource,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1.apply {
            // Enum names are lowercased with Locale.ROOT so the sent value does not depend on the
            // device language, for example a constant named SOME_TYPE is sent as some_type.
            putAll(mapOf(
                "item_id" to itemId,
                "chosen_id" to chosenId,
                "chosen_attribute" to chosenAttribute,
                "multicard_id" to multicardId,
                "show_type" to showType.name.lowercase(Locale.ROOT),
                "source" to source.name.lowercase(Locale.ROOT),
            ))
        }
    }
}

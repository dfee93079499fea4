/*
 * Either tags a map with the item id and a cart source, or forwards a list of visible items to the
 * similar goods handler as a GoodsVisible effect.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics

import java.util.HashMap

class PutItemIdOrGoodsVisible(
    private val itemId: String?,
    private val reportSimilarVisible: ((GoodsSimilarEffect) -> Unit)?,
) : ((Any?) -> Any?) {
    override fun invoke(value: Any?): Any? = when {
        itemId != null -> {
            val map = value as HashMap<String, Any>
            map["item_id"] = itemId
            map["source"] = "cart"
            Unit
        }

        reportSimilarVisible != null -> {
            // The list's element type is not checked at runtime, so a wrong element type fails
            // only when the pairs are read.
            @Suppress("UNCHECKED_CAST")
            val items = value as List<Pair<String, VisibleAnalytics>>
            reportSimilarVisible(GoodsSimilarEffect.Items.GoodsVisible(items))
        }

        else -> error("no impl")
    }
}

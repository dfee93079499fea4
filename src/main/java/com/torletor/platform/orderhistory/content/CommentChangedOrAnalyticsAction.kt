/*
 * One class backs two unrelated single-argument callbacks: target and kind are fixed at
 * construction, and they decide which branch every invocation takes and what type value must have.
 */
package com.torletor.platform.orderhistory.content

import com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget.FavoriteCategoriesCmsShownSource
import com.torletor.platform.loyalty.analytics.favoritecategoriescmswidget.toAnalyticsName
import com.torletor.platform.orderhistory.mvi.OrderEditingEffect

// kind 0 reports a changed comment; any other kind fills widget analytics params.
internal class CommentChangedOrAnalyticsAction(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Here target must be an effect callback and value a String; a mismatched type
                // throws ClassCastException at the cast.
                val onEffect = target as (OrderEditingEffect) -> Unit
                onEffect(OrderEditingEffect.Comment.Changed(value as String))
            }
            else -> {
                val source = target as FavoriteCategoriesCmsShownSource
                val params = value as HashMap<String, Any?>
                // The caller's map is changed in place, so existing source or type entries are
                // overwritten; for example, a map holding type=banner ends with type=widget.
                params.putAll(
                    mapOf(
                        "source" to source.toAnalyticsName(),
                        "type" to "widget",
                    )
                )
            }
        }
    }
}

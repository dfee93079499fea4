package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.entity.ShowType
import androidx.compose.foundation.lazy.LazyListScope
import com.torletor.platform.goods.details.MulticardAttributeViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.collections.immutable.ImmutableList

/**
 * Инициализация атрибутов.
 *
 * @property attributes атрибуты.
 * @property isExpanded флаг развернутости.
 * @property effect эффект для передачи [GoodsDetailsEffect].
 */
internal class MulticardAttributesItems(
    private val attributes: ImmutableList<MulticardAttributeViewState>,
    private val isExpanded: Boolean,
    private val effect: (GoodsDetailsEffect) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * Items are added in attribute order, without keys, so list positions follow this iteration.
     */
    override fun invoke(scope: LazyListScope) {
        attributes.forEach { attribute ->
            when(attribute.showType) {
                ShowType.TEXT -> scope.item { MulticardText(attribute, isExpanded, effect) }
                // An image attribute takes a header item followed by one item per value. With no
                // values only the header appears.
                ShowType.IMAGE -> {
                    scope.item {
                        if (isExpanded) {
                            MulticardTitle(attribute.name)
                        }
                    }

                    // Each value gets its own item, so a table with 3 values adds 4 items in
                    // total.
                    attribute.propertyValues.forEach { attributeValue ->
                        scope.item { MulticardImage(attribute.name, attributeValue, effect) }
                    }
                }
            }
        }
    }
}

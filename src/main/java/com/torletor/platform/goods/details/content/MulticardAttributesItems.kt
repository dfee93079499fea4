package com.torletor.platform.goods.details.content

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
                // A list attribute takes exactly one lazy item.
                MulticardAttributeViewState.MultiCardViewType.LIST -> {
                    AttributeItem(
                        state = attribute,
                        isExpanded = isExpanded,
                        effect = effect

                    ).let { item -> scope.item { item() } }
                }
                // A table attribute takes a header item followed by one item per value. With no
                // values only the header appears.
                MulticardAttributeViewState.MultiCardViewType.TABLE -> {
                    AttributeHeaderItem(
                        isExpanded = isExpanded,
                        attribute = attribute

                    ).let { item -> scope.item { item() } }

                    // Each value gets its own item, so a table with 3 values adds 4 items in
                    // total.
                    attribute.propertyValues.forEach { attributeValue ->
                        AttributeValueItem(
                            attribute = attribute,
                            attributeValue = attributeValue,
                            effect = effect

                        ).let { item -> scope.item { item() } }
                    }
                }
            }
        }
    }
}

/*
 * Holds an attribute list, a header flag and two click callbacks, and when invoked from a
 * composable passes all four unchanged to Attributes. A caller can therefore hand over one object
 * instead of the separate arguments.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.MulticardAttributeValueViewState
import com.torletor.platform.goods.details.MulticardAttributeViewState
import com.torletor.platform.goods.entity.ShowType
import kotlinx.collections.immutable.ImmutableList

/**
 * onVariantClick takes an attribute, one of its values, a show type and a further callback of the
 * same three-argument shape. This class only forwards it and calls neither.
 */
class MulticardAttributesRestart(
    private val attributes: ImmutableList<MulticardAttributeViewState>,
    private val isMulticardAttributeHeaderX2: Boolean,
    private val onFirstClick: (MulticardAttributeViewState) -> Unit,
    private val onVariantClick: (
        MulticardAttributeViewState,
        MulticardAttributeValueViewState,
        ShowType,
        (MulticardAttributeViewState, MulticardAttributeValueViewState, ShowType) -> Unit
    ) -> Unit,
)
{
    @Composable
    operator fun invoke() {
        Attributes(
            attributes = attributes,
            isMulticardAttributeHeaderX2 = isMulticardAttributeHeaderX2,
            onFirstClick = onFirstClick,
            onVariantClick = onVariantClick
        )
    }
}

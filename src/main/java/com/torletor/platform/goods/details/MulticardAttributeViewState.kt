/*
 * Groups a named attribute with its values in an immutable list, so equality compares the value
 * lists element by element; showType is carried alongside.
 */
package com.torletor.platform.goods.details

import com.torletor.platform.goods.entity.ShowType
import kotlinx.collections.immutable.ImmutableList

data class MulticardAttributeViewState(
    val name: String,
    val propertyValues: ImmutableList<MulticardAttributeValueViewState>,
    val showType: ShowType,
)

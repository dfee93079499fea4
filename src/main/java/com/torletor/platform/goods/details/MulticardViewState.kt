/*
 * Wraps the list of multicard attributes together with the expSearchImageMulticard flag in one
 * value.
 */
package com.torletor.platform.goods.details

import kotlinx.collections.immutable.ImmutableList

data class MulticardViewState(
    val attributes: ImmutableList<MulticardAttributeViewState>,
    val expSearchImageMulticard: Boolean,
)

/*
 * Holds a subtitle, a read-only list of goods previews and an extra count for the about-order
 * section.
 */
package com.torletor.platform.orderstatus.redesign.viewstate

import kotlinx.collections.immutable.ImmutableList

public data class AboutOrderViewState(
    val subtitle: String,
    val previews: ImmutableList<GoodsPreviewViewState>,
    val extraCount: Int,
)

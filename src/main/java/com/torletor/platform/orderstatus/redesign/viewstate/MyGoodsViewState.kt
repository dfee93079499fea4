/*
 * Holds goods image previews and an extra count, with no subtitle.
 */
package com.torletor.platform.orderstatus.redesign.viewstate

import kotlinx.collections.immutable.ImmutableList

public data class MyGoodsViewState(
    val previews: ImmutableList<GoodsPreviewViewState>,
    val extraCount: Int,
)

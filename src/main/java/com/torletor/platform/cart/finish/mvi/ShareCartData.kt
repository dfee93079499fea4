/*
 * Bundles a nullable notice, link, id and link source with a non-null list of shared goods.
 */
package com.torletor.platform.cart.finish.mvi

import com.torletor.platform.cart.entity.sharecart.SharedCartGoods

data class ShareCartData(
    val noticeMessage: String?,
    val shareLink: String?,
    val shareId: String?,
    val sharedGoods: List<SharedCartGoods>,
    val linkSource: String?
)

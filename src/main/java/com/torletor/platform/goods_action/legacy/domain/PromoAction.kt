/*
 * Holds one promo action's display data: its text, optional banner, start and finish strings, and
 * receive type.
 */
package com.torletor.platform.goods_action.legacy.domain

data class PromoAction(
    val id: String,
    val name: String,
    val description: String,
    val bannerImage: String?,
    val start: String,
    val finish: String,
    val receiveType: PromoActionReceiveType?
)

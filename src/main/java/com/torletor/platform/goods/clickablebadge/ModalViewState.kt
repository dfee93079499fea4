/*
 * Wraps the badge modal so the view state carries it as one value.
 */
package com.torletor.platform.goods.clickablebadge

import com.torletor.platform.goods.entity.Goods

data class ModalViewState(
    val modal: Goods.BadgeModal
)

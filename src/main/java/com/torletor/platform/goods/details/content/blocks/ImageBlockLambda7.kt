/*
 * Turns a click on a badge that opens a modal into an OpenClickableBadge.BottomSheet effect.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.entity.Goods
import com.torletor.uikit.components.BadgesImage

class ImageBlockLambda7(
    val viewState: GoodsDetailsViewState,
    val onEffect: (GoodsDetailsEffect) -> Unit
) : (String?, BadgesImage.Modal, String) -> Unit {
    override fun invoke(title: String?, modal: BadgesImage.Modal, badgeName: String) {
        // Copies the button title, text and image URL from the uikit modal into the goods entity's
        // BadgeModal, so the effect carries no uikit type.
        val badgeModal = Goods.BadgeModal(modal.buttonTitle, modal.text, modal.imageUrl)
        val goodsId = viewState.goodsId
        // A null title is passed on unchanged.
        onEffect(GoodsDetailsEffect.OpenClickableBadge.BottomSheet(title, badgeModal, goodsId, badgeName))
    }
}

/*
 * Applies quantity-discount effects to goods details state by keeping the isSelected flags of a
 * goods item's quantityDiscountPromo list in step with the tier the user picks. invoke routes each
 * effect kind to a private reduce extension. The Select, RelatedSelect and AlsoBuySelect kinds
 * return the state untouched, while their Selected counterparts and Unselect build a new state.
 * Each reduce reads the currently selected index through selectedIndexQDP and compares it with the
 * effect's index. It copies only the affected goods, and returns the same state instance when
 * nothing would change; withSelectedIndex is the shared rewrite for carousel and listing items.
 */
package com.torletor.platform.goods.details.mvi.reducer

import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.QuantityDiscount.AlsoBuySelectQuantityDiscount
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.QuantityDiscount.AlsoBuySelectedQuantityDiscount
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.QuantityDiscount.RelatedSelectQuantityDiscount
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.QuantityDiscount.RelatedSelectedQuantityDiscount
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.QuantityDiscount.SelectQuantityDiscount
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.QuantityDiscount.SelectedQuantityDiscount
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.QuantityDiscount.UnselectQuantityDiscount
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.selectedIndexQDP

/**
 * A stateless object that can be passed wherever a function from effect and state to a new state
 * is expected.
 */
internal object QuantityDiscountReducer :
    (GoodsDetailsEffect.QuantityDiscount, GoodsDetailsState) -> GoodsDetailsState {

    /**
     * The when has no else branch, so it compiles only while these branches cover every
     * QuantityDiscount subtype, and a new subtype needs a branch here.
     */
    override fun invoke(
        effect: GoodsDetailsEffect.QuantityDiscount,
        current: GoodsDetailsState
    ) = when (effect) {
        is SelectedQuantityDiscount -> effect.reduce(current)
        is UnselectQuantityDiscount -> effect.reduce(current)
        is SelectQuantityDiscount -> current
        is RelatedSelectQuantityDiscount -> current
        is RelatedSelectedQuantityDiscount -> effect.reduce(current)
        is AlsoBuySelectQuantityDiscount -> current
        is AlsoBuySelectedQuantityDiscount -> effect.reduce(current)
    }

    private fun SelectedQuantityDiscount.reduce(
        current: GoodsDetailsState
    ): GoodsDetailsState {
        val goodsDetailsGoods = current.goods

        val selectedIndexQDP = selectedIndexQDP(goodsDetailsGoods.quantityDiscountPromo)

        // Picking the tier that is already selected returns current itself. Otherwise only the
        // promo at index is marked: with promos [a, b, c] and index 2 the flags become [false,
        // false, true], and an index outside the list clears every flag.
        return if (index != selectedIndexQDP) {
            current.copy(
                goods = goodsDetailsGoods.copy(
                    quantityDiscountPromo = goodsDetailsGoods.quantityDiscountPromo
                        .mapIndexed { i, promo -> promo.copy(isSelected = i == index) }
                )
            )
        } else {
            current
        }
    }

    private fun UnselectQuantityDiscount.reduce(
        current: GoodsDetailsState
    ): GoodsDetailsState {
        val goodsDetailsGoods = current.goods

        val selectedIndexQDP = selectedIndexQDP(goodsDetailsGoods.quantityDiscountPromo)

        // Only unselecting the currently selected tier clears the flags, so an unselect that names
        // any other tier leaves the present choice in place.
        return if (index == selectedIndexQDP) {
            current.copy(
                goods = goodsDetailsGoods.copy(
                    quantityDiscountPromo = goodsDetailsGoods.quantityDiscountPromo
                        .map { promo -> promo.copy(isSelected = false) }
                )
            )
        } else {
            current
        }
    }

    private fun RelatedSelectedQuantityDiscount.reduce(
        current: GoodsDetailsState
    ): GoodsDetailsState {
        val relatedGoodsState = current.relatedGoodsState

        // Only the first related item with goodsId is read for the current selection, but the
        // update below rewrites every item with that id.
        val relatedGoodsWithAnimation = relatedGoodsState.goodsWithAnimation.firstOrNull { it.goods.id == goodsId }

        val selectedIndexQDP = relatedGoodsWithAnimation?.goods?.quantityDiscountPromo?.let { selectedIndexQDP(it) }

        // A null selectedIndexQDP, as when no related item has goodsId, leaves the state
        // unchanged, and so does re-picking the selected tier.
        return if (index == selectedIndexQDP || selectedIndexQDP == null) {
            current
        } else {
            current.copy(
                relatedGoodsState = relatedGoodsState.copy(
                    goodsWithAnimation = relatedGoodsState.goodsWithAnimation.map { item ->
                        if (item.goods.id == goodsId) item.withSelectedIndex(index) else item
                    }
                )
            )
        }
    }

    private fun AlsoBuySelectedQuantityDiscount.reduce(
        current: GoodsDetailsState
    ): GoodsDetailsState {
        val alsoBuyState = current.alsoBuyGoodsState

        val listingCurrent = current.alsoBuyListingState

        // The goods are looked up in the listing or the carousel, depending on the experiment
        val goodsWithAnimationSearch =
            if (current.expSearchMoveComplementDown) {
                listingCurrent.goodsWithAnimation.firstOrNull { it.goods.id == goodsId }
            } else {
                alsoBuyState.goodsWithAnimation.firstOrNull { it.goods.id == goodsId }
            }

        val selectedIndexQDP = goodsWithAnimationSearch?.goods?.quantityDiscountPromo?.let { selectedIndexQDP(it) }

        // The selection is read only from the list chosen by expSearchMoveComplementDown, but both
        // the carousel and the listing are rewritten below, so an item present in both ends with
        // the same tier selected in each.
        return if (index == selectedIndexQDP || selectedIndexQDP == null) {
            current
        } else {
            current.copy(
                alsoBuyGoodsState = alsoBuyState.copy(
                    goodsWithAnimation = alsoBuyState.goodsWithAnimation.map { item ->
                        if (item.goods.id == goodsId) item.withSelectedIndex(index) else item
                    }
                ),
                alsoBuyListingState = listingCurrent.copy(
                    goodsWithAnimation = listingCurrent.goodsWithAnimation.map { item ->
                        if (item.goods.id == goodsId) item.withSelectedIndex(index) else item
                    }
                )
            )
        }
    }

    /**
     * Marks only the promo at selectedIndex as selected and clears the rest, returning copies of
     * the item and its goods.
     */
    private fun GoodsWithAnimation.withSelectedIndex(
        selectedIndex: Int
    ) = copy(
        goods = goods.copy(
            quantityDiscountPromo = goods.quantityDiscountPromo
                .mapIndexed { i, promo -> promo.copy(isSelected = i == selectedIndex) }
        )
    )
}

package com.torletor.platform.combo.combodetails.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.goods.entity.Combo
import com.torletor.platform.useraddress.data.UserStore
import java.math.BigDecimal

sealed interface ComboDetailsEffect {

    sealed interface ComboData : ComboDetailsEffect {
        data object Loading : ComboData
        data object Empty : ComboData
        data object RetryRequested : ComboData
        data class InfoFetched(val comboId: Long, val goodsIds: List<Long>) : ComboData
        data class Loaded(val combo: Combo) : ComboData
        data class Failed(val error: BaseError) : ComboData
    }

    sealed interface CmsHost : ComboDetailsEffect {
        data class StateChanged(val state: CmsConstructorHostState) : CmsHost
    }

    sealed interface CmsWidgets : ComboDetailsEffect {
        data class HeaderLoaded(val text: String) : CmsWidgets
        data class PageNameLoaded(val name: String) : CmsWidgets
        data class ComboGoodsDescriptorFound(val relationId: Int?) : CmsWidgets
    }

    sealed interface Cart : ComboDetailsEffect {
        data object AddToCartClicked : Cart
        data object DecreaseClicked : Cart
        data object CartLookupFetched : Cart
        data class GoodsQuantityChanged(val goodsId: String, val newQuantity: Int?) : Cart
    }

    data class AdultConfirmedChanged(val confirmed: Boolean) : ComboDetailsEffect

    data class DeliveryTypeChanged(val deliveryType: DeliveryType) : ComboDetailsEffect

    data class UserStoreFetched(val userStore: UserStore?) : ComboDetailsEffect

    data class GoodsOperationResult(val result: GoodsOperationResultEffect) : ComboDetailsEffect

    sealed interface Navigation : ComboDetailsEffect {
        data object Back : Navigation
        data object AdultConfirmRequested : Navigation
        data class BlockedForSaleInfoClicked(val goodsId: String) : Navigation
        data class PickupOnlyWarningRequested(
            val goodsId: String,
            val stock: Long,
            val userStore: UserStore?,
        ) : Navigation
    }

    sealed interface Analytics : ComboDetailsEffect {
        data class ComboDetailViewed(
            val comboId: Long,
            val comboName: String,
            val goodsIds: List<Long>,
        ) : Analytics

        data class ComboDetailOutOfStock(
            val comboId: Long,
            val comboName: String,
            val goodsIds: List<Long>,
        ) : Analytics

        data class ComboAddedToCart(
            val comboId: Long,
            val comboName: String,
            val goodsIds: List<Long>,
            val listCount: Int,
            val costRegular: BigDecimal,
            val costSpecial: BigDecimal,
            val discount: String,
        ) : Analytics
    }
}

package com.torletor.platform.goods.details.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.Multicard
import com.torletor.platform.goods.entity.ShowType
import com.torletor.platform.view.state.LifecycleState

/**
 * Sealed, so a `when` expression over these effects must cover every subtype. Adding a subtype
 * breaks compilation of such handlers until they handle it.
 */
sealed class GoodsDetailsEffect {

    data object LoadDetails : GoodsDetailsEffect()

    data object OpenSelectStore : GoodsDetailsEffect()

    data object OpenCategoryGoods : GoodsDetailsEffect()

    data object Idle : GoodsDetailsEffect()

    /**
     * title defaults to null, so this can be raised without a title.
     */
    data class LogShowAvailableDiscounts(val title: String? = null) : GoodsDetailsEffect()

    sealed class MulticardEffects : GoodsDetailsEffect() {
        /**
         * needShowSuccessSnackbar defaults to false, so callers must opt in to the success
         * snackbar. chosenAttribute may be null.
         */
        data class MulticardReload(
            val goodsId: String,
            val chosenAttribute: String?,
            val needShowSuccessSnackbar: Boolean = false,
            val showType: ShowType,
        ) : MulticardEffects()

        data object MulticardDone : MulticardEffects()

        data class MulticardReloadError(val error: BaseNetworkError) : MulticardEffects()

        data class MulticardReloadSuccess(val multicard: Multicard) : MulticardEffects()

        data object MulticardShownAnalytics : MulticardEffects()
    }

    data class OnLifecycleChanged(val lifecycleState: LifecycleState) : GoodsDetailsEffect()

    sealed class OpenClickableBadge : GoodsDetailsEffect() {
        data class Deeplink(
            val deeplink: String,
            val itemId: String,
            val badgeName: String
        ) : OpenClickableBadge()

        /**
         * Unlike Deeplink, the deeplink here may be null, while the modal is always required.
         */
        data class BottomSheet(
            val deeplink: String?,
            val modal: Goods.BadgeModal,
            val itemId: String,
            val badgeName: String
        ) : OpenClickableBadge()
    }


    sealed class Navigation : GoodsDetailsEffect() {
        data object Subscribe : Navigation()

        /**
         * bannerSource defaults to PRODUCT_PAGE, so other sources must pass their own value.
         */
        data class HandleBanner(
            val bannerId: String,
            val position: Int,
            val bannerSource: BannerSourceAnalytics = BannerSourceAnalytics.PRODUCT_PAGE
        ) : Navigation()

        data class AdvertisingClick(
            val text: String,
            val advtReference: String
        ) : Navigation()
    }

    sealed class Nutrition : GoodsDetailsEffect() {
        data class HasVisualOverflow(val hasVisualOverflow: Boolean) : Nutrition()

        data object ExpandClick : Nutrition()
    }
}

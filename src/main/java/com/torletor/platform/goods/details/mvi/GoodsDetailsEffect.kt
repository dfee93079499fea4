package com.torletor.platform.goods.details.mvi

import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.goods.entity.Multicard
import com.torletor.platform.goods.entity.ShowType
import com.torletor.platform.view.state.LifecycleState

/**
 * Sealed, so a when over these effects must cover every nested subclass, including both Listing
 * visibility types.
 */
sealed class GoodsDetailsEffect {

    data class AdultRequest(
        val operation: OperationBeforeAdultCheck
    ) : GoodsDetailsEffect()

    data class AdultChanged(val isAdult: Boolean) : GoodsDetailsEffect()

    sealed class AlsoBuyGoods : GoodsDetailsEffect() {
        data class GoodsFdVisible(val visibleItems: List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) : AlsoBuyGoods()
        data class GoodsVisible(val visibleItems: List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) : AlsoBuyGoods()
        data object Load : AlsoBuyGoods()
        data object Fail : AlsoBuyGoods()
        data class GoToAlsoBuyGoods(val goodsId: String) : AlsoBuyGoods()
        data class GoToAllAlsoBuyGoods(val appBarText: String) : AlsoBuyGoods()
        /**
         * A plain class rather than a data class, so there is no copy() or destructuring. equals,
         * hashCode and toString are written by hand over the same three fields; a new field must
         * be added to all three, or equal values will hash differently.
         */
        class Success : AlsoBuyGoods {
            val totalCount: Int
            val recommendationListId: String?
            val goodsList: List<Goods>

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Success) return false

                if (goodsList != other.goodsList) return false
                if (recommendationListId != other.recommendationListId) return false
                if (totalCount != other.totalCount) return false

                return true
            }

            /**
             * A null recommendationListId adds 0. Each step multiplies by 31, so the field order
             * here changes the result but not the equality.
             */
            override fun hashCode(): Int {
                var result = goodsList.hashCode()
                result = 31 * result + (recommendationListId?.hashCode() ?: 0)
                result = 31 * result + totalCount
                return result
            }

            override fun toString(): String {
                return "Success(" +
                        "goodsList=$goodsList" +
                        ", recommendationListId=$recommendationListId" +
                        ", totalCount=$totalCount" +
                        ")"
            }

            constructor(totalCount: Int, recommendationListId: String?, goodsList: List<Goods>) {
                this.totalCount = totalCount
                this.recommendationListId = recommendationListId
                this.goodsList = goodsList
            }
        }

        sealed class Listing : AlsoBuyGoods() {
            /**
             * These share their names with the outer AlsoBuyGoods.GoodsFdVisible and GoodsVisible
             * but are separate types, so a check against one never matches the other.
             */
            data class GoodsFdVisible(val visibleItems: List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) : Listing()
            data class GoodsVisible(val visibleItems: List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) : Listing()
            data object ScrolledToBottom : Listing()
            data object Loading : Listing()
            data object LoadingNextPage : Listing()
            data object LoadError : Listing()
            data class SuccessListingNextPage(val goodsList: List<Goods>) : Listing()
            /**
             * Mirrors Success with the same three fields and the same hand-written value equality.
             */
            class SuccessListing : Listing {
                val totalCount: Int
                val recommendationListId: String?
                val goodsList: List<Goods>

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is SuccessListing) return false

                    if (goodsList != other.goodsList) return false
                    if (recommendationListId != other.recommendationListId) return false
                    if (totalCount != other.totalCount) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = goodsList.hashCode()
                    result = 31 * result + (recommendationListId?.hashCode() ?: 0)
                    result = 31 * result + totalCount
                    return result
                }

                override fun toString(): String {
                    return "SuccessListing(" +
                            "goodsList=$goodsList" +
                            ", recommendationListId=$recommendationListId" +
                            ", totalCount=$totalCount" +
                            ")"
                }

                constructor(totalCount: Int, recommendationListId: String?, goodsList: List<Goods>) {
                    this.totalCount = totalCount
                    this.recommendationListId = recommendationListId
                    this.goodsList = goodsList
                }
            }
        }
    }

    data class AuthStatusChanged(
        val isAuthorized: Boolean
    ) : GoodsDetailsEffect()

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

package com.lansatec.clubs.appdiscovery.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.entity.analytics.ButtonWidgetSourceAnalytics
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState

sealed class AppDiscoveryClubEffect {

    sealed class Widgets : AppDiscoveryClubEffect() {
        sealed class Common : Widgets() {
            data object GetAll : Common()
            data object UpdateWhenDeliveryTypeChanges : Common()
            data class AllFailed(val error: BaseNetworkError) : Common()
        }

        sealed class Banners : Widgets() {
            data class FetchById(val relationId: Int) : Banners()
            data class Fetched(val widget: CmsConstructorWidget.Banners) : Banners()
            data object FailedById : Banners()
            data object NotFound : Banners()
            data object Scroll : Banners()
            data object Scrolled : Banners()
        }

        sealed class CategoryTiles : Widgets() {
            data class FetchById(val relationId: Int) : CategoryTiles()
            data class Fetched(val widget: CmsConstructorWidget.Links) : CategoryTiles()
            data object FailedById : CategoryTiles()
            data object NotFound : CategoryTiles()
        }

        sealed class NewProductsCarousel : Widgets() {
            data class FetchById(val relationId: Int) : NewProductsCarousel()
            data class Fetched(val widget: CmsConstructorWidget.Goods) : NewProductsCarousel()
            data object FailedById : NewProductsCarousel()
            data object NotFound : NewProductsCarousel()
            data object ClearVisibleCarouselItems : NewProductsCarousel()
            data class ProductsCarouselItemsShown(val name: String, val goods: List<String>) : NewProductsCarousel()

            sealed class Pagination : NewProductsCarousel() {
                data class ScrolledToEnd(val relationId: Int) : Pagination()
                data class Request(val relationId: Int) : Pagination()
                data class Success(val relationId: Int, val widget: CmsConstructorWidget.Goods) : Pagination()
                data class RequestError(val relationId: Int) : Pagination()
                data class OnRetry(val relationId: Int) : Pagination()
            }
        }
    }

    sealed class Joining : AppDiscoveryClubEffect() {
        data object Join : Joining()
        data object Success : Joining()
        data class Failed(val error: BaseNetworkError) : Joining()
    }

    data class StartGoodsOperation(
        val goodsId: String,
        val carouselId: Int?,
        val carouselName: String?,
        val operation: Operation
    ) : AppDiscoveryClubEffect()

    data class GoodsOperationResult(val result: GoodsOperationResultEffect) : AppDiscoveryClubEffect()

    sealed class Stamps : AppDiscoveryClubEffect() {
        data class AvailableStampsLoaded(val availableStampsCount: Int) : Stamps()
        data class StartGoodsOperationWithStampsCheck(
            val goodsId: String,
            val operation: Operation,
            val position: Int
        ) : Stamps()
        data object StartGoodsOperationStampsError : Stamps()
        data class SelectStamps(val index: Int) : Stamps()
        data class StampsSelected(val index: Int) : Stamps()
        data class ShowAddWithStampsDialog(val goodsId: String) : Stamps()
    }

    sealed class StampsBottomSheet : AppDiscoveryClubEffect() {
        data class UpdateState(val isShow: Boolean) : StampsBottomSheet()
    }

    sealed class Favorites : AppDiscoveryClubEffect() {
        data class OnClick(val goodsId: String) : Favorites()
        data class OnResult(val favoritesResult: FavoritesResult) : Favorites()
        data class AnimationEnded(val goodsId: String, val inFavorites: Boolean) : Favorites()
    }

    sealed class FeedbackBottomSheet : AppDiscoveryClubEffect() {
        data object Show : FeedbackBottomSheet()
        data object Hide : FeedbackBottomSheet()
    }

    data class LifecycleChanged(val lifecycle: LifecycleState) : AppDiscoveryClubEffect()

    data class AdultStatusChanged(val isAdultCheckPassed: Boolean) : AppDiscoveryClubEffect()

    data class DeliveryTypeFetched(val deliveryType: DeliveryType) : AppDiscoveryClubEffect()

    data class SelectedPickupStore(val userStore: UserStore?) : AppDiscoveryClubEffect()

    sealed class Analytics : AppDiscoveryClubEffect() {
        data class VisibleBannerChanged(
            val bannerId: String,
            val bannerName: String,
            val position: Int,
            val bannerSource: BannerSourceAnalytics,
            val bannerTypeId: Int
        ) : Analytics()
        data class BannerClick(
            val bannerId: String,
            val bannerName: String,
            val bannerSource: BannerSourceAnalytics,
            val bannerTypeId: Int
        ) : Analytics()
        data class CategoryTilesShown(
            val cmsId: String,
            val categoryId: String,
            val categoryName: String,
            val categoryPosition: Int,
            val source: ButtonWidgetSourceAnalytics,
            val typeId: Int
        ) : Analytics()
        data class CategoryTilesPressed(
            val cmsId: String,
            val categoryId: String,
            val categoryName: String,
            val categoryPosition: Int,
            val source: ButtonWidgetSourceAnalytics,
            val typeId: Int
        ) : Analytics()
        data class ProductsCarouselShown(val carouselId: Int, val carouselName: String) : Analytics()
        data class ProductsCarouselPressed(val carouselId: Int, val carouselName: String) : Analytics()
    }

    sealed class Navigation : AppDiscoveryClubEffect() {
        data object Back : Navigation()
        data object OpenFaq : Navigation()
        data class OpenWebView(val url: String) : Navigation()
        data class AdvertisingLabelClick(val advtText: String?, val advtReference: String?) : Navigation()
        data class ToAdultRequest(val operation: OperationBeforeAdultCheck) : Navigation()
        data class ToBlockingForSaleSheet(val goodsId: String) : Navigation()
        data class ToGoodsDetails(val goodsId: String, val position: Int) : Navigation()
        data class ToOnlyDeliverySheet(val goodsId: String, val stock: Long) : Navigation()
        data class ToOnlyPickupSheet(val goodsId: String, val stock: Long) : Navigation()
        data class OpenRelatedGoods(val title: String, val goodsIdForRelated: String) : Navigation()
        data class HandleCarouselWidgetDeeplink(
            val deeplink: String,
            val widgetId: Int,
            val widgetName: String
        ) : Navigation()
        data class HandleBannerWidgetDeeplink(
            val deeplink: String,
            val bannerId: String,
            val bannerName: String
        ) : Navigation()
        data class HandleButtonWidgetDeeplink(val deeplink: String, val buttonName: String) : Navigation()
    }
}

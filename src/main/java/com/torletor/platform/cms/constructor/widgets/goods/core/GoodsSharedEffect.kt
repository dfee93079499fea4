/*
 * Declares the closed family of effect values that goods widgets exchange: paging of a paginated
 * goods widget, adult-check status, favorites, local cart sync, quantity discounts, stamps,
 * navigation sheets and cart operations. Every effect is an immutable value with no behaviour, so
 * handlers branch on its type and read its fields. Pagination and SharedNavigation are sealed, so
 * a when over them can be exhaustive. Favorites, LocalGoodsSync, QuantityDiscount and Stamps are
 * plain grouping interfaces whose nested classes implement GoodsSharedEffect themselves, while
 * Cart and CartListener extend it without being sealed.
 */
package com.torletor.platform.cms.constructor.widgets.goods.core

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import java.io.IOException

/**
 * Интерфейс для всех сайд-эффектов, завязанных на товар (номенклатуру).
 */
sealed interface GoodsSharedEffect {
    /**
     * Sealed, so a when over Pagination must cover all seven variants or add an else branch.
     */
    sealed interface Pagination : GoodsSharedEffect {
        data object RetryNextPage: Pagination
        data object ScrolledToEnd: Pagination
        /**
         * The flag travels with the start event, so a handler can treat a retried request
         * differently from one started by scrolling.
         */
        data class NextPageRequestStarted(val fromRetry: Boolean) : Pagination
        /**
         * A loaded page carries its own endReached flag, so the end of the list can be learned
         * from the page result itself.
         */
        data class NextPageLoaded(val page: CmsConstructorWidget.PaginatedGoodsWidget, val endReached: Boolean) : Pagination
        data object NextPageEndReached: Pagination
        data object NextPageRequestFailed : Pagination
        data object NextPageRequestCancelled : Pagination
    }

    data class AdultStatusChanged(val isAdultCheckPassed: Boolean): GoodsSharedEffect

    /**
     * Favorites does not extend GoodsSharedEffect. Code that needs all favorites effects must list
     * each nested class, because the group cannot be matched as one type.
     */
    interface Favorites {
        data class Accepted(
            val goodsId: String,
            val inFavorites: Boolean
        ) : GoodsSharedEffect

        /**
         * Not a data class, so equality is by reference: two IdsUpdated holding equal sets are not
         * equal.
         */
        class IdsUpdated(val ids: Set<String>) : GoodsSharedEffect

        /**
         * A plain class with hand-written equals, hashCode and toString. Equality compares
         * goodsId, screenType and source, matching the fields hashCode mixes in.
         */
        class OnClick(
            val goodsId: String,
            val screenType: CmsScreenType,
            val source: AddRemoveSource?
        ) : GoodsSharedEffect {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OnClick) return false
                return goodsId == other.goodsId && screenType == other.screenType && source == other.source
            }

            // последний множитель учитывает всегда пустое поле carouselName
            override fun hashCode(): Int {
                var result = goodsId.hashCode()
                result = 31 * result + screenType.hashCode()
                // source is nullable. hashCode on a null value gives 0 here, so a null source adds
                // nothing to the sum instead of throwing.
                result = 31 * result + source.hashCode()
                return 31 * result
            }

            /**
             * carouselName is not a property; the template always prints the literal null.
             */
            override fun toString() =
                "OnClick(goodsId=$goodsId, screenType=$screenType, source=$source, carouselName=${null})"
        }

        data class AnimationEnded(
            val goodsId: String,
            val inFavorites: Boolean
        ) : GoodsSharedEffect

        /**
         * The exception takes part in data-class equality. Throwable keeps identity equality, so
         * two Fail values are equal only when they hold the same exception instance.
         */
        data class Fail(
            val goodsId: String,
            val inFavorites: Boolean,
            val error: IOException
        ) : GoodsSharedEffect

        data class Success(
            val goodsId: String,
            val inFavorites: Boolean
        ) : GoodsSharedEffect

        data class ConsumeAnimationTrigger(val goodsId: String) : GoodsSharedEffect
    }

    interface LocalGoodsSync {
        /**
         * Keyed by String, which the other effects use as goodsId.
         */
        data class Updated(
            val localGoods: Map<String, LocalGoods>
        ) : GoodsSharedEffect
    }

    interface QuantityDiscount {
        data class SelectQuantityDiscount(
            val index: Int,
            val goodsId: String,
            val widgetTitle: String?,
            val source: AddRemoveSource,
            val carouselId: Int?
        ) : GoodsSharedEffect

        data class SelectedQuantityDiscount(
            val index: Int,
            val goodsId: String
        ) : GoodsSharedEffect
    }

    interface Stamps {
        data class AvailableStampsLoaded(
            val availableStamps: Int
        ) : GoodsSharedEffect

        data class SetCustomQtySource(val source: CustomQtySource) : GoodsSharedEffect

        data class SelectStamps(val index: Int) : GoodsSharedEffect

        data class StampsSelected(
            val index: Int,
            val canAddToCart: Boolean
        ) : GoodsSharedEffect

        data class UpdateStampsBottomSheetVisibility(val isVisible: Boolean) :
            GoodsSharedEffect

        data class CustomQtyClick(val goodsId: String) : GoodsSharedEffect

        /**
         * Carries the same fields as Cart.StartOperation, so a handler can forward its values
         * unchanged.
         */
        data class StartGoodsOperationWithStampsCheck(
            val goodsId: String,
            val operation: GoodsOperationUtils.Operation,
            val source: AddRemoveSource,
            val carouselName: String?,
            val carouselId: Int?
        ) : GoodsSharedEffect

        data object StartGoodsOperationStampsError : GoodsSharedEffect

        data class ShowAddWithStampsDialog(
            val goodsId: String,
            val extraData: String
        ) : GoodsSharedEffect
    }

    sealed interface SharedNavigation : GoodsSharedEffect {
        data class FakeDoorPressed(val goodsId: String) : SharedNavigation

        data class OnlyPickupSheet(
            val goodsId: String,
            val stock: Long,
            val source: SelectOnMapShownSource
        ) : SharedNavigation

        data class OnlyDeliverySheet(
            val goodsId: String,
            val stock: Long,
            val source: SelectOnMapShownSource
        ) : SharedNavigation

        data class OpenCustomQuantity(val params: CustomQtyParams) : SharedNavigation

        data class BlockingForSaleSheet(
            val categoryId: String?,
            val goodsId: String
        ) : SharedNavigation

        data class AdultRequest(val operation: OperationBeforeAdultCheck) : SharedNavigation

        data class CustomQtyOnboardingShow(val param: CustomQtyOnboardingParams) : SharedNavigation
    }

    /**
     * Not sealed, so code outside this file can add further CartListener effects.
     */
    interface CartListener : GoodsSharedEffect {
        data class OperationResult(val result: GoodsOperationResultEffect) : CartListener
    }

    /**
     * Also open. StartOperation is its only variant declared here.
     */
    interface Cart : GoodsSharedEffect {
        data class StartOperation(
            val goodsId: String,
            val operation: GoodsOperationUtils.Operation,
            val source: AddRemoveSource,
            val carouselName: String?,
            val carouselId: Int?
        ) : Cart
    }
}

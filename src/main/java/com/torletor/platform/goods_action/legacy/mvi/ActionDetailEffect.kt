/*
 * Defines the full closed set of effect messages for a promo action detail screen in an MVI flow,
 * grouped into nested sealed families for details, category chips, item paging, favorites,
 * navigation, promo loading, stamps and quantity discounts, plus standalone top-level effects.
 * Each message is an immutable value holding only the data its handler needs. Some error effects
 * wrap the ActionDetailEffect that failed, so one effect can carry another. Apart from equality,
 * hashing and string overrides on two classes, no type here has behaviour or shared state.
 */
package com.torletor.platform.goods_action.legacy.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods_action.legacy.domain.PromoAction
import com.torletor.platform.goods_action.legacy.domain.PromoActionGoods
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState

@Deprecated("")
sealed class ActionDetailEffect {

    sealed class Details : ActionDetailEffect() {
        data object PromoActionClick : Details()
        data class HasVisualOverflow(val hasVisualOverflow: Boolean) : Details()
    }

    sealed class Chips : ActionDetailEffect() {
        data object Request : Chips()
        data class Loaded(val chips: List<Category>) : Chips()
        data class CategoryNameLoaded(val categoryName: String) : Chips()
        data object RequestError : Chips()
        data class Select(val chipsId: String, val chipsName: String) : Chips()
        data class Selected(val chipsId: String) : Chips()
    }

    sealed class Items : ActionDetailEffect() {
        data class InitSortingLoaded(val sortType: SortType) : Items()
        data class ApplySorting(val sortType: SortType) : Items()
        data class ApplyNewFilters(val filters: List<Filter>?) : Items()
        data class CustomQtyClick(val goodsId: String) : Items()
        data object ItemsScrolledToTop : Items()
        sealed class FirstPage : Items() {
            data object Request : FirstPage()
            data object Requested : FirstPage()
            data class SearchItemLoaded(
                val items: List<Goods>,
                val totalCount: Int,
                val categories: List<Category>?,
                val filters: List<Filter>?
            ) : FirstPage()

            /**
             * A plain class rather than a data object, so equality is by identity. Two
             * RequestError instances never compare equal, unlike the neighbouring data objects,
             * which are singletons with structural equality.
             */
            class RequestError : FirstPage()
            /**
             * As a data class, equality compares both the error and the nested failedEffect. The
             * nested effect is compared by its own equals, which is structural for data types.
             */
            data class RequestBaseError(val error: BaseError, val failedEffect: ActionDetailEffect) : FirstPage()
        }

        sealed class NextPage : Items() {
            data object Request : NextPage()
            /**
             * Plain class with identity equality, so each Loaded instance is distinct from every
             * other.
             */
            class Loaded : NextPage()
            data class ItemSearchLoaded(val items: List<Goods>) : NextPage()
            data object OnRetryClicked : NextPage()
            /**
             * Unlike FirstPage, the next-page failure has only one error form, and it carries the
             * BaseError but no failed effect.
             */
            data class RequestError(val error: BaseError) : NextPage()
            data object ScrolledToBottom : NextPage()
        }
    }

    sealed class Favorites : ActionDetailEffect() {
        data class OnClick(val goodsId: String) : Favorites()
        data class OnResult(val favoritesResult: FavoritesResult) : Favorites()
        /**
         * Not a data class, so there is no generated equals, copy or component functions. Two
         * AnimationEnded values with the same goodsId and inFavorites are still unequal.
         */
        class AnimationEnded(val goodsId: String, val inFavorites: Boolean) : Favorites()
    }

    sealed class Navigation : ActionDetailEffect() {
        data object ToAvailableDiscounts : Navigation()
        data object ToSort : Navigation()
        data object ToFilters : Navigation()
        data object Back : Navigation()
        data object ToScan : Navigation()
        data object ToSearch : Navigation()
        data object ToAuth : Navigation()
        data class AdultRequest(val operation: OperationBeforeAdultCheck) : Navigation()
        data class ToSimilarGoods(val goodsId: String, val screenTitle: String) : Navigation()
        data class ToCustomQtyBottomSheet(val params: CustomQtyParams) : Navigation()
        data class BlockingForSaleSheet(val goodsId: String) : Navigation()
        data class ToMyAddresses(val deliveryType: MyAddressesPreselectedTab) : Navigation()
        data class OnlyPickupSheet(val goodsId: String, val stock: Long) : Navigation()
        data class ToSelectOnMap(val deliveryType: MyAddressesPreselectedTab) : Navigation()
        data class OnlyDeliverySheet(val goodsId: String, val stock: Long) : Navigation()
        data class ToGoodsDetails(val goodsId: String) : Navigation()
        data class FakeDoorPressed(val goodsId: String) : Navigation()
    }

    sealed class Promo : ActionDetailEffect() {
        data object Load : Promo()
        /**
         * failedEffect is nullable here, unlike RequestBaseError, so a promo error may arrive with
         * no effect attached.
         */
        data class Error(val error: EmptyPromoActionException, val failedEffect: ActionDetailEffect?) : Promo()
        data class HelpToNavigateDelivery(val promoAction: PromoAction) : Promo()
        data class HelpToNavigatePickUp(val promoAction: PromoAction) : Promo()
        /**
         * The lists are mutable ArrayList values. The generated equals and hashCode compare their
         * current contents, so changing a list after the effect is built also changes its equality
         * and hash.
         */
        data class Success(
            val promoAction: PromoAction,
            val promoActionGoodsList: ArrayList<PromoActionGoods>,
            val promoActionCategoryList: ArrayList<Category>,
        ) : Promo()
    }

    sealed class Stamps : ActionDetailEffect() {
        data object StartGoodsOperationStampsError : Stamps()
        /**
         * Pairs the chosen stamps index with a flag for whether adding to cart is allowed.
         * SelectStamps below carries only the index.
         */
        data class StampsSelected(val index: Int, val canAddToCart: Boolean) : Stamps()
        data class SelectStamps(val index: Int) : Stamps()
        data class ShowAddWithStampsDialog(val goodsId: String) : Stamps()
        data class StartGoodsOperationWithStampsCheck(
            val goodsId: String,
            val operation: GoodsOperationUtils.Operation,
        ) : Stamps()
    }

    sealed class StampsBottomSheet : ActionDetailEffect() {
        data class UpdateState(val isShow: Boolean) : StampsBottomSheet()
    }

    sealed class QuantityDiscount : ActionDetailEffect() {
        data class SelectQuantityDiscount(val index: Int, val goodsId: String) : QuantityDiscount()
        /**
         * Identity equality, so each SelectedQuantityDiscount instance is unequal to every other.
         */
        class SelectedQuantityDiscount : QuantityDiscount()
    }

    class LogShowAvailableDiscounts : ActionDetailEffect() {
        /**
         * Any two LogShowAvailableDiscounts instances compare equal and share the class hash code,
         * so the type behaves like a singleton value despite being constructed anew.
         */
        override fun equals(other: Any?): Boolean = this === other || other is LogShowAvailableDiscounts

        override fun hashCode(): Int = LogShowAvailableDiscounts::class.hashCode()

        override fun toString(): String = "LogShowAvailableDiscounts(title=null)"
    }

    class OnLifecycleChanged(val lifecycleState: LifecycleState) : ActionDetailEffect() {
        /**
         * Equality and hashCode ignore lifecycleState. Two OnLifecycleChanged values holding
         * different states compare equal and hash alike.
         */
        override fun equals(other: Any?): Boolean = this === other || other is OnLifecycleChanged

        override fun hashCode(): Int = OnLifecycleChanged::class.hashCode()

        override fun toString(): String = "OnLifecycleChanged(lifecycleState=null)"
    }

    /**
     * Both fields are nullable, so handlers must treat missing statistics and a missing order list
     * as separate possible cases.
     */
    data class UserOrdersStatusFetched(
        val userOrderStatisticsData: UserOrderStatisticsData?,
        val recentOrders: List<Order>?
    ) : ActionDetailEffect()

    data class DeliveryTypeFetched(val deliveryType: DeliveryType) : ActionDetailEffect()
    data class SelectedPickupStore(val userStore: UserStore?) : ActionDetailEffect()
    data class GoodsOperationResult(val result: GoodsOperationResultEffect) : ActionDetailEffect()
    /**
     * Carries the same goodsId and Operation pair as Stamps.StartGoodsOperationWithStampsCheck,
     * but without the stamps-check path implied by that family.
     */
    data class StartGoodsOperation(val goodsId: String, val operation: GoodsOperationUtils.Operation) : ActionDetailEffect()
    data class AuthStatusChanged(val isAuthorised: Boolean) : ActionDetailEffect()
    data object ClearFilters : ActionDetailEffect()
    data class AvailableStampsLoaded(val stamps: Int) : ActionDetailEffect()
    data class AdultChanged(val isAdult: Boolean) : ActionDetailEffect()
    data class CheckTypeReceiptOfGoods(val deliveryType: DeliveryType) : ActionDetailEffect()
    data object Retry : ActionDetailEffect()
}

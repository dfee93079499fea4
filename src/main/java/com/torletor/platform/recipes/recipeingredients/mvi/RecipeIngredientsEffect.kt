/*
 * Defines every message the recipe ingredients screen's MVI flow can carry, as one sealed
 * hierarchy. Nested sealed groups (Items, Ingredients, Navigation, Stamps, Chips,
 * QuantityDiscount, Favorites) let a `when` over an effect match a whole group at once or a single
 * leaf. Each leaf carries only the ids, indexes, flags or results its case needs. Payload-free
 * cases are mostly objects, so only one instance exists. A few are plain classes, so each
 * construction makes a distinct value.
 */
package com.torletor.platform.recipes.recipeingredients.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics

sealed class RecipeIngredientsEffect {

    /**
     * A plain class, not an object or data class, so equality is identity: two OnLifecycleChanged
     * instances are never equal, and each one counts as a new value.
     */
    class OnLifecycleChanged : RecipeIngredientsEffect()
    data class AdultChanged(val isAdult: Boolean) : RecipeIngredientsEffect()
    data class GoodsOperationResult(val result: GoodsOperationResultEffect) : RecipeIngredientsEffect()
    /**
     * The count is a bare Int with no range check here, so zero or a negative value passes through
     * unchanged.
     */
    data class AvailableStampsLoaded(val availableStamps: Int) : RecipeIngredientsEffect()
    data class AuthStatusChanged(val isAuthorized: Boolean) : RecipeIngredientsEffect()
    data class StartGoodsOperation(
        val goodsId: String,
        val operation: GoodsOperationUtils.Operation
    ) : RecipeIngredientsEffect()

    sealed class Items : RecipeIngredientsEffect() {

        data class CustomQtyClick(val goodsId: String) : Items()
        data class GoodsVisible(val visibleItems: List<Pair<String, VisibleAnalytics>>) : Items()
        /**
         * Singleton with no payload; every send is the same instance and compares equal to the
         * last one.
         */
        object ItemsScrolledToTop : Items()
        data class FdGoodsVisible(val goodsId: String) : Items()

        sealed class FirstPage : Items() {
            object Request : FirstPage()
            /**
             * Like NextPage.Loaded, a plain class, so successive Loaded effects never compare
             * equal even though they hold no data.
             */
            class Loaded : FirstPage()
            object Requested : FirstPage()
            data class RequestError(val error: BaseError) : FirstPage()
            /**
             * Data-class equals still compares totalCount, goods and categories. Only hashCode and
             * toString are overridden. A null categories list adds 0, so with goods hash g and
             * totalCount t the hash is g*961 + t. Int arithmetic wraps silently on overflow.
             */
            data class SearchItemsLoaded(
                val totalCount: Int,
                val goods: List<Goods>,
                val categories: List<Category>?
            ) : FirstPage() {
                // Hash and text list goods, categories, totalCount in that order.
                override fun hashCode(): Int =
                    (goods.hashCode() * 31 + (categories?.hashCode() ?: 0)) * 31 + totalCount.hashCode()

                /**
                 * Prints goods first and totalCount last, which differs from the constructor's
                 * parameter order.
                 */
                override fun toString(): String =
                    "SearchItemsLoaded(goods=$goods, categories=$categories, totalCount=$totalCount)"
            }
        }

        sealed class NextPage : Items() {
            object Request : NextPage()
            class Loaded : NextPage()
            object ScrolledToBottom : NextPage()
            object OnRetryClicked : NextPage()
            data class RequestError(val error: BaseError) : NextPage()
            data class SearchItemLoaded(val goods: List<Goods>) : NextPage()
        }
    }

    object SendVisibleItemsAnalytics : RecipeIngredientsEffect()

    sealed class Ingredients : RecipeIngredientsEffect() {
        /**
         * A null list is a distinct case from an empty one and is passed on as is.
         */
        data class Added(
            val goods: List<Goods>?
        ) : Ingredients()

        data class AddError(
            val error: Throwable
        ) : Ingredients()

        object AddToCart : Ingredients()
    }

    sealed class Navigation : RecipeIngredientsEffect() {
        data class ToCustomQtyBottomSheet(val params: CustomQtyParams) : Navigation()
        data class ToSimilarGoods(val goodsId: String, val screenTitle: String) : Navigation()
        data class OnlyDeliverySheet(val goodsId: String, val stock: Long) : Navigation()
        data class OnlyPickupSheet(val goodsId: String, val stock: Long) : Navigation()
        data class BlockingForSaleSheet(val goodsId: String) : Navigation()
        data class FakeDoorPressed(val goodsId: String) : Navigation()
        data class ToGoodsDetails(val goodsId: String) : Navigation()
        data class AdultRequest(val operation: OperationBeforeAdultCheck) : Navigation()
        object Back : Navigation()
    }

    object OnErrorButtonClicked : RecipeIngredientsEffect()
    object ClearVisibleItems : RecipeIngredientsEffect()

    sealed class Stamps : RecipeIngredientsEffect() {

        /**
         * The index is not range-checked here; the same holds for the index in StampsSelected.
         */
        data class SelectStamps(val index: Int) : Stamps()

        data class StampsSelected(val index: Int, val canAddToCart: Boolean) : Stamps()

        object StartGoodsOperationStampsError : Stamps()

        data class StartGoodsOperationWithStampsCheck(
            val goodsId: String,
            val operation: GoodsOperationUtils.Operation,
        ) : Stamps()

        data class ShowAddWithStampsDialog(val goodsId: String) :
            Stamps()
    }

    /**
     * A plain object used only as a namespace, not a subclass of RecipeIngredientsEffect.
     * UpdateState extends the sealed root directly, so matching `is StampsBottomSheet` never
     * catches it.
     */
    object StampsBottomSheet {
        data class UpdateState(
            val isShow: Boolean
        ) : RecipeIngredientsEffect()
    }

    sealed class Chips : RecipeIngredientsEffect() {
        data class Select(val chipsId: String, val chipsName: String) : Chips()
        data class Selected(val chipsId: String) : Chips()
    }

    sealed class QuantityDiscount : RecipeIngredientsEffect() {
        /**
         * Carries both an index and a goodsId, so the same index can be told apart across
         * different goods.
         */
        data class SelectQuantityDiscount(val index: Int, val goodsId: String) : QuantityDiscount()
        data class SelectedQuantityDiscount(val index: Int, val goodsId: String) : QuantityDiscount()
    }

    sealed class Favorites : RecipeIngredientsEffect() {

        data class OnResult(val favoritesResult: FavoritesResult) : Favorites()
        data class OnClick(val goodsId: String) : Favorites()
        /**
         * Not a data class, so two AnimationEnded values with the same goodsId and flag are
         * unequal. Its toString is the default one, not a field listing.
         */
        class AnimationEnded(val goodsId: String, val inFavorites: Boolean) : Favorites()
    }
}

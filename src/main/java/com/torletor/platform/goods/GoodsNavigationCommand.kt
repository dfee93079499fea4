/*
 * Defines the closed set of navigation commands that goods screens emit, each implementing Command
 * and carrying only the data its target screen needs. Commands with arguments are data classes, so
 * they compare by their fields and get generated copy and toString. Argument-free actions are
 * singleton objects. Because the class is sealed, a `when` over it inside this module can list
 * every case without an else branch.
 */
package com.torletor.platform.goods

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.ShopNavigation
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.platform.goods.listing.GoodsListingMode
import com.torletor.platform.navigation.Command
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.useraddress.data.UserStore

/**
 * Команды для навигации по экранам
 */
sealed class GoodsNavigationCommand : Command {

    /**
     * Команда открытия экрана похожих товаров
     */
    data class ToSimilarGoods(
        val categoryAnalytics: CategoryAnalytics?,
        val subcategoryAnalytics: CategoryAnalytics?,
        val mainId: String,
        val isRelated: Boolean,
    ) : GoodsNavigationCommand()

    /**
     * Команда для открытия "настраиваемого" количества
     */
    data class OpenCustomQuantity(
        val params: CustomQtyParams,
    ) : GoodsNavigationCommand()

    /**
     * Команда для открытия экрана комментариев
     */
    data class OpenGoodsComments(
        val arguments: CommentsAllArguments,
    ) : GoodsNavigationCommand()

    data class OpenGoodsDetails(val arguments: GoodsDetailsArguments) :
        GoodsNavigationCommand()

    /**
     * listingName is nullable with a BRAND default, so omitting it gives BRAND while passing null
     * explicitly sends no listing name at all.
     */
    data class BrandListing(
        val brandId: Int,
        val appBarText: String,
        val listingName: GoodsListingName? = GoodsListingName.BRAND
    ) : GoodsNavigationCommand()

    /**
     * Both defaults apply only when the argument is omitted: CategoryListing("7", "Milk") gets
     * CATALOG and "PRODUCT_PAGE", while an explicit null clears either value.
     */
    data class CategoryListing(
        val goodsCategoryId: String,
        val appBarText: String,
        val listingName: GoodsListingName? = GoodsListingName.CATALOG,
        val source: String? = "PRODUCT_PAGE"
    ) : GoodsNavigationCommand()

    /**
     * Команда для открытия экрана "посмотреть все похожие"
     */
    data class ViewAllRelatedGoods(
        val goodsCategoryId: String?,
        val appBarText: String,
        val listingName: GoodsListingName?,
        val categoryAnalytics: CategoryAnalytics?,
        val subcategoryAnalytics: CategoryAnalytics?,
        val relatedGoodsIds: List<String>,
        val mode: GoodsListingMode.Related,
        val recommendationListId: String? = null,
        val needShowIconsInAppBar: Boolean = true,
    ) : GoodsNavigationCommand() {
        /**
         * Shortcut for the "view all similar" case when only a title and one goods id are known,
         * for example ("Similar", "42") yields mode Related("42", null, null), an empty
         * relatedGoodsIds list, the SIMILAR_PRODUCTS_ALL listing name and no category analytics.
         * recommendationListId stays null and needShowIconsInAppBar stays true.
         */
        constructor(
            appBarText: String,
            goodsId: String
        ) : this(
            goodsCategoryId = null,
            appBarText = appBarText,
            listingName = GoodsListingName.SIMILAR_PRODUCTS_ALL,
            categoryAnalytics = null,
            subcategoryAnalytics = null,
            relatedGoodsIds = emptyList(),
            mode = GoodsListingMode.Related(goodsId, null, null)
        )
    }

    /**
     * Команда для открытия экрана жалобы на отзыв
     */
    data class OpenReportComment(
        val arguments: ReportCommentArguments,
    ) : GoodsNavigationCommand() {
        /**
         * The hash depends only on the comment id, while the generated equals still compares the
         * whole arguments value, so commands for the same comment fall into the same hash bucket.
         */
        override fun hashCode(): Int = arguments.commentId.hashCode()
    }

    /**
     * Команда для открытия экрана товара, заблокированного для продажи
     */
    data class OpenBlockedForSale(
        val categoryId: String? = null,
        val goodsIds: List<String>? = null,
        val goodsId: String,
        val similarAvailable: Boolean = true,
    ) : GoodsNavigationCommand()

    /**
     * preselectedRating stays null when the caller supplies no starting rating.
     */
    data class OpenGoodsCreateComment(
        val goods: Goods,
        val source: ReviewSource,
        val preselectedRating: Int? = null,
    ) : GoodsNavigationCommand()

    /**
     * This is a plain class, not a data class, so two instances with identical fields are unequal
     * by reference and have no generated copy or field-based toString.
     */
    class OpenAuthEnterPhone(
        val source: EnterPhoneSource,
        val backNavigationScreenKey: String? = null,
    ) : GoodsNavigationCommand()

    data class ShowCustomQtyOnboarding(val params: CustomQtyOnboardingParams) :
        GoodsNavigationCommand()

    data class OpenFakeDoorOverlay(
        val goodsId: String,
        val source: CustomQtySource,
    ) : GoodsNavigationCommand()

    data class ShowNavigationPopUp(
        val navigationList: List<ShopNavigation>,
        val goodsId: String,
        val itemName: String?
    ) : GoodsNavigationCommand()

    data class ShowNavigationOnboarding(val yOffset: Float) : GoodsNavigationCommand()

    /**
     * Singleton commands without payload; every use refers to the same instance, so equality is
     * identity.
     */
    object DismissClickableBadgeBottomSheet : GoodsNavigationCommand()
    object DismissReportCommentBottomSheet : GoodsNavigationCommand()

    object Back : GoodsNavigationCommand()
    object BackToDetails : GoodsNavigationCommand()
    object Exit : GoodsNavigationCommand()

    object ShowTabBar : GoodsNavigationCommand()
    object HideTabBar : GoodsNavigationCommand()

    data class OpenClickableBadge(val arguments: ClickableBadgeArguments) :
        GoodsNavigationCommand()

    /**
     * backNavigationScreenKey has no default, so every caller must pass it, even if the value is
     * null.
     */
    data class OpenDeliveryOnly(
        val goodsId: String,
        val source: SelectOnMapShownSource,
        val stock: Long,
        val backNavigationScreenKey: String?
    ) : GoodsNavigationCommand()

    /**
     * Unlike OpenDeliveryOnly, this command carries an optional selected store and no
     * back-navigation key.
     */
    data class OpenPickupOnly(
        val goodsId: String,
        val userStore: UserStore?,
        val source: SelectOnMapShownSource,
        val stock: Long
    ) : GoodsNavigationCommand()

    /**
     * widgetAnalyticsData is optional and defaults to null when only the deeplink is given.
     */
    data class OpenDeeplink(
        val deeplink: String,
        val widgetAnalyticsData: String? = null
    ) : GoodsNavigationCommand()
}

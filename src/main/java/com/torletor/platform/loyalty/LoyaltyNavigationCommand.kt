/*
 * Defines every navigation request the loyalty feature can issue, as a sealed hierarchy that
 * LoyaltyNavigator turns into screen transitions. Each subclass carries only the data its target
 * screen needs, with defaults for the common case.
 */
package com.torletor.platform.loyalty

import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.loyalty.achievements.entity.WhereComeFromToAchievements
import com.torletor.platform.loyalty.analytics.additional.CategoriesOpenScreenSource
import com.torletor.platform.loyalty.analytics.additional.CategoriesSelectionShownTypes
import com.torletor.platform.loyalty.analytics.additional.TutorialOpenScreenSource
import com.torletor.platform.navigation.Command

sealed class LoyaltyNavigationCommand : Command {

    /**
     * A data object, so every Back reference is the same instance and the navigator can match it
     * by equality.
     */
    data object Back : LoyaltyNavigationCommand()

    data class OpenListing(
        val title: String,
        val pageId: String,
        val listingName: GoodsListingName = GoodsListingName.LOYALTY_DETAIL,
    ) : LoyaltyNavigationCommand()

    data class OpenAchievements(
        val screenName: WhereComeFromToAchievements,
        val isFullScreen: Boolean = false,
        val isReachableLevelClickable: Boolean = false
    ) : LoyaltyNavigationCommand()

    data class OpenQnA(val isFullScreen: Boolean = false) : LoyaltyNavigationCommand()

    /**
     * skipSelectCancellation defaults to true, and the required openScreenSource follows defaulted
     * parameters, so callers usually pass arguments by name.
     */
    data class OpenCategories(
        val skipSelectCancellation: Boolean = true,
        val openScreenSource: CategoriesOpenScreenSource,
        val analyticsSelectionShownTypes: CategoriesSelectionShownTypes? = null,
        val isFullScreen: Boolean = false,
    ) : LoyaltyNavigationCommand()

    /**
     * Unlike the other full-screen flags, isFullScreen here has no default and must always be
     * given.
     */
    data class OpenTutorial(
        val isFirstTime: Boolean = false,
        val openScreenSource: TutorialOpenScreenSource,
        val isFullScreen: Boolean,
    ) : LoyaltyNavigationCommand()

}

/*
 * Defines the closed set of navigation commands the clubs feature can issue. Because the interface
 * is sealed, a when over ClubsCommand can cover every case without an else branch. Most commands
 * compare by value, but the two personal-promotion commands are plain classes whose hand-written
 * equality makes all their instances equal.
 */
package com.lansatec.clubs

import com.lansatec.clubs.zooallcoupons.ZooAllCouponsArguments
import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.navigation.Command

sealed interface ClubsCommand : Command {
    data class CouponsList(val arguments: ZooAllCouponsArguments) : ClubsCommand
    data class OpenAppDiscoveryClub(val isMember: Boolean) : ClubsCommand
    data class OpenWebBrowser(val url: String) : ClubsCommand
    data class OpenWebView(val title: String = "", val url: String) : ClubsCommand
    /**
     * Only url is required. useExternalBrowser defaults to false and each analytics field to null,
     * so callers pass just the context they have.
     */
    data class OpenDeepLink(
        val url: String,
        val useExternalBrowser: Boolean = false,
        val pageVisitSource: PageVisitSource? = null,
        val marketingInstrumentPlace: MarketingInstrumentPlace? = null,
        val widgetAnalyticsData: WidgetAnalyticsData? = null,
    ) : ClubsCommand

    data class OpenAdvertisingBottomSheet(
        val advtText: String,
        val advtReference: String
    ) : ClubsCommand

    data object OpenAddPet : ClubsCommand
    /**
     * These are plain objects, not data objects. Equality is by identity, which still matches
     * since each has one instance, but toString gives the default class name and hash.
     */
    object OpenZooClub : ClubsCommand
    object OpenBarClub : ClubsCommand
    object NavigateBack : ClubsCommand

    class OpenPersonalPromotionList : ClubsCommand {
        /**
         * Any two instances are equal, and all hash alike.
         */
        override fun equals(other: Any?): Boolean = this === other || other is OpenPersonalPromotionList

        // The arguments are always null here, so they hash as null.
        override fun hashCode(): Int = 0

        /**
         * Fixed text in data-class style, so logs print the same string for every instance.
         */
        override fun toString(): String = "OpenPersonalPromotionList(arguments=null)"
    }

    class OpenPersonalPromotionDetails : ClubsCommand {
        /**
         * Same equality as OpenPersonalPromotionList: all instances are equal and hash alike.
         */
        override fun equals(other: Any?): Boolean = this === other || other is OpenPersonalPromotionDetails

        // The arguments are always null here, so they hash as null.
        override fun hashCode(): Int = 0

        override fun toString(): String = "OpenPersonalPromotionDetails(arguments=null)"
    }

    /**
     * With no arguments this uses the ZOO phone-entry source and the back-navigation key
     * ZooClubFragment.
     */
    data class OpenAuthScreen(
        val source: EnterPhoneSource = EnterPhoneSource.ZOO,
        val backNavigationScreenKey: String = "ZooClubFragment"
    ) : ClubsCommand

    data object HideActionBar : ClubsCommand
    data object ShowActionBar : ClubsCommand

    data class OpenFaq(val type: ClubFaqType) : ClubsCommand

    data object ToLoyaltyRegistration : ClubsCommand

}

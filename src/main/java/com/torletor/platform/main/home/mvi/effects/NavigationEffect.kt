/*
 * Defines the one-shot navigation effects the home screen emits as HomeEffect values. Each variant
 * names a destination, and some carry the arguments it needs. The nested holders Overlays,
 * ReceiveMethods, Goods and Deeplinks are not effects themselves; they only group variants under a
 * qualified name. Several hand-written classes override equals, hashCode and toString, reporting
 * fixed values next to their real fields.
 */
package com.torletor.platform.main.home.mvi.effects

import com.torletor.platform.entity.evaluate.OrderItemForRate
import com.torletor.platform.goals.analytics.GoalsAnalyticSource
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.entity.Goods as GoodsModel
import com.torletor.platform.mychoice.TabName
import com.torletor.platform.mychoice.analytics.MyChoiceSource
import com.torletor.platform.rate.api.data.entity.OrderRate

internal sealed interface NavigationEffect : HomeEffect {
    /**
     * No fields are stored, so every instance equals every other, and hashCode is a constant built
     * from the fixed tab and source that toString reports.
     */
    class ToMyChoice : NavigationEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is ToMyChoice
        }

        override fun hashCode(): Int {
            return TabName.ALREADY_BOUGHT.hashCode() * 31 + MyChoiceSource.MAIN_PAGE.hashCode()
        }

        override fun toString() = "ToMyChoice(preselectedTab=${TabName.ALREADY_BOUGHT}, myChoiceSource=${MyChoiceSource.MAIN_PAGE})"
    }

    data object ToAuth : NavigationEffect

    data object ToScan : NavigationEffect

    data object OpenProfile : NavigationEffect

    data object ToNotifications : NavigationEffect

    data object OpenAvailableDiscounts : NavigationEffect

    /**
     * searchText may be null, and isAiSearch is carried independently of it.
     */
    data class ToSearch(val searchText: String?, val isAiSearch: Boolean) : NavigationEffect

    data object OpenWantToEditOrder : NavigationEffect

    data object Back: NavigationEffect

    /**
     * Carries the package name whose system notification settings are to be opened.
     */
    data class ToSystemNotificationSettings(val packageName: String) : NavigationEffect

    class Overlays {
        data class RateOrder(val order: OrderItemForRate) : NavigationEffect

        data class RateOrderNew(val order: OrderRate) : NavigationEffect

        data object ToAskPushPermissionSheet : NavigationEffect

        /**
         * Equality depends only on title and description, and toString prints an advtReference
         * entry with nothing after the equals sign.
         */
        class AdvertisingLabelClick(
            val title: String,
            val description: String,
        ) : NavigationEffect {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AdvertisingLabelClick) return false

                return title == other.title && description == other.description
            }

            override fun hashCode(): Int {
                return (title.hashCode() * 31 + description.hashCode()) * 31
            }

            override fun toString(): String {
                return "AdvertisingLabelClick(title=$title, description=$description, advtReference=)"
            }
        }
    }

    /**
     * Equality depends only on orderId, while toString also reports ordersAnalyticsSource as null
     * and needShowEditOrderBottomSheet as false, since neither is stored.
     */
    class ToOrderDetail(val orderId: String) : NavigationEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToOrderDetail) return false

            if (orderId != other.orderId) return false
            return true
        }

        override fun hashCode(): Int {
            // 961 is 31 squared, so this follows the three-field hash pattern with the two
            // unstored values held fixed.
            return orderId.hashCode() * 961 + false.hashCode()
        }

        override fun toString(): String {
            return "ToOrderDetail(orderId=$orderId, ordersAnalyticsSource=null, needShowEditOrderBottomSheet=false)"
        }
    }

    class ReceiveMethods {

        data object ToUserAddress : NavigationEffect

        data object ToDeliveryPriceInfo : NavigationEffect

        data object ShowCanNotChange : NavigationEffect

        /**
         * clearBackStack is passed through unchanged to whoever handles the map navigation.
         */
        data class ToMap(val clearBackStack: Boolean) : NavigationEffect

        // Set bits of defaultsMask mark arguments that keep their default values
        class OpenSelectAddressOnMap(
            isStoresTabSelected: Boolean = false,
            defaultsMask: Int = 6
        ) : NavigationEffect {

            /**
             * The default mask 6 has bits 2 and 4 set, so a plain constructor call yields a null
             * key and false; mask 0 with true passed yields "HomeFragment" and true.
             */
            val backNavigationScreenKey: String? = if ((defaultsMask and 2) != 0) null else "HomeFragment"

            /**
             * Bit 4 of the mask forces false and ignores the passed flag; with mask 2 the passed
             * flag is kept.
             */
            val isStoresTabSelected: Boolean = if ((defaultsMask and 4) != 0) false else isStoresTabSelected

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OpenSelectAddressOnMap) return false

                if (backNavigationScreenKey != other.backNavigationScreenKey) return false
                if (isStoresTabSelected != other.isStoresTabSelected) return false

                return true
            }

            override fun hashCode(): Int {
                // The seed is a fixed false, matching the forceSwitch value that toString always
                // reports.
                var result = false.hashCode()
                result = 31 * result + (backNavigationScreenKey?.hashCode() ?: 0)
                result = 31 * result + isStoresTabSelected.hashCode()
                return result
            }

            override fun toString(): String {
                return "OpenSelectAddressOnMap(forceSwitch=false, backNavigationScreenKey=$backNavigationScreenKey, isStoresTabSelected=$isStoresTabSelected)"
            }
        }
    }

    class Goods {
        /**
         * Neither of these two classes overrides equals, so instances compare by identity.
         */
        class OpenRelatedGoods : NavigationEffect

        class OpenSimilarGoods : NavigationEffect

        /**
         * The rating is passed through as given, and no range check happens here.
         */
        data class ToCreateComment(
            val goods: GoodsModel,
            val rating: Int,
            val source: ReviewSource
        ) : NavigationEffect
    }

    class Deeplinks {
        /**
         * Carries the widget's id and name together with the raw deep link string to open.
         */
        data class HandlePopupButton(
            val widgetId: String,
            val widgetName: String,
            val deepLink: String
        ) : NavigationEffect
    }

    data class ToGoalTasks(
        val source: GoalsAnalyticSource
    ) : NavigationEffect
}

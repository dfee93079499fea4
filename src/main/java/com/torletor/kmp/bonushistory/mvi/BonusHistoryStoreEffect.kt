/*
 * Defines the closed set of effect values for a bonus-history store, grouped into nested sealed
 * interfaces for public effects, tabs and points balance, bonus history paging, stamp history
 * paging, and analytics. Every group extends the root sealed interface, so a when over these types
 * can be checked for exhaustiveness. The bonus and stamp groups mirror each other. Each splits
 * first-page and next-page loading into Get, Fetched and Failed classes, which carry a filter, a
 * LoyaltyHistoryPage or a BonusHistoryError.
 */
package com.torletor.kmp.bonushistory.mvi

import com.torletor.kmp.bonushistory.data.BonusHistoryTab
import com.torletor.kmp.bonushistory.data.result.BonusHistoryError
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyBalance
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryFilter
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryPage

sealed interface BonusHistoryStoreEffect {
    /**
     * Wraps a BonusHistoryEffect so it can travel inside this same sealed hierarchy alongside the
     * internal effects.
     */
    data class Public(val effect: BonusHistoryEffect) : BonusHistoryStoreEffect
    data class UpdateLoyaltyProgramStatus(val isNewLoyaltyProgramMember: Boolean) : BonusHistoryStoreEffect

    sealed interface Tabs : BonusHistoryStoreEffect {
        data object GetPointsBalance : Tabs
        data class PointsBalanceFetched(val balance: LoyaltyBalance) : Tabs
        data class PointsBalanceFailed(val error: BonusHistoryError) : Tabs

        data class SwitchTab(val tab: BonusHistoryTab) : Tabs
    }

    sealed interface Bonuses : BonusHistoryStoreEffect {
        /**
         * A plain object that is not itself a Bonuses subtype and only namespaces its classes, so
         * Bonuses.FirstPage never matches as an effect.
         */
        object FirstPage {
            data class Get(
                val isInitial: Boolean,
                val isFromNestedFullScreenError: Boolean,
                val filter: LoyaltyHistoryFilter,
            ) : Bonuses

            data class Fetched(val page: LoyaltyHistoryPage) : Bonuses

            data class Failed(
                val failedInitial: Boolean,
                val error: BonusHistoryError,
            ) : Bonuses
        }

        object NextPage {
            data class Get(
                val filter: LoyaltyHistoryFilter,
                val loadingFromErrorButton: Boolean,
            ) : Bonuses

            data class Fetched(val page: LoyaltyHistoryPage) : Bonuses

            data class Failed(val error: BonusHistoryError) : Bonuses
        }
    }

    sealed interface Stamps : BonusHistoryStoreEffect {
        /**
         * Uses the same namespace pattern as Bonuses.FirstPage, but its classes implement Stamps,
         * so a stamps result never falls into a Bonuses branch.
         */
        object FirstPage {
            data class Get(
                val isInitial: Boolean,
                val isFromNestedFullScreenError: Boolean,
                val filter: LoyaltyHistoryFilter,
            ) : Stamps

            data class Fetched(val page: LoyaltyHistoryPage) : Stamps

            data class Failed(
                val failedInitial: Boolean,
                val error: BonusHistoryError,
            ) : Stamps
        }

        object NextPage {
            data class Get(
                val filter: LoyaltyHistoryFilter,
                val loadingFromErrorButton: Boolean,
            ) : Stamps

            data class Fetched(val page: LoyaltyHistoryPage) : Stamps

            data class Failed(val error: BonusHistoryError) : Stamps
        }
    }

    /**
     * Each event carries only its own payload, whether a tab, a tab with filter, or an order id.
     */
    sealed interface Analytics : BonusHistoryStoreEffect {
        data object ScreenShown : Analytics
        data class TabPressed(val tab: BonusHistoryTab) : Analytics
        data class ChipPressed(val tab: BonusHistoryTab, val filter: LoyaltyHistoryFilter) : Analytics
        data class OrderDetailsPressed(val orderId: String) : Analytics
        data object FaqPressed : Analytics
    }
}

package com.torletor.kmp.bonushistory.mvi

import com.torletor.kmp.bonushistory.data.BonusHistoryTab
import com.torletor.kmp.bonushistory.data.result.BonusHistoryError
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryFilter

/**
 * Contract for the bonus history screen effects.
 *
 * Input effects are issued by the view after a user interaction (e.g. tab selection,
 * row becoming visible, retrying a download). They are passed to the store wrapped in
 * [BonusHistoryStoreEffect.Public].
 *
 * Output effects are navigation and other one-off signals directed at the screen.
 */
sealed interface BonusHistoryEffect {

    /**
     * Effects accepted from the outside (e.g. the view).
     */
    sealed interface Input : BonusHistoryEffect {
        /**
         * The screen has been shown.
         */
        data object Shown : Input

        /**
         * User switched the active history tab.
         */
        data class TabSelected(val tab: BonusHistoryTab) : Input

        /**
         * User applied a [LoyaltyHistoryFilter] on the given tab.
         */
        data class FilterSelected(
            val tab: BonusHistoryTab,
            val filter: LoyaltyHistoryFilter,
        ) : Input

        /**
         * The row at [index] of the given tab became visible on screen.
         */
        data class RowVisible(
            val tab: BonusHistoryTab,
            val index: Int,
        ) : Input

        /**
         * User tapped the retry button for [tab].
         */
        data class RetryPressed(val tab: BonusHistoryTab) : Input

        /**
         * User asked to retry loading the next page of [tab].
         */
        data class NextPageRetryPressed(val tab: BonusHistoryTab) : Input

        /**
         * User tapped the back navigation control.
         */
        data object BackPressed : Input

        /**
         * User tapped an operation with the given [receipt].
         */
        data class OperationPressed(
            val receipt: String,
            val isOnline: Boolean,
        ) : Input

        /**
         * User tapped the FAQ control.
         */
        data object FaqPressed : Input

        /**
         * User tapped the open catalogue action.
         */
        data object CatalogPressed : Input
    }

    /**
     * Effects emitted towards the screen (navigation, transient signals).
     */
    sealed interface Output : BonusHistoryEffect {
        /**
         * Screen-directed navigation requests. NextPageFailed sits outside this group, so a screen
         * can handle every navigation target in one branch and treat the page-load failure as a
         * transient signal. OpenOrderDetails carries the same isOnline flag as OperationPressed.
         */
        sealed interface Navigation : Output {
            /**
             * Opens the catalogue.
             */
            data object OpenCatalog : Navigation

            /**
             * Navigates back.
             */
            data object Back : Navigation

            /**
             * Opens the details of the order [orderId].
             */
            data class OpenOrderDetails(
                val orderId: String,
                val isOnline: Boolean,
            ) : Navigation

            /**
             * Opens the FAQ.
             */
            data object OpenFaq : Navigation
        }

        /**
         * Loading of the next page failed with [error].
         */
        data class NextPageFailed(val error: BonusHistoryError) : Output
    }
}

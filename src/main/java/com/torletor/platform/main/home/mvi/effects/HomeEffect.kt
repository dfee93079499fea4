/*
 * Sealed root of the home effect hierarchy that the other effect interfaces here extend, so
 * handlers can match every case exhaustively.
 */
package com.torletor.platform.main.home.mvi.effects

import com.torletor.platform.view.state.LifecycleState

sealed interface HomeEffect {
    data object CartLookup : HomeEffect
    data object OrdersFloatingActionClick : HomeEffect
    data object RequestCmsHostRefreshOnScreenResume : HomeEffect

    // All instances are equal; the relation id is always absent.
    class ScrollToRelation() : HomeEffect {
        override fun equals(other: Any?): Boolean = this === other || other is ScrollToRelation

        /**
         * A constant hash is consistent with equals treating all instances as equal.
         */
        override fun hashCode(): Int = 0

        override fun toString(): String = "ScrollToRelation(relationId=null)"
    }

    /**
     * As a data class, two emissions with the same trigger value compare equal.
     */
    data class ScrollToTop(val trigger: Boolean) : HomeEffect
    data class CartEditState(val isEdit: Boolean) : HomeEffect
    data object TryShowAskPushPermission : HomeEffect
    data class OnLifecycleChanged(val lifecycleState: LifecycleState) : HomeEffect

    sealed class CheckEditingOrder : HomeEffect {
        data object ShowBottomSheet : CheckEditingOrder()
    }
}

/*
 * Declares the sealed set of effects for the goods-actions list: first-page and next-page paging,
 * item scrolls and clicks, navigation targets, analytics and lifecycle changes. Because each
 * branch is sealed, a when over these types can be exhaustive and must handle any subtype that is
 * added.
 */
package com.torletor.platform.goods_action.goods_action_list.mvi

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.goods_action.goods_action_list.android.GoodsActionsListViewState
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.goods_action.model.entity.GoodsAction
import com.torletor.platform.view.state.LifecycleState

sealed interface GoodsActionsListEffect {

    sealed interface Items : GoodsActionsListEffect {

        sealed interface FirstPage : Items {
            data object Request : FirstPage
            data object Empty : FirstPage
            data object Requested : FirstPage
            /**
             * Carries any BaseError, while the next-page failure below is narrowed to
             * BaseNetworkError.
             */
            data class RequestError(val error: BaseError) : FirstPage

            data class Loaded(
                val actions: List<GoodsAction>,
                val isLastPage: Boolean,
            ) : FirstPage
        }

        data object ItemsScrolledToTop : Items
        data class ItemClicked(val banner: GoodsActionsListViewState.ActionBanner) : Items

        /**
         * A sealed class rather than an interface, so each subtype calls its constructor as
         * NextPage().
         */
        sealed class NextPage : Items {
            data object ScrolledToBottom : NextPage()
            data object Request : NextPage()
            data object OnRetryClicked : NextPage()
            data class RequestError(val error: BaseNetworkError) : NextPage()

            data class Loaded(
                val actions: List<GoodsAction>,
                val isLastPage: Boolean
            ) : NextPage()
        }
    }

    sealed interface Navigation : GoodsActionsListEffect {
        data object Back : Navigation
        data object ToCatalog : Navigation
        data class ActionDetails(val arguments: ActionDetailsArguments) : Navigation
        data class AdvertisingClicked(
            val advtReference: String,
            val advtText: String
        ) : Navigation
        /**
         * Not a data class and has no properties, so equality is by identity and two DeepLink
         * instances are never equal.
         */
        class DeepLink : Navigation
    }

    sealed interface Analytics : GoodsActionsListEffect {
        data object ScreenOpened : Analytics
    }
    data class LifecycleChanged(val state: LifecycleState) : GoodsActionsListEffect
}

/*
 * Declares the closed set of messages for the all-comments screen. Each message is either a data
 * object with no payload or a data class carrying ids or values. Navigation, GoodsOperation and
 * BottomSheet are nested sealed sub-interfaces, so a when can match a whole group at once or each
 * case exhaustively.
 */
package com.torletor.platform.goods.comments.all.intent

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.entity.comment.SelfReaction
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.platform.view.state.LifecycleState

sealed interface CommentsAllIntent {
    data object ScrolledToBottom : CommentsAllIntent

    data object Retry : CommentsAllIntent

    /**
     * Carries the sort as a plain String; ReviewSort.backName() in this package yields such
     * strings, e.g. POSITIVE gives "positive".
     */
    data class NewSortTypeSelect(
        val backName: String
    ) : CommentsAllIntent

    data class OnLifecycleChanged(
        val lifecycleState: LifecycleState
    ) : CommentsAllIntent

    data object OnRetryClicked : CommentsAllIntent

    data class CommentRate(
        val commentId: Int,
        val reaction: SelfReaction
    ) : CommentsAllIntent

    data class CustomQtyClick(
        val goodsId: String
    ) : CommentsAllIntent

    data class ChangeTabBarElevationVisibility(
        val visible: Boolean
    ) : CommentsAllIntent

    /**
     * Seven navigation cases; a when on Navigation alone must cover each of them to be exhaustive.
     */
    sealed interface Navigation : CommentsAllIntent {
        data object Back : Navigation
        data object CreateComment : Navigation
        data class ReportComment(
            val commentId: Int
        ) : Navigation
        data class BlockedForSaleInfo(
            val goodsId: String
        ) : Navigation
        data class AdultRequest(
            val goodsId: String
        ) : Navigation
        data class ToOutOfStock(
            val goodsId: String,
            val title: String
        ) : Navigation
        data class CustomQtyOnboardingShow(
            val param: CustomQtyOnboardingParams
        ) : Navigation
    }

    sealed interface GoodsOperation : CommentsAllIntent {
        data class StartWithStampsCheck(
            val operation: GoodsOperationUtils.Operation
        ) : GoodsOperation
    }

    /**
     * State carries a visibility flag, while Sort and SwipedToHidden carry no data.
     */
    sealed interface BottomSheet : CommentsAllIntent {
        data object Sort : BottomSheet
        data class State(
            val isShow: Boolean
        ) : BottomSheet
        data object SwipedToHidden : BottomSheet
    }
}

/*
 * Holds the home screen's whole state as one immutable value. It gathers sub-states for receive
 * methods, user, notifications, orders, game, goals, onboarding, reviews, popups, overlays and CMS
 * hosting. As a data class it is changed by making a copy with new values. Its generated equals,
 * hashCode and copy cover every constructor property, while toString is written out by hand.
 */
package com.torletor.platform.main.home.mvi.states

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.goals.state.AvailableGoalState
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.main.android.viewstate.RatingStarsData
import com.torletor.platform.main.home.mvi.HomeExperiments
import com.torletor.platform.overlay.orchestrator.OverlayQueueState
import com.torletor.platform.view.state.LifecycleState

/**
 * No property has a default, so each construction must pass every value; error, bottomSheetMode,
 * customSearchHint and scrollToRelationId are the only nullable ones. receiveMethodsState and
 * bottomSheetDeliveryMissionsState share the ReceiveMethodsState type, so passing them in swapped
 * order still compiles. The two Int request ids take part in equality, so a copy that changes only
 * one id is still unequal to the state it came from.
 */
data class HomeState(
    val receiveMethodsState: ReceiveMethodsState,
    val error: BaseError?,
    val userState: UserState,
    val notificationsState: NotificationsState,
    val ordersState: OrdersState,
    val gameState: GameState,
    val availableGoalState: AvailableGoalState,
    val bottomSheetDeliveryMissionsState: ReceiveMethodsState,
    val bottomSheetMode: BottomSheetMode?,
    val isShownOnBoardingProfile: Boolean,
    val isShownOnBoardingVoiceSearchAi: Boolean,
    val onBoardingInShopState: OnBoardingInShopState,
    val lifecycleState: LifecycleState,
    val experiments: HomeExperiments,
    val reviewableItems: List<Goods>,
    val isReviewableItemsHidden: Boolean,
    val scheduledReviewableItemsLoad: Boolean,
    val scheduledReviewableItemsSource: ReviewSource,
    val ratingStarsData: RatingStarsData,
    val popupState: PopupState,
    val overlayCandidateStorage: OverlayCandidateStorage,
    val customSearchHint: String?,
    val needScrollToTop: Boolean,
    val scrollToRelationId: Int?,
    val cmsHostState: CmsHostHomeState,
    val cmsStructureForceReloadRequestId: Int,
    val cmsHostRefreshOnScreenResumeRequestId: Int,
    val externalOverlaysState: ExternalOverlaysState,
    val overlayQueueState: OverlayQueueState
) {
    /**
     * Lists the properties in declaration order, plus an isBottomSheetEditingShown entry that
     * always reads false and has no backing property. Because this replaces the generated
     * toString, it must be edited whenever a constructor property is added or removed.
     */
    override fun toString(): String =
        "HomeState(" +
            "receiveMethodsState=$receiveMethodsState, " +
            "error=$error, " +
            "userState=$userState, " +
            "notificationsState=$notificationsState, " +
            "ordersState=$ordersState, " +
            "gameState=$gameState, " +
            "availableGoalState=$availableGoalState, " +
            "bottomSheetDeliveryMissionsState=$bottomSheetDeliveryMissionsState, " +
            "bottomSheetMode=$bottomSheetMode, " +
            "isBottomSheetEditingShown=${false}, " +
            "isShownOnBoardingProfile=$isShownOnBoardingProfile, " +
            "isShownOnBoardingVoiceSearchAi=$isShownOnBoardingVoiceSearchAi, " +
            "onBoardingInShopState=$onBoardingInShopState, " +
            "lifecycleState=$lifecycleState, " +
            "experiments=$experiments, " +
            "reviewableItems=$reviewableItems, " +
            "isReviewableItemsHidden=$isReviewableItemsHidden, " +
            "scheduledReviewableItemsLoad=$scheduledReviewableItemsLoad, " +
            "scheduledReviewableItemsSource=$scheduledReviewableItemsSource, " +
            "ratingStarsData=$ratingStarsData, " +
            "popupState=$popupState, " +
            "overlayCandidateStorage=$overlayCandidateStorage, " +
            "customSearchHint=$customSearchHint, " +
            "needScrollToTop=$needScrollToTop, " +
            "scrollToRelationId=$scrollToRelationId, " +
            "cmsHostState=$cmsHostState, " +
            "cmsStructureForceReloadRequestId=$cmsStructureForceReloadRequestId, " +
            "cmsHostRefreshOnScreenResumeRequestId=$cmsHostRefreshOnScreenResumeRequestId, " +
            "externalOverlaysState=$externalOverlaysState, " +
            "overlayQueueState=$overlayQueueState" +
            ")"
}

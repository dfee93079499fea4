/*
 * Stages of a flow, from idle through waiting on auth, registration or a categories result, to
 * refreshing the widget and finished. Only the categories wait carries data: two refresh flags,
 * with refreshOnChanged defaulting to true.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories

sealed interface FavoriteCategoriesFlowStage {

    data object Idle : FavoriteCategoriesFlowStage

    data object WaitingAuthCompletion : FavoriteCategoriesFlowStage

    data object WaitingRegistrationCompletion : FavoriteCategoriesFlowStage

    data class WaitingCategoriesResult(
        val refreshOnCancel: Boolean,
        val refreshOnChanged: Boolean = true,
    ) : FavoriteCategoriesFlowStage

    data object RefreshingWidget : FavoriteCategoriesFlowStage

    data object Finished : FavoriteCategoriesFlowStage
}

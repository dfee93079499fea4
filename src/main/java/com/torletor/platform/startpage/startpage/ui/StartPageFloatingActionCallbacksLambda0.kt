/*
 * Builds the no-argument callback run when the start page floating action is shown, choosing the
 * analytics effect from the floating action's type; any type not listed sends nothing.
 */
package com.torletor.platform.startpage.startpage.ui

import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionType
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

// Reports the analytics event matching the floating action that has been shown.
fun floatingActionShownCallback(
    state: FloatingActionViewState,
    onEffect: (StartPageEffect) -> Unit,
): () -> Unit = {
        when (val floatingAction = state.floatingActionType) {
            is FloatingActionType.AvailableDiscounts -> {
                // Only an isAuthorized of exactly true counts as authorized, so null is reported
                // as not authorized.
                onEffect(
                    StartPageEffect.Analytic.AvailableDiscountShown(
                        state.isAuthorized == true,
                        floatingAction.primaryContent.title,
                    )
                )
            }

            is FloatingActionType.OrderStatus -> onEffect(StartPageEffect.Analytic.OrderStatusShown())

            is FloatingActionType.ReviewableItems -> {
                // The review source is always the start page here.
                onEffect(StartPageEffect.Analytic.ReviewableItemsWidgetShown(ReviewSource.START_PAGE))
            }

            else -> Unit
        }
    }

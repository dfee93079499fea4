/*
 * Shows the latest-orders status widget for one CMS widget instance. It resolves an API component
 * from the Application, builds a view model keyed by the instance id and collects that model's
 * view-state flow. Only the Content state draws anything, while Loading and Hidden draw nothing.
 * Lifecycle changes, analytics and every card action go back to the view model as effects through
 * one callback.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.helpers.android.LocalFullVisibilityBlockers
import com.torletor.platform.helpers.android.LocalFullVisibilityTrackingEnabled
import com.torletor.platform.main.android.ui.orderstatuswidget.OrderStatusWidgetContent
import com.torletor.platform.main.android.ui.orderstatuswidget.OrderStatusWidgetViewState
import com.torletor.platform.view.state.android.LifecycleObserver

@Composable
fun CmsStatusOfLatestOrdersWidget(
    modifier: Modifier = Modifier,
    id: CmsWidgetInstanceId,
) {
    // The cast throws a ClassCastException if the application context is not an Application.
    val application = LocalContext.current.applicationContext as Application
    val api = remember(application) {
        application.getComponent(CmsStatusOfLatestOrdersWidgetApi::class.java)
    }
    val context = LocalCmsScreenContext.current
    // The factory is used only when no view model exists yet for this key, so an existing view
    // model is returned unchanged even if the screen context has changed.
    val factory = remember(api, id, context) {
        CmsStatusOfLatestOrdersWidgetViewModelFactory(api.statusOfLatestOrdersWidgetComponent, id, context)
    }
    // Keying by id.value gives each widget instance on the same screen its own view model in the
    // shared store owner, instead of one view model per class.
    val viewModel = viewModel<CmsStatusOfLatestOrdersWidgetViewModel>(key = id.value, factory = factory)
    // Remembering the bound reference keeps one callback instance per view model, so the lambdas
    // handed down stay stable across recompositions.
    val onEffect = remember(viewModel) { viewModel::effect }

    val viewState by viewModel.viewStateFlow.collectAsState()

    LifecycleObserver { onEffect(CmsStatusOfLatestOrdersWidgetEffect.LifecycleChanged(it)) }

    when (val v = viewState) {
        is CmsBaseWidgetViewState.Loading -> Unit
        is CmsBaseWidgetViewState.Hidden -> Unit
        is CmsBaseWidgetViewState.Content -> StatusOfLatestOrdersContent(
            state = v.contentViewState as OrderStatusWidgetViewState,
            modifier = modifier,
            handleEffect = onEffect,
        )
    }
}

@Composable
fun StatusOfLatestOrdersContent(
    state: OrderStatusWidgetViewState,
    modifier: Modifier,
    handleEffect: (CmsStatusOfLatestOrdersWidgetEffect) -> Unit
) {
    // Keyed on Unit, this sends Shown once each time the content enters composition, for example
    // when the state moves from Loading to Content, and not on recompositions.
    LaunchedEffect(Unit) {
        handleEffect(CmsStatusOfLatestOrdersWidgetEffect.Analytics.Shown)
    }

    // Clicks are ignored while tracking is off or any full-visibility blocker is shown
    val fullVisibilityBlockers = LocalFullVisibilityBlockers.current
    val disableAutoTrackedClicks = !LocalFullVisibilityTrackingEnabled.current ||
        fullVisibilityBlockers.any { it.visible }

    OrderStatusWidgetContent(
        modifier = modifier.testTag("StatusOfLatestOrdersWidgetContent"),
        items = state.cards,
        onCardClick = { cardId ->
            if (!disableAutoTrackedClicks) {
                // A single card click emits the analytics effect first and then the interaction
                // effect.
                handleEffect(CmsStatusOfLatestOrdersWidgetEffect.Analytics.CardPressed)
                handleEffect(CmsStatusOfLatestOrdersWidgetEffect.Interaction.CardClick(cardId))
            }
        },
        onActionClick = { cardId, code ->
            handleEffect(CmsStatusOfLatestOrdersWidgetEffect.Interaction.ButtonClick(cardId, code))
        },
        onRatingSelected = { cardId, rate ->
            if (!disableAutoTrackedClicks) {
                // Rating selection is gated like card clicks, while action-button, close, dismiss
                // and viewed callbacks always reach the view model.
                handleEffect(CmsStatusOfLatestOrdersWidgetEffect.Interaction.StarSelected(cardId, rate))
            }
        },
        onClose = { handleEffect(CmsStatusOfLatestOrdersWidgetEffect.Interaction.CloseClick(it)) },
        onDismissed = {
            handleEffect(CmsStatusOfLatestOrdersWidgetEffect.Interaction.CardFullyVisible(it))
        },
        onCardViewed = {
            handleEffect(CmsStatusOfLatestOrdersWidgetEffect.Interaction.CardViewed(it))
        }
    )
}

/*
 * Renders a screen of suggested goods from the view model's state flow, which is mapped into a
 * view state once per new state. While loading or while a fallback is in progress it shows a
 * loading placeholder; otherwise it shows a toolbar, a goods listing and a checkout button. User
 * and list events go back to the view model as ForgottenItemsEffect values: lifecycle changes,
 * next-page loads, scrolling to the bottom, visible-goods analytics and the checkout click. Some
 * effects go through viewModel.effect and others through viewModel.interactor.effect.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.forgottenitems.ForgottenItemsViewModel
import com.torletor.platform.forgottenitems.createPreviewClickListener
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.listing.android.GoodsListing
import com.torletor.platform.listing.android.ItemsListeners
import com.torletor.platform.listing.android.ListStateLaunchedEffectListeners
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.platform.listing.android.VisibleItemsAnalyticsLaunchedEffect
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool
import kotlinx.coroutines.delay

// Компонент нижней кнопки
@Composable
fun ForgottenItemsCheckoutButton(
    isPrimary: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit
) {
    // Background comes before navigationBarsPadding, so the bar's color also fills the system
    // navigation bar inset, and the inner padding applies only to the button.
    Box(
        Modifier.fillMaxWidth()
            .background(LocalAppColors.current.backgroundPrimary, RectangleShape)
            .navigationBarsPadding()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
    ) {
        // Only the button style changes; the text, loading flag and click handler are the same in
        // both branches.
        if (isPrimary) {
            Buttons.PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = "К оформлению",
                isLoading = isLoading,
                onClick = onClick,
            )
        } else {
            Buttons.SecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = "К оформлению",
                isLoading = isLoading,
                onClick = onClick,
            )
        }
    }
}

@Composable
internal fun ForgottenItemsScreenContent(viewModel: ForgottenItemsViewModel) {

    // Each lifecycle change is forwarded to the interactor; on PAUSED, visible-goods analytics are
    // also flushed through the view model.
    LifecycleObserver { lifecycleState ->
        viewModel.interactor.effect(ForgottenItemsEffect.LifecycleChanged(lifecycleState))
        // На событие бэкгрунтинга экрана шлем аналитику просмотренных исходных товаров
        if (lifecycleState == LifecycleState.PAUSED) {
            viewModel.effect(ForgottenItemsEffect.SendVisibleItemsAnalytics)
        }
    }

    UIKitTheme(false) {
        DefaultApplicationBackground {
            // collectAsState recomposes this block on every new emission of stateFlow.
            val state by viewModel.stateFlow.collectAsState()
            // The mapper reruns only when the new state differs by equality from the previous one;
            // otherwise the cached view state is reused.
            val viewState = remember(state) { viewModel.stateToViewStateMapper(state) }
            val context = LocalContext.current
            val listState = rememberLazyListState()
            // Created once per composition with the current context and shared with the preview
            // click listener.
            val playerPool = remember { PlayerPool(context) }

            // Not remembered, so the default painters are created again on each recomposition and
            // passed to GoodsListing.
            val painters = MaxiVerticalProductPreviewPainters.createDefault()

            val listingViewState = viewState.listingViewState
            // Bound references to the same function on the same view model compare equal, so the
            // remember calls keyed on effect keep their lambdas across recompositions.
            val effect: (ForgottenItemsEffect) -> Unit = viewModel::effect
            // Requests the next page when the listing asks for more items.
            val itemsListListeners = remember(effect) {
                { effect(ForgottenItemsEffect.LoadNextPage) }
            }

            val itemsListeners = ItemsListeners(itemsListListeners)

            // A remembered no-op, so the init listener keeps the same identity across
            // recompositions.
            val initListener = remember { {} }

            val selectableItemsListener = remember(effect) {
                { effect(ForgottenItemsEffect.Items.ScrolledToBottom) }
            }

            // Arguments are positional: the no-op init listener first, then the scrolled-to-bottom
            // listener.
            val listStateLaunchedEffectListeners =
                ListStateLaunchedEffectListeners(initListener, selectableItemsListener)

            // Preview clicks are routed through effect, and the player pool is used for video
            // previews.
            val preview = createPreviewClickListener(effect, playerPool)

            // Chips are disabled and loyalty points are not supported here; recommendations and
            // delivery type come from the listing view state, and the adult flag comes from the
            // screen view state.
            val listingViewStateWithListeners = ListingViewStateWithListeners.Items(
                viewState = listingViewState,
                listingRecommendationsViewState = listingViewState.listingRecommendationsViewState,
                chipsViewState = null,
                listeners = itemsListeners,
                productPreviewListeners = preview,
                listStateLaunchedEffectListeners = listStateLaunchedEffectListeners,
                isAdult = viewState.isAdult,
                deliveryType = listingViewState.deliveryType,
                supportsLoyaltyPoints = false
            )

            // Логика показа загрузки
            val isSkeletonLoading =
                viewState.isLoading || viewState.isFallbackInProgress

            // A change in either key cancels the running block and starts it again. For example,
            // when isLoading goes from true to false, analytics are sent only if neither key
            // changes again within the next 400 ms.
            LaunchedEffect(viewState.isLoading, listingViewStateWithListeners) {
                if (!viewState.isLoading && listingViewStateWithListeners is ListingViewStateWithListeners.Items) {
                    delay(400)
                    viewModel.effect(ForgottenItemsEffect.SendVisibleItemsAnalytics)
                }
            }

            val contentModifier = Modifier.fillMaxSize()
            // The placeholder also covers isFallbackInProgress, so the listing stays hidden until
            // both flags are false; its close action uses the same onBack as the toolbar.
            if (isSkeletonLoading) {
                ForgottenItemsLoadingContent(
                    modifier = contentModifier,
                    onClose = viewModel::onBack
                )
            } else {
                // Toolbar on top, a Box with weight(1f) taking the remaining height, and the
                // checkout button pinned below it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(LocalAppColors.current.backgroundPrimary, RectangleShape),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Тулбар с кнопкой назад
                    LentaAppBar(
                        title = "Подобрали для вас",
                        navigationAction = NavigationAction.Back(viewModel::onBack)
                    )
                    // Контент списка
                    Box(modifier = Modifier.weight(1f)) {
                        // The analytics effect and GoodsListing share listState, so visibility is
                        // measured on the same scroll position the user sees; it reports goods
                        // lists and single-sku events through the interactor.
                        when (listingViewStateWithListeners) {
                            is ListingViewStateWithListeners.Items -> {
                                // Обработчики видимых товаров для аналитики
                                VisibleItemsAnalyticsLaunchedEffect(
                                    list = listingViewStateWithListeners.viewState.itemsRows,
                                    state = listState,
                                    logEvent = { visibleGoods ->
                                        viewModel.interactor.effect(ForgottenItemsEffect.Items.GoodsVisible(visibleGoods))
                                    },
                                    logFdEvent = { sku: String ->
                                        viewModel.interactor.effect(ForgottenItemsEffect.Items.FdGoodsVisible(sku))
                                    }
                                )
                                // The transition state is remembered and starts at true, so the
                                // listing starts in its visible state instead of animating in.
                                GoodsListing(
                                    listeners = listingViewStateWithListeners,
                                    listState = listState,
                                    transitionState = remember { MutableTransitionState(true) },
                                    painters = painters,
                                    color = LocalAppColors.current.backgroundPrimary
                                )
                            }
                            else -> {  }
                        }
                    }
                    // Кнопка оформления
                    if (!isSkeletonLoading) {
                        // The button is filled once something has been added from the selection.
                        // On click, the analytics event is sent before the checkout action.
                        ForgottenItemsCheckoutButton(
                            isPrimary = viewState.hasAddedFromSelection,
                            isLoading = viewState.isCheckoutLoading,
                            onClick = {
                                // аналитика
                                viewModel.effect(ForgottenItemsEffect.Analytics.PressCheckoutButton)
                                // действие экрана
                                viewModel.effect(ForgottenItemsEffect.CheckoutButtonClick)
                            }
                        )
                    }
                }
            }
        }
    }
}

/*
 * Renders the subscription details screen in Compose from the view model's state flow. It draws an
 * app bar above a lazily built list of goods categories, a bottom action button overlaid on that
 * list, an optional loading indicator and a detailed-conditions bottom sheet. Clicks, back presses
 * and sheet closes are not applied locally: each is sent to the view model as a store effect, and
 * the screen changes only when a new state arrives. The list's bottom padding is chosen from the
 * same two state fields that pick the button variant, so the two choices must stay in step.
 */
package lansatec.subscriptions.subscriptiondetails.view

import lansatec.subscriptions.dialogs.DetailedConditionsDialogBottomSheet
import lansatec.subscriptions.subscriptiondetails.SubscribeButtonType
import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsViewModel
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore
import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewState.ScreenContentType
import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewState.SubscribeButton
import lansatec.subscriptions.subscriptiondetails.view.content.LoadingIndicator
import lansatec.subscriptions.subscriptiondetails.view.content.NewAppBar
import lansatec.subscriptions.subscriptiondetails.view.content.OnlineNotActivatedPrice
import lansatec.subscriptions.subscriptiondetails.view.content.columncontent.goodsCategoriesContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons

/**
 * Draws the button at the bottom center of the caller's Box, which is why it is a BoxScope
 * extension. On click, each button type maps to one navigation effect, and EMPTY does nothing.
 */
@Composable
fun BoxScope.ActionButton(button: SubscribeButton, model: SubscriptionDetailsViewModel) {
    Buttons.PrimaryButton(
        text = button.text,
        modifier = Modifier.align(Alignment.BottomCenter).padding(all = LocalAppDimens.current.largeSpacing),
        onClick = {
            when (button.type) {
                SubscribeButtonType.PURCHASE -> {
                    model.effect(
                        SubscriptionDetailsStore.Effect.Navigation.ToPurchase,
                    )
                }

                SubscribeButtonType.PROLONGATION -> {
                    model.effect(
                        SubscriptionDetailsStore.Effect.Navigation.ToAutoProlongation,
                    )
                }

                SubscribeButtonType.MANAGE -> {
                    model.effect(
                        SubscriptionDetailsStore.Effect.Navigation.ToManage,
                    )
                }

                // EMPTY is a no-op here, and SubscriptionDetailsContent never draws this button
                // for EMPTY in the first place.
                SubscribeButtonType.EMPTY -> {}
            }
        },
    )
}

/**
 * Variant for ONLINE_NOT_ACTIVATED content that stacks the price text above the button in one
 * column aligned to the bottom. The outer Box pads only its top edge, and the button keeps its own
 * padding on all sides.
 */
@Composable
fun BoxScope.ActionButtonWithPrice(
    priceText: String,
    button: SubscribeButton,
    model: SubscriptionDetailsViewModel,
) {
    Box(
        Modifier.align(Alignment.BottomCenter).padding(top = LocalAppDimens.current.largeSpacing),
        Alignment.TopStart,
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            OnlineNotActivatedPrice(priceText)
            Buttons.PrimaryButton(
                text = button.text,
                modifier = Modifier.padding(all = LocalAppDimens.current.largeSpacing),
                onClick = {
                    when (button.type) {
                        // Uses the same type-to-effect mapping as ActionButton, except that EMPTY
                        // falls into the else branch. A new button type has to be added to both
                        // when blocks.
                        SubscribeButtonType.PURCHASE -> {
                            model.effect(
                                SubscriptionDetailsStore.Effect.Navigation.ToPurchase,
                            )
                        }

                        SubscribeButtonType.PROLONGATION -> {
                            model.effect(
                                SubscriptionDetailsStore.Effect.Navigation.ToAutoProlongation,
                            )
                        }

                        SubscribeButtonType.MANAGE -> {
                            model.effect(
                                SubscriptionDetailsStore.Effect.Navigation.ToManage,
                            )
                        }

                        else -> {}
                    }
                },
            )
        }
    }
}

@Composable
fun SubscriptionDetailsContent(model: SubscriptionDetailsViewModel) {
    UIKitTheme {
        DefaultApplicationBackground {
            // Every emission of viewState recomposes the whole screen with the new state.
            val state by model.viewState.collectAsState()
            // The sheet starts hidden. Because confirmValueChange rejects HalfExpanded, a drag can
            // only settle the sheet fully expanded or hidden.
            val sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                confirmValueChange = { newValue ->
                    newValue != ModalBottomSheetValue.HalfExpanded
                },
            )

            // Back closes the conditions sheet if it is showing and otherwise asks for back
            // navigation. It reads whichever state the last recomposition captured.
            LifecycleFixedBackHandler {
                if (state.isShowDetailedConditionsBottomSheet) {
                    model.effect(SubscriptionDetailsStore.Effect.DetailedConditionsBottomSheet.Hide)
                } else {
                    model.effect(SubscriptionDetailsStore.Effect.Navigation.Back)
                }
            }

            Box(
                Modifier.fillMaxSize(),
                Alignment.TopStart,
            ) {
                Column(
                    // Leaves room at the bottom for the action button overlay.
                    Modifier.fillMaxSize().padding(
                        bottom = if (state.subscribeButton.type == SubscribeButtonType.EMPTY) {
                            // When no button is drawn, no space is reserved for it.
                            0.dp
                        } else if (state.contentType == ScreenContentType.ONLINE_NOT_ACTIVATED) {
                            // Example: a PURCHASE button on ONLINE_NOT_ACTIVATED content reserves
                            // 142.dp for the price and button together.
                            142.dp
                        } else {
                            // Any other content type with a non-EMPTY button reserves 76.dp for
                            // the button alone.
                            76.dp
                        },
                    ),
                    verticalArrangement = Arrangement.Top,
                ) {
                    NewAppBar(
                        viewModel = model,
                        appBar = state.appBar,
                    )
                    // Fills the height left below the app bar. Its items come from
                    // goodsCategoriesContent, a LazyListScope extension that reads the same state.
                    LazyColumn(
                        Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(vertical = LocalAppDimens.current.mediumSpacing),
                    ) {
                        goodsCategoriesContent(model = model, viewState = state)
                    }
                }
                // Uses the same EMPTY check and content type as the padding above, so the reserved
                // space matches the button variant drawn.
                if (state.subscribeButton.type != SubscribeButtonType.EMPTY) {
                    when (state.contentType) {
                        ScreenContentType.ONLINE_NOT_ACTIVATED -> {
                            ActionButtonWithPrice(
                                priceText = state.price,
                                button = state.subscribeButton,
                                model = model,
                            )
                        }

                        else -> {
                            ActionButton(button = state.subscribeButton, model = model)
                        }
                    }
                }
                // Composed after the list and the button, so within the Box it is drawn over both
                // while the offer loads.
                if (state.offer.isLoading) {
                    LoadingIndicator()
                }
                // The sheet is always composed, and isShowDetailedConditionsBottomSheet decides
                // whether it shows. Link clicks go through model.interactor rather than
                // model.effect, while closing sends the same Hide effect that a back press sends.
                DetailedConditionsDialogBottomSheet(
                    bottomSheetState = sheetState,
                    bottomSheetIsShow = state.isShowDetailedConditionsBottomSheet,
                    detailedMetadata = state.termsUrl,
                    onLinkClick = { link ->
                        model.interactor.effect(SubscriptionDetailsStore.Effect.Navigation.ToWebView(link))
                    },
                    onClose = {
                        model.effect(SubscriptionDetailsStore.Effect.DetailedConditionsBottomSheet.Hide)
                    },
                )
            }
        }
    }
}

/*
 * Composable screen for editing a list of subscriptions: an app bar with back and "ready" actions
 * sits above a lazy list of subscription rows. The stateful entry reads the view model's state,
 * and the stateless overload draws everything from that state alone. Every user action leaves the
 * screen as a SubscriptionEditListEffect passed to the single intent callback. The screen's only
 * remembered values are a coroutine scope for the back handler and a double-click checker shared
 * by the list rows.
 */
package com.torletor.platform.lentapay.subscriptioneditlist.content

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.payment.types.content.DrawSubscription
import com.torletor.platform.lentapay.subscriptioneditlist.SubscriptionEditListViewModel
import com.torletor.platform.lentapay.subscriptioneditlist.SubscriptionEditListViewState
import com.torletor.platform.lentapay.subscriptioneditlist.mvi.SubscriptionEditListEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.rememberDoubleClickChecker
import kotlinx.coroutines.launch

@Composable
fun SubscriptionEditListScreenContent(model: SubscriptionEditListViewModel) {
    // Stateful overload: it collects the view model's state and forwards it with the interactor's effect to
    // the stateless overload below.
    val state by model.stateFlow.collectAsState()
    SubscriptionEditListScreenContent(state = state, intent = model.interactor::effect)
}

/**
 * Takes the state and the callback as plain parameters, so it can be driven with any state and any
 * effect handler without a view model.
 */
@Composable
fun SubscriptionEditListScreenContent(
    state: SubscriptionEditListViewState,
    intent: (SubscriptionEditListEffect) -> Unit
) {
    UIKitTheme {
        DefaultApplicationBackground {

            val scope = rememberCoroutineScope()
            // Catches the system back gesture and sends the same Back effect as the app bar arrow,
            // so both exits reach the interactor the same way; only this path sends it from a
            // launched coroutine.
            BackHandler {
                scope.launch {
                    intent(SubscriptionEditListEffect.Navigation.Back)
                }
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                CustomTitleAppBar(
                    title = {
                    },
                    navigationAction = NavigationAction.Back(onBackClick = {
                        intent(SubscriptionEditListEffect.Navigation.Back)
                    }),
                    actions = {
                        Texts.FootnoteSemiBold(
                            modifier = Modifier
                                .padding(end = LocalAppDimens.current.largeSpacing)
                                .clickableWithoutIndication {
                                    // The text acts as the "ready" button without a ripple, and
                                    // the test tag below is how UI tests find it.
                                    intent(SubscriptionEditListEffect.Navigation.Ready)
                                }
                                .testTag("ReadyButton"),
                            text = stringResource(R.string.lp_lentapay_ready),
                            color = LocalAppColors.current.mainPrimary
                        )
                    },
                    showDivider = true
                )
                // Sits under the app bar in the Column, and its LazyColumn fills the space that
                // remains.
                DrawSubscriptions(state, intent)
            }
        }
    }
}

@Composable
fun DrawSubscriptions(
    state: SubscriptionEditListViewState,
    intent: (SubscriptionEditListEffect) -> Unit
) {

    // With no subscriptions the function returns before building the list, so only the app bar is
    // shown.
    if (state.subscriptions.isEmpty()) {
        return
    }

    // One checker is remembered across recompositions and shared by every row, and each row's tap
    // runs only through its proceedWith.
    val doubleClickChecker = rememberDoubleClickChecker()
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        item {
        }

        // Rows are built by index: a list of 3 subscriptions gives idx 0, 1 and 2, each read back
        // from state.subscriptions.
        items(state.subscriptions.size) { idx ->
            val subscription = state.subscriptions[idx]
            DrawSubscription(
                item = subscription,
                onClick = {
                    doubleClickChecker.proceedWith {
                        // The effect carries the tapped row's id and name, taken from the
                        // subscription captured for that index.
                        intent(
                            SubscriptionEditListEffect.Navigation.Change(subscription.id, subscription.name)
                        )
                    }
                },
            )
        }

    }
}

/*
 * Shows a modal bottom sheet that asks the user to confirm cancelling a subscription.
 * CancelSubscriptionBottomSheet collects the view model's state and passes Content to the uikit
 * sheet as its body. Content draws an image, a title and a subtitle from bottomSheetViewState,
 * plus a confirm button, and draws nothing while that state is null. The caller owns the
 * ModalBottomSheetState. Tapping close or confirm hides the sheet from a coroutine, and confirm
 * also sends an effect to the model.
 */
package lansatec.subscriptions.subscriptionmanagement.content

import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementViewModel
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore
import lansatec.subscriptions.subscriptionmanagement.viewstate.SubscriptionManagementViewState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.launch

@Composable
fun CancelSubscriptionBottomSheet(
    model: SubscriptionManagementViewModel,
    state: ModalBottomSheetState
) {
    // Reading viewState.value inside the content lambda makes the sheet body recompose whenever
    // the model emits a new bottomSheetViewState.
    val viewState = model.viewState.collectAsState()
    // The scope is needed because state.hide() suspends; the scope lives as long as this
    // composable stays in composition.
    val coroutineScope = rememberCoroutineScope()
    // The trailing Unit makes the lambda a () -> Unit instead of returning the launched Job, so it
    // fits Content's parameter type. Callers do not wait for the hide animation to finish.
    val hideBottomSheetHandler = {
        coroutineScope.launch {
            state.hide()
        }
        Unit
    }

    // The first argument is an empty string, so the uikit sheet gets no text there; everything
    // shown comes from the content lambda.
    val bottomSheetData = BottomSheetData(
        "",
        content = {
            if (viewState.value.bottomSheetViewState != null) {
                Content(
                    model = model,
                    state = viewState.value,
                    hideBottomSheetHandler = hideBottomSheetHandler
                )
            }
        }
    )

    BottomSheetUiKit(
        data = bottomSheetData,
        sheetState = state,
        onCloseClick = { hideBottomSheetHandler() }
    ) {}
}

@Composable
fun Content(
    model: SubscriptionManagementViewModel,
    state: SubscriptionManagementViewState,
    hideBottomSheetHandler: () -> Unit
) {
    // Content repeats the null guard so that it composes nothing when called with a state that has
    // no bottom sheet data.
    val bottomSheetState = state.bottomSheetViewState ?: return
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painterResource(id = R.drawable.lp_core_uikit_ic_cat_confused),
                contentDescription = null,
                modifier = Modifier.size(180.dp)
            )

            // The title is capped at two lines. Longer text is cut off rather than pushing the
            // button down.
            Texts.H3Bold(
                text = bottomSheetState.title,
                textAlign = TextAlign.Center,
                maxLines = 2,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        start = LocalAppDimens.current.largeSpacing,
                        end = LocalAppDimens.current.largeSpacing,
                        top = LocalAppDimens.current.mediumSpacing
                    )
            )

            Texts.BodyMedium(
                text = bottomSheetState.subtitle,
                color = LocalAppColors.current.textPrimary,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight()
                    .padding(
                        start = LocalAppDimens.current.largeSpacing,
                        end = LocalAppDimens.current.largeSpacing,
                        top = 10.dp
                    )

            )
        }

        // In onClick, hide is only launched, so the confirm effect reaches the model right away
        // while the sheet is still closing. isLoading is fixed at false, so this button never
        // shows a loading state.
        Buttons.PrimaryButton(
            text = stringResource(id = R.string.subscription_cancel_subscription_test2),
            isLoading = false,
            onClick = {
                hideBottomSheetHandler()
                model.effect(SubscriptionManagementStore.Effect.CancelSubscription.CancelSubscriptionConfirmClick)
            },
            modifier = Modifier
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    end = LocalAppDimens.current.largeSpacing,
                    top = 26.dp,
                    bottom = LocalAppDimens.current.mediumSpacing
                )
        )
    }
}

/*
 * Renders the checkout screen in Compose from a view model. The model's state flow is mapped
 * through stateToViewStateMapperNew into a CheckoutViewStateNew, and user actions go back as
 * CheckoutEffect values through model::effect. CheckoutScreen hands the state and the effect
 * callbacks to two composables. CheckoutScreenContent lays out a Scaffold with a step toolbar, a
 * bar of backward and forward buttons, and a body that shows either a loading skeleton or the
 * current step, with an error screen and an optional pinned checkout button over it.
 * CheckoutScreenOverlay shows a bottom sheet. Effects are sent either directly through onEffect or
 * launched in the composition's coroutine scope through onLaunchEffect.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.CheckoutViewModel
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.BottomButtonsViewState
import com.torletor.platform.cart.checkout.viewstate.CheckoutButtonViewState
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.bottomsheet.OverlayBottomSheetEffect
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.drawings.ButtonDefaults
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun CheckoutScreen(model: CheckoutViewModel) {
    // Remembered once so the same callback instance is handed down on every recomposition, instead
    // of a new bound reference each time.
    val onEffect: (CheckoutEffect) -> Unit = remember { model::effect }
    // Scope tied to this composition; coroutines launched here, including effects sent through
    // onLaunchEffect, are cancelled when the screen leaves composition.
    val composeScope = rememberCoroutineScope()
    // The mapped flow is built only once per entry into composition, using composeScope, and is
    // collected as Compose State so that each new view state recomposes readers of
    // stateViewNew.value.
    val stateViewNew = remember {
        model.stateFlow.map(
            scope = composeScope,
            mapper = model.stateToViewStateMapperNew
        )
    }.collectAsState()
    // Lifecycle events are turned into checkout effects by LifecycleEffectMapper and sent to the
    // same onEffect callback as user actions.
    LifecycleObserver(remember { LifecycleEffectMapper(onEffect) })

    // Both children read the same stateViewNew.value; the bottom-sheet overlay is emitted after
    // the content, so it is drawn above it.
    DefaultApplicationBackground(
        content = {
            CheckoutScreenContent(
                state = stateViewNew.value,
                onEffect = onEffect,
                onLaunchEffect = { effect -> composeScope.launch { onEffect(effect) } },
            )
            CheckoutScreenOverlay(
                onEffect = onEffect,
                composeScope = composeScope,
                state = stateViewNew.value
            )
        }
    )
}

/**
 * onEffect delivers an effect at once in the caller's frame, while onLaunchEffect is the
 * asynchronous path; CheckoutScreen passes a version of it that launches a coroutine for each
 * effect.
 */
@Composable
fun CheckoutScreenContent(
    state: CheckoutViewStateNew,
    onEffect: (CheckoutEffect) -> Unit,
    onLaunchEffect: (CheckoutEffect) -> Unit,
) {
    val colors = LocalAppColors.current
    // One infinitely animated shimmer color based on backgroundSecondary, created here so Toolbar
    // and the loading skeletons in Content receive the same State.
    val primaryColor = fadingInfiniteLoadingAnimationState(
        AnimationParams(colors.backgroundSecondary, EaseOutEasing, 0)
    )
    // The toolbar visibility is saved as its current Boolean state
    val visibilityState = rememberSaveable(
        saver = Saver(
            save = { it.currentState },
            restore = { MutableTransitionState(it) }
        )
    ) { MutableTransitionState(false) }
    // Hoisted here so the toolbar flag below and the step content inside Content read the same
    // scroll position.
    val scrollState = rememberScrollState()
    // Flag recomputed each time the background content below composes, then handed to Toolbar.
    val topBarHeight = remember { mutableStateOf(false) }

    // The flag is true once the body has scrolled past 50 px or when it cannot scroll at all. For
    // example, scroll 60 gives true, scroll 30 with maxValue 400 gives false, and maxValue 0 gives
    // true at any position.
    DefaultApplicationBackground(
        content = {
            topBarHeight.value = scrollState.value > 50 || scrollState.maxValue == 0

            Scaffold(
                topBar = {
                    Toolbar(
                        onEffect = onEffect,
                        state = state,
                        primaryColor = primaryColor,
                        visibilityState = visibilityState,
                        topBarHeight = topBarHeight
                    )
                },
                bottomBar = {
                    BottomNavigationButtons(
                        isBlocked = state.isLoading,
                        state = state.bottomButtonsViewState,
                        onEffect = onEffect
                    )
                }
            ) { padding ->

                Box(modifier = Modifier.padding(padding)) {
                    // The body comes first, then the error and the pinned button, so those later
                    // children of this Box draw over it.
                    Content(
                        state = state,
                        onEffect = onEffect,
                        onPaymentEffect = { paymentEffect ->
                            onLaunchEffect(CheckoutEffect.CallPaymentMethodsEffect(paymentEffect))
                        },
                        onLaunchEffect = onLaunchEffect,
                        primaryColor = primaryColor,
                        scrollState = scrollState,
                    )
                    // Emits nothing unless the view state carries a fullscreen error; when it
                    // does, it covers Content.
                    FullscreenError(
                        state = state,
                        onEffect = onEffect
                    )
                    // Both conditions are required: the pinned button appears only on the SUMMARY
                    // step and only while expPinCreateButton is set.
                    if (state.expPinCreateButton && state.currentStep == CheckoutStep.SUMMARY) {
                        PinnedCheckoutButton(state.checkoutButtonViewState, onEffect)
                    }
                }
            }
        }
    )
}

/**
 * Builds the app bar title from the step list and the saved visibility state, and sends
 * Navigation.Exit on close. The divider is shown only while visibilityState.currentState is false.
 */
@Composable
fun Toolbar(
    onEffect: (CheckoutEffect) -> Unit,
    state: CheckoutViewStateNew,
    primaryColor: State<Color>,
    visibilityState: MutableTransitionState<Boolean>,
    topBarHeight: MutableState<Boolean>
) {
    CustomTitleAppBar(
        title = {
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                ProgressStepsAndTitle(
                    steps = state.steps,
                    state = visibilityState,
                    isLoading = state.isStepperLoading,
                    onEffect = onEffect,
                )
            }
        },
        navigationAction = NavigationAction.Close(
            onCloseClick = { onEffect(CheckoutEffect.Navigation.Exit) }
        ),
        showDivider = !visibilityState.currentState,
    )
}

/**
 * Chooses between a loading skeleton and the step content. While isLoading is set, the step
 * decides which skeleton is shown; otherwise the step content fills the whole area.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun Content(
    state: CheckoutViewStateNew,
    onEffect: (CheckoutEffect) -> Unit,
    onPaymentEffect: (PaymentEffect) -> Unit,
    onLaunchEffect: (CheckoutEffect) -> Unit,
    primaryColor: State<Color>,
    scrollState: ScrollState,
) {
    val currentStep = state.currentStep

    when {
        state.isLoading -> {
            when {
                // This case must come before the plain ADDRESS_AND_TIME case, or the
                // simple-skeleton flag would never be checked. For example, ADDRESS_AND_TIME with
                // the flag gives the base skeleton, ADDRESS_AND_TIME without it gives the
                // address-and-time skeleton, and any other step gives the base skeleton.
                currentStep == CheckoutStep.ADDRESS_AND_TIME &&
                    state.usesSimpleCheckoutAddressAndTimeLoadingSkeleton ->
                    BaseCheckoutLoadingState(primaryColor)

                currentStep == CheckoutStep.ADDRESS_AND_TIME -> {
                    AddressAndTimeLoadingStateContent(primaryColor)
                }
                else -> BaseCheckoutLoadingState(primaryColor)
            }
        }

        else -> {
            BoxWithConstraints(
                modifier = Modifier.fillMaxSize()
            ) {
                // CheckoutStepContent returns a function that is invoked with this
                // BoxWithConstraints scope. onFirst and onThird cast their argument to
                // CheckoutEffect and throw on any other type. onSecond routes PaymentEffect
                // through onPaymentEffect, sends CheckoutEffect straight to onEffect, and ignores
                // any other value.
                CheckoutStepContent(
                    scrollState = scrollState,
                    cvsn = state,
                    onFirst = { onEffect(it as CheckoutEffect) },
                    onSecond = {
                        when (it) {
                            is PaymentEffect -> onPaymentEffect(it)
                            is CheckoutEffect -> onEffect(it)
                        }
                    },
                    onThird = { onLaunchEffect(it as CheckoutEffect) },
                )(this)
            }
        }
    }
}

@Composable
fun FullscreenError(
    state: CheckoutViewStateNew,
    onEffect: (CheckoutEffect) -> Unit,
) {
    // The elvis return leaves the composable without emitting anything when there is no error.
    val fullscreenError = state.fullscreenError ?: return

    // Whatever the error's title and subtitle, the button always shows the cart-update label and
    // sends Refresh.
    ErrorScreen(
        title = fullscreenError.title,
        subtitle = fullscreenError.subtitle,
        buttonText = stringResource(R.string.lp_cart_update),
        showRetry = true,
        onAction = { onEffect(CheckoutEffect.Refresh) }
    )
}

/**
 * Shows the bottom sheet while bottomSheetViewState.isShow is true.
 */
@Composable
fun CheckoutScreenOverlay(
    onEffect: (CheckoutEffect) -> Unit,
    composeScope: CoroutineScope,
    state: CheckoutViewStateNew,
) {
    val focusManager = LocalFocusManager.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // rememberUpdatedState keeps the sheet content lambda reading the newest state and callback,
    // even if OverlayBottomSheetEffect holds on to an earlier copy of that lambda.
    val uiState = rememberUpdatedState(newValue = state)
    val onActionEffect = rememberUpdatedState(newValue = onEffect)

    OverlayBottomSheetEffect(state.bottomSheetViewState.isShow) {
        // Besides the sheet view state and the callback, the sheet gets the coroutine scope, the
        // focus and keyboard controllers, and the sheet state that OverlayBottomSheetEffect passes
        // as it.
        BottomSheetContent(
            state = uiState.value.bottomSheetViewState,
            effect = onActionEffect.value,
            scope = composeScope,
            focusManager = focusManager,
            keyboardController = softwareKeyboardController,
            sheetState = it,
        )
    }
}

/**
 * Returns without emitting when isButtonsVisible is false, which hides the whole bar. isBlocked is
 * the screen's isLoading flag and is passed to both navigation actions.
 */
@Composable
fun BottomNavigationButtons(
    isBlocked: Boolean,
    state: BottomButtonsViewState,
    onEffect: (CheckoutEffect) -> Unit
) {
    if (state.isButtonsVisible.not()) return
    // When this is true, both buttons take an animated shimmer color instead of their fixed one.
    val buttonComponentState = state.loadingButtonWithShimmer

    // The top corners are rounded to 20.dp only in the shadow; the fill itself is rectangular.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = LocalAppDimens.current.tabbarElevation,
                shape = RoundedCornerShape(
                    topStart = CornerSize(20.dp),
                    topEnd = CornerSize(20.dp),
                    bottomEnd = ZeroCornerSize,
                    bottomStart = ZeroCornerSize,
                ),
            )
            .background(
                shape = RectangleShape,
                color = LocalAppColors.current.backgroundPrimary
            )
            .clickable(enabled = false) { }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = LocalAppDimens.current.largeSpacing),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(
                LocalAppDimens.current.largeSpacing
            )
        ) {
            // The backward button is optional; without it, the forward button's weight of 1 makes
            // it fill the row.
            if (state.showBackwardButton) {
                // The shimmer pulses from backgroundSecondary; without shimmer the backward button
                // is transparent.
                val buttonWithShimmerColor = when {
                    buttonComponentState -> {
                        val primaryColor by fadingInfiniteLoadingAnimationState(
                            AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
                        )

                        primaryColor
                    }

                    else -> Color.Transparent
                }

                // A click first sends ButtonClick with the current step and the event button name.
                // It then builds the backward action from the state, the callback and isBlocked,
                // and invokes it at once.
                Buttons.SecondaryButton(
                    modifier = Modifier
                        .weight(1f)
                        .testTag("CheckoutTapBackwardButton"),
                    text = state.backwardButtonText,
                    color = buttonWithShimmerColor,
                    isLoading = state.isBackwardButtonLoading,
                    onClick = {
                        onEffect(
                            CheckoutEffect.ButtonClick(
                                step = state.currentStep,
                                button = state.backwardEventButtonName,
                            )
                        )
                        BackwardNavigationAction(state, onEffect, isBlocked)()
                    },
                )
            }

            // Same choice for the forward button, but based on mainPrimary in both cases, so only
            // the animation differs.
            val buttonWithShimmerColor = when {
                buttonComponentState -> {
                    val primaryColor by fadingInfiniteLoadingAnimationState(
                        AnimationParams(LocalAppColors.current.mainPrimary, EaseOutEasing, 0)
                    )

                    primaryColor
                }

                else -> LocalAppColors.current.mainPrimary
            }
            // Same click order as the backward button: ButtonClick is sent before
            // ForwardNavigationAction runs.
            Buttons.PrimaryButton(
                modifier = Modifier
                    .weight(1f)
                    .testTag("CheckoutTapForwardButton"),
                text = state.forwardButtonText,
                color = buttonWithShimmerColor,
                isLoading = state.isForwardButtonLoading,
                contentPadding = ButtonDefaults.HugeContentPadding,
                onClick = {
                    onEffect(
                        CheckoutEffect.ButtonClick(
                            step = state.currentStep,
                            button = state.forwardEventButtonName,
                        )
                    )
                    ForwardNavigationAction(state, onEffect, isBlocked)()
                },
            )
        }
    }
}

/**
 * Defined on BoxScope so it can align itself to the bottom of the Scaffold body. It draws over
 * Content with the same rounded-top shadow and background as the bottom bar.
 */
@Composable
fun BoxScope.PinnedCheckoutButton(
    state: CheckoutButtonViewState,
    onEffect: (CheckoutEffect) -> Unit
){
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .shadow(
                elevation = LocalAppDimens.current.tabbarElevation,
                shape = RoundedCornerShape(
                    topStart = CornerSize(20.dp),
                    topEnd = CornerSize(20.dp),
                    bottomEnd = ZeroCornerSize,
                    bottomStart = ZeroCornerSize,
                ),
            )
            .background(
                shape = RectangleShape,
                color = LocalAppColors.current.backgroundPrimary
            )
            .padding(all = LocalAppDimens.current.largeSpacing)
    ) {
        // TryCheckoutAction is evaluated during composition, not on click, so the handler is built
        // from the state seen at the last recomposition.
        Buttons.PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("PinnedCheckoutButton"),
            text = state.checkoutButtonText,
            isLoading = state.isLoading,
            onClick = TryCheckoutAction(state, onEffect)
        )
    }
}

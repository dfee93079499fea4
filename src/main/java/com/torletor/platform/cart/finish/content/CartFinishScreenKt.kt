/*
 * Renders the cart checkout screen in Compose. CartFinishScreen maps the model's state flow to a
 * view state and collects it, and once a value exists it draws the content and overlay layers,
 * sending user actions to the interactor as CartFinishEffect values. CartFinishScreenContent keeps
 * screen-local state: list scroll position, keyboard visibility, onboarding anchor coordinates and
 * the measured container size. It also runs one-shot scroll requests that report back with
 * "Consumed" effects. CartContent chooses between keyboard mode, which pads the scrollable block,
 * and the sticky checkout button, while helper effects hide the tab bar during inline typing and
 * restore it on disposal.
 */
package com.torletor.platform.cart.finish.content

import android.view.ViewTreeObserver
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.core.ui.scrolls.scrollEnabled
import com.torletor.platform.cart.finish.CartFinishViewModel
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.CartStickyButtonViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleOnResumeObserver
import com.torletor.platform.view.state.android.TabBarAdditionalViewLaunchedEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.bottomsheet.OverlayBottomSheetEffect
import com.torletor.uikit.components.Overlay
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.imeOverlapPadding
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState
import com.torletor.platform.view.state.android.LifecycleObserver
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

@Composable
fun CartFinishScreen(
    model: CartFinishViewModel
) {
    val stateHolderScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered without keys, so the mapped flow is built once and tied to stateHolderScope,
    // which is cancelled when this composable leaves composition.
    val viewStateFlow = remember { model.stateFlow.map(stateHolderScope, model.stateToViewStateMapper) }
    // Nullable: nothing inside the background is drawn until the mapped flow yields a view state
    // (see the let below).
    val viewState by viewStateFlow.collectAsState()
    // Remembered without keys, so children get the same lambda instances across recompositions;
    // each captures the model from the first composition.
    val onEffect: (CartFinishEffect) -> Unit = remember { { effect: CartFinishEffect -> model.dependencies.interactor.effect(effect) } }
    val onBack: () -> Unit = remember { { model.dependencies.interactor.effect(CartFinishEffect.Navigation.Back) } }
    // Captures the keyboard controller seen on first composition; a later controller would not be
    // used by this lambda.
    val onHideKeyboard: () -> Unit = remember { { keyboardController?.hide() } }
    // Lifecycle changes are forwarded through the same onEffect path, with the handler object
    // created once.
    LifecycleObserver(remember { LifecycleChangedLambda(onEffect) })
    DefaultApplicationBackground {
        viewState?.let { state ->
            CartFinishScreenContent(
                viewState = state,
                effect = onEffect,
                onBack = onBack,
                onHideKeyboard = onHideKeyboard,
            )
            // Overlay receives the same view state and callbacks as the content, so bottom sheet
            // and dialogs follow the same state snapshot.
            CartFinishScreenOverlay(
                state = state,
                onEffect = onEffect,
                onBack = onBack
            )
        }
    }
}

@Composable
fun CartFinishScreenContent(
    viewState: CartFinishViewState,
    effect: (CartFinishEffect) -> Unit,
    onBack: () -> Unit,
    onHideKeyboard: () -> Unit,
) {
    val density = LocalDensity.current
    // Converted to pixels once, from 12dp, using the density at first composition; shared by the
    // toolbar, list and sticky button.
    val toolbarDividerCornerRadius = remember {
        with(density) { CornerRadius(12.dp.toPx(), 12.dp.toPx()) }
    }
    // The enum has a single constant, so this state holds DEFAULT and the toolbar divider is
    // shown.
    val toolbarDividerState = remember { mutableStateOf(ToolbarDividerPosition.DEFAULT) }
    // Size of the outer Box, written by onSizeChanged; it is 0x0 until the first measure and is
    // passed to the onboarding delegates as their bounds.
    val packagesBlockSize = remember { mutableStateOf(IntSize(0, 0)) }
    val cartListState = rememberLazyListState()
    val cartViewState = viewState.cartViewState
    val editingOnboardViewState = viewState.editingOnboardViewState
    val fullscreenErrorParameters = viewState.fullscreenErrorParameters
    val scrollToGoodsId = cartViewState.scrollToGoodsId
    // Restarts whenever scrollToGoodsId changes, including a change to null, which returns early
    // without sending the consumed effect.
    LaunchedEffect(scrollToGoodsId) {
        // With exp_cart_background_elements on, the request is ignored here and never marked
        // consumed by this block.
        if (viewState.expCartBackgroundElements) return@LaunchedEffect
        val goodsId = viewState.cartViewState.scrollToGoodsId ?: return@LaunchedEffect
        // Suspends until an item with that key is laid out among visible items, giving up after
        // 1500 ms; on timeout no scroll happens but the request is still consumed.
        val targetIndex = withTimeoutOrNull(1500L) { cartListState.indexOfFirstToScroll(goodsId) }
        if (targetIndex != null) {
            val visibleItem = cartListState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == targetIndex }
            if (visibleItem != null) {
                // -- feature flag exp_cart_background_elements=false
                if (visibleItem.offset != 0) {
                    cartListState.scroll(MutatePriority.Default) {
                        scrollBy(visibleItem.offset.toFloat())
                    }
                }
            } else cartListState.animateScrollToItem(targetIndex)
        }
        // Sent after success and after timeout alike, so the state holder clears the request and
        // the effect does not repeat it.
        effect(CartFinishEffect.ScrollToAutoGoodsConsumed)
    }
    val scrollToReceivingMethod = viewState.scrollToReceivingMethod
    // Keyed on the Boolean, so it runs on each true/false change but only acts when the flag is
    // true.
    LaunchedEffect(scrollToReceivingMethod) {
        if (!viewState.scrollToReceivingMethod) return@LaunchedEffect
        // When the list is already at the top there is nothing to scroll, and the request is still
        // consumed.
        if (cartListState.canScrollBackward) {
            val receivingMethodKey = if (viewState.expCartBackgroundElements) "CART_HEADER_SECTION_KEY" else "CART_COMMENT_BLOCK_KEY"
            // Looks only among visible items; if the keyed item is not visible, it falls back to
            // index 0 when the list has items, and to no scroll when it is empty. E.g. key visible
            // at index 3 gives 3; key not visible with 20 items gives 0.
            val index = cartListState.layoutInfo.visibleItemsInfo.firstOrNull { (it.key as? String) == receivingMethodKey }?.index
                ?: cartListState.layoutInfo.totalItemsCount.takeIf { it > 0 }?.let { 0 }
            index?.let { cartListState.animateScrollToItem(index) }
        }
        effect(CartFinishEffect.ScrollToReceivingMethodConsumed)
    }
    // Anchor coordinates for the editing onboarding, handed to the list, sticky button and
    // onboarding delegate; null until set.
    val quantityMenuCoordinatesState = remember { mutableStateOf<OnboardEditingCartFinishComposeState?>(null) }
    val limitsBlockCoordinatesState = remember { mutableStateOf<OnboardEditingCartFinishComposeState?>(null) }
    // Position of the share action in the toolbar, read by the share-cart onboarding.
    val shareButtonState = remember { mutableStateOf<ShareButtonComposeState?>(null) }
    val view = LocalView.current
    val isImeVisible = remember { mutableStateOf(false) }
    val windowInfo = LocalWindowInfo.current
    // Tracks whether the software keyboard is currently shown over this view
    DisposableEffect(windowInfo) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            isImeVisible.value = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    val isImeVisibleState = rememberUpdatedState(isImeVisible.value)
    val isBottomSheetShown = viewState.bottomSheetViewState.isShow
    val imeVisible = isImeVisibleState.value
    // Remembers whether the keyboard was up while the bottom sheet was shown.
    val isBottomSheetWithCapturedInputPrev = remember { mutableStateOf(false) }
    // Runs after each applied composition, so its write is seen on the next composition. Sheet
    // shown: copy the keyboard flag. Sheet hidden with keyboard down: reset. Sheet hidden with
    // keyboard up: keep the previous value.
    SideEffect {
        if (isBottomSheetShown) {
            isBottomSheetWithCapturedInputPrev.value = imeVisible
        } else if (!imeVisible) {
            isBottomSheetWithCapturedInputPrev.value = false
        }
    }
    // E.g. the sheet closes while its keyboard is still up: the previous value stays true, so
    // focus stays true until the keyboard hides, and CartContent does not enter keyboard mode nor
    // is the tab bar hidden for that keyboard.
    val isSomeViewHasFocus = isBottomSheetShown || (isBottomSheetWithCapturedInputPrev.value && imeVisible)
    CartFinishImeTabBarVisibilityEffect(
        isImeVisible = isImeVisibleState.value,
        isBottomSheetShown = isBottomSheetShown,
        isSomeViewHasFocus = isSomeViewHasFocus,
        effect = effect,
    )
    val dynamicTitleVisible = remember { mutableStateOf(false) }
    // The collapsed title is driven by scrolling only with the scroll-mode flag on and a non-empty
    // cart; otherwise it is forced to false.
    CartDynamicNavbarTitleLaunchedEffect(
        listState = cartListState,
        enabled = viewState.expCartScrollMode && !cartViewState.isEmptyCartShowing,
        isVisibleLimitsBlock = viewState.isVisibleLimitsBlock,
        onCollapsedChanged = { dynamicTitleVisible.value = it },
    )
    // Remembered so onSizeChanged gets a stable callback and the modifier is not rebuilt each
    // recomposition.
    val onTopContentMeasured = remember {
        { coordinates: IntSize ->
            packagesBlockSize.value = coordinates
        }
    }
    Box(
        modifier = Modifier.onSizeChanged(onTopContentMeasured)
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Toolbar(
                state = viewState,
                onEffect = effect,
                toolbarDividerState = toolbarDividerState,
                shareButtonState = shareButtonState,
                toolbarDividerCornerRadius = toolbarDividerCornerRadius,
                isTitleVisible = dynamicTitleVisible.value
            )
            CartContent(
                toolbarDividerCornerRadius = toolbarDividerCornerRadius,
                state = viewState,
                quantityMenuCoordinatesState = quantityMenuCoordinatesState,
                limitsBlockCoordinatesState = limitsBlockCoordinatesState,
                onEffect = effect,
                onHideKeyboard = onHideKeyboard,
                lazyListState = cartListState,
                isImeVisible = isImeVisibleState.value,
                isSomeViewHasFocus = isSomeViewHasFocus
            )
        }
        if (viewState.isFullscreenOverlayShown) {
            Overlay(0f, false)
        }
        // The fullscreen error state and the parameterised ErrorScreen below are independent, so
        // both can be composed at once.
        FullscreenErrorState(viewState.fullscreenError, effect)
        if (fullscreenErrorParameters != null) {
            // The retry button sends RepeatLastFailedEffect rather than a specific action, leaving
            // the choice of what to rerun to the state holder.
            ErrorScreen(
                title = fullscreenErrorParameters.errorTitle,
                subtitle = fullscreenErrorParameters.errorSubtitle,
                buttonText = fullscreenErrorParameters.buttonText,
                isLoading = fullscreenErrorParameters.isLoading,
                onAction = { effect(CartFinishEffect.RepeatLastFailedEffect) }
            )
        }
        if (editingOnboardViewState.isNeedToShowOnBoarding) {
            // Shown only while the onboarding flag is set; it reads the anchor states and
            // container size filled in during layout.
            OnboardingEditingDelegate(
                state = editingOnboardViewState,
                onEffect = effect,
                limitsBlockComposeState = limitsBlockCoordinatesState,
                doneButtonComposeState = quantityMenuCoordinatesState,
                boundsSize = packagesBlockSize,
                compact =
                viewState.cartStickyButtonViewState.body is CartStickyButtonViewState.Body.CartUnpinned
            )
        }
        val shareCartOnboardViewState = viewState.shareCartOnboardViewState
        if (shareCartOnboardViewState.visible) {
            ShareCartOnboardingDelegate(
                state = shareCartOnboardViewState,
                shareButtonState = shareButtonState,
                containerSize = packagesBlockSize,
                onEffect = effect,
            )
        }
    }
    // Each resume asks the state holder to reconcile the view with current data.
    LifecycleOnResumeObserver(onResume = { effect(CartFinishEffect.ReconcileViewRequested) })
    // The keyboard is hidden before the back effect is sent.
    LifecycleFixedBackHandler(
        onBack = {
            onHideKeyboard()
            onBack()
        }
    )
    // Elevation is shown only when the cart has a details button and is not showing the empty
    // state.
    val tabBarForceGonePredicate = !cartViewState.hasDetailsButton || cartViewState.isEmptyCartShowing
    TabBarAdditionalViewLaunchedEffect(
        isElevationVisible = !tabBarForceGonePredicate,
        onElevationVisibilityChanged = { effect(CartFinishEffect.ChangeTabBarElevationVisibility(it)) }
    )
}

@Composable
fun CartContent(
    toolbarDividerCornerRadius: CornerRadius,
    state: CartFinishViewState,
    quantityMenuCoordinatesState: MutableState<OnboardEditingCartFinishComposeState?>,
    limitsBlockCoordinatesState: MutableState<OnboardEditingCartFinishComposeState?>,
    onEffect: (CartFinishEffect) -> Unit,
    onHideKeyboard: () -> Unit,
    lazyListState: LazyListState,
    isImeVisible: Boolean,
    isSomeViewHasFocus: Boolean,
) {
    // One loading animation state is shared by the scrollable block and the sticky button, so
    // their placeholders animate in step.
    val loadingAnimationState = fadingInfiniteLoadingAnimationState(
        AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
    )
    // Keyboard mode: keyboard up, no bottom sheet, and no other focus owner; it matches the inline
    // condition used by the tab bar effect.
    val isScrollableBlockVisible = isImeVisible && !state.bottomSheetViewState.isShow && !isSomeViewHasFocus
    // In keyboard mode the list is padded by the keyboard overlap; otherwise no extra padding.
    val bottomPadding = if (isScrollableBlockVisible) imeOverlapPadding(false) else 0.dp
    val scopeModifier = Modifier.fillMaxSize()
    Box(modifier = scopeModifier) {
        val scrollableContentModifier = Modifier
            .scrollEnabled(!state.isScrollContentDisabled)
            .fillMaxSize()
            .padding(bottom = bottomPadding)
            .testTag("ScrollableBlock")
        Column(modifier = scrollableContentModifier) {
            ScrollableBlock(
                state,
                loadingAnimationState,
                GoodsDetailsNavigationLambda(onEffect),
                { CartShowcaseDetailsClick(onEffect)(it) },
                onEffect,
                limitsBlockCoordinatesState,
                toolbarDividerCornerRadius,
                onHideKeyboard,
                lazyListState,
                isScrollableBlockVisible,
            )
        }
        // The sticky checkout button is removed in keyboard mode and comes back when the keyboard
        // mode ends.
        if (!isScrollableBlockVisible) {
            val stickyButtonViewState = state.cartStickyButtonViewState
            val bottomButtonExpanded = state.isExpandedBottomButton
            StickyCheckoutButton(
                stickyButtonViewState,
                loadingAnimationState,
                bottomButtonExpanded,
                StickyBlockButtonClickAction(lazyListState, onHideKeyboard, onEffect)::invoke,
                CatalogNavigationAction(onHideKeyboard, onEffect)::invoke,
                BottomSheetOpenAction(onHideKeyboard, onEffect)::invoke,
                quantityMenuCoordinatesState,
                toolbarDividerCornerRadius,
            )
        }
    }
}

@Composable
internal fun Toolbar(
    state: CartFinishViewState,
    onEffect: (CartFinishEffect) -> Unit,
    toolbarDividerState: MutableState<ToolbarDividerPosition>,
    shareButtonState: MutableState<ShareButtonComposeState?>,
    toolbarDividerCornerRadius: CornerRadius,
    isTitleVisible: Boolean,
) {
    // The app bar has no navigation action; back is handled by the screen's back handler.
    CustomTitleAppBar(
        modifier = Modifier.testTag("AppBarTitle"),
        title = {
            CartToolbarTitle(
                state = state,
                isTitleVisible = isTitleVisible
            )
        },
        navigationAction = NavigationAction.Empty,
        actions = {
            AppBarActions(
                viewState = state,
                effect = onEffect,
                shareButtonState = shareButtonState,
                cornerRadius = toolbarDividerCornerRadius,
            )
        },
        showDivider = toolbarDividerState.value == ToolbarDividerPosition.DEFAULT,
        content = {
            if (state.bottomSheetViewState.isShow) {
                // While the bottom sheet is open, the toolbar area is covered with the overlay
                // colour to match the dimmed screen.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(LocalAppColors.current.overlayColor)
                )
            }
        },
    )
}

@Composable
fun CartFinishScreenOverlay(
    state: CartFinishViewState,
    onEffect: (CartFinishEffect) -> Unit,
    onBack: () -> Unit,
) {
    // Passed to the bottom sheet content and cancelled when this overlay leaves composition.
    val dialogsScope = rememberCoroutineScope()
    // A focus manager, passed to the sheet as focusManager.
    val keyboard = LocalFocusManager.current

    val keyboardController = LocalSoftwareKeyboardController.current
    // The sheet's presence follows isShow; its content gets the sheet state so it can act on it.
    OverlayBottomSheetEffect(state.bottomSheetViewState.isShow) { sheetState ->
        BottomSheetContent(
            state = state.bottomSheetViewState,
            onEffect = { onEffect(it) },
            scope = dialogsScope,
            focusManager = keyboard,
            keyboardHide = { keyboardController?.hide() },
            bottomSheetState = sheetState,
        )
    }
    Box(modifier = Modifier) {
        // Dialogs are selected by the cart view state's dialog type.
        CartFinishDialogs(
            type = state.cartViewState.visibleDialogType,
            onEffect = onEffect
        )
    }
}

// region CartToolbar
@Composable
fun CartToolbarTitle(
    state: CartFinishViewState,
    isTitleVisible: Boolean
) {
    val titleState = state.titleViewState
    val isCartEmpty = state.cartViewState.isEmptyCartShowing
    val isDynamicTitleNeeded = state.expCartScrollMode && !isCartEmpty
    // Static title when the dynamic title is off, the cart is empty, or there is no collapsed
    // text; the subtitle is dropped only for an empty cart.
    if (!isDynamicTitleNeeded || isCartEmpty || titleState.collapsedTitleText == null) {
        val title = titleState.titleText
        val subtitle = titleState.subtitleText.let {
            if (isCartEmpty) null else it
        }
        CartToolbarTitleContent(title = title, subtitle = subtitle)
    } else {
        // No enter or exit transitions, so the title swaps instantly when isTitleVisible flips.
        AnimatedContent(
            targetState = isTitleVisible,
            transitionSpec = {
                EnterTransition.None togetherWith ExitTransition.None
            },
            label = "CartToolbarTitle",
        ) { targetState ->
            if (targetState) {
                // Scrolled state shows the collapsed text with no subtitle; the not-scrolled state
                // shows the normal title, also without subtitle.
                CartToolbarTitleContent(title = titleState.collapsedTitleText ?: "", subtitle = null)
            } else {
                CartToolbarTitleContent(title = titleState.titleText, subtitle = null)
            }
        }
    }
}

@Composable
fun CartToolbarTitleContent(
    title: String,
    subtitle: String?
) {
    // Title is one line with ellipsis; the subtitle has no line limit and is drawn only when
    // non-null.
    Column {
        Texts.BodyBold(
            text = title,
            modifier = Modifier.testTag("AppBarTitle"),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        if (subtitle != null) {
            Texts.CaptionMedium(
                text = subtitle,
                color = LocalAppColors.current.textSecondary,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
// endregion

@Composable
fun CartFinishImeTabBarVisibilityEffect(
    isImeVisible: Boolean,
    isBottomSheetShown: Boolean,
    isSomeViewHasFocus: Boolean,
    effect: (CartFinishEffect) -> Unit,
) {
    // Records whether this effect hid the tab bar, so ShowTabBar is sent only after its own
    // HideTabBar and never twice.
    var isTabBarHiddenByIme by remember { mutableStateOf(false) }

    val isInlineImeVisible = isImeVisible && !isBottomSheetShown && !isSomeViewHasFocus

    // Restarts only when the inline condition changes. E.g. false→true with nothing hidden sends
    // HideTabBar; true→false after that sends ShowTabBar.
    LaunchedEffect(isInlineImeVisible) {
        when {
            isInlineImeVisible && !isTabBarHiddenByIme -> {
                isTabBarHiddenByIme = true
                effect(CartFinishEffect.Navigation.HideTabBar)
            }

            !isInlineImeVisible && isTabBarHiddenByIme -> {
                isTabBarHiddenByIme = false
                effect(CartFinishEffect.Navigation.ShowTabBar)
            }
        }
    }

    // Leaving composition while the tab bar is hidden by the keyboard restores it, so it does not
    // stay hidden after the screen goes.
    DisposableEffect(Unit) {
        onDispose {
            if (isTabBarHiddenByIme) {
                isTabBarHiddenByIme = false
                effect(CartFinishEffect.Navigation.ShowTabBar)
            }
        }
    }
}

@Composable
fun CartDynamicNavbarTitleLaunchedEffect(
    listState: LazyListState,
    enabled: Boolean,
    isVisibleLimitsBlock: Boolean,
    onCollapsedChanged: (Boolean) -> Unit
) {
    // Restarts on any key change; when disabled it reports false once and stops collecting.
    LaunchedEffect(listState, enabled, isVisibleLimitsBlock) {
        if (!enabled) {
            onCollapsedChanged(false)
            return@LaunchedEffect
        }
        // True once the list is scrolled off its top and the limits block is not visible;
        // distinctUntilChanged calls back only on changes.
        snapshotFlow {
            listState.canScrollBackward && !isVisibleLimitsBlock
        }.distinctUntilChanged().collect { onCollapsedChanged(it) }
    }
}

enum class ToolbarDividerPosition {
    DEFAULT
}

/**
 * Suspends until an item with this key is among the visible items and returns its index; it never
 * finishes if the item never appears there, so callers bound it with a timeout.
 */
suspend fun LazyListState.indexOfFirstToScroll(key: Any): Int =
    snapshotFlow { layoutInfo.visibleItemsInfo.firstOrNull { it.key == key }?.index }
        .filterNotNull()
        .first()

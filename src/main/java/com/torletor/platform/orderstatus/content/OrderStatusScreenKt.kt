/*
 * Builds the order status screen in Jetpack Compose. OrderStatusScreen maps the view model's state
 * flow into an OrderStatusViewState and composes OrderStatusBackgroundContent with it.
 * OrderStatusScreenContent picks between redesign content, a redesign skeleton, or the classic
 * layout of an app bar over error, loading or loaded content, and puts the bottom sheets, alerts
 * and onboarding overlays on top. User actions are sent upward as OrderStatusEffect values through
 * one onEffect callback rather than changing state locally. The classic layout shares MutableState
 * holders between composables: button bounds recorded by onGloballyPositioned for the editing
 * onboarding, the measured content size, and the status icon bounds for the QR onboarding.
 */
@file:JvmName("OrderStatusScreenKt")

package com.torletor.platform.orderstatus.content

import android.content.Context
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.torletor.platform.cart.android.common.content.editoder.StartOrderEditingAlert
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.OrderStatusViewModel
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.StatusVisuals
import com.torletor.platform.orderstatus.content.editorder.EditOrderBottomSheetCallbacks
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.redesign.content.OrderStatusScreenRedesign
import com.torletor.platform.orderstatus.redesign.content.OrderStatusSkeletonRedesign
import com.torletor.platform.orderstatus.redesign.viewstate.OrderStatusScreenModeRedesign
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.orderstatus.mvi.middleware.editorderonboarding.OnBoardingEditingStep
import com.torletor.platform.support.ui.SupportButton
import com.torletor.platform.support.ui.SupportMethodsBottomSheetContent
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.IconButtonUiKit
import com.torletor.uikit.components.IconButtonUiKitColors
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.toSparseArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Top bar with the screen title and a close action that forwards to onBackIconClick.
 */
@Composable
fun AppBar(
    state: OrderStatusViewState,
    onBackIconClick: () -> Unit
) {
    val appBarViewState = state.appBarViewState
    // Close navigation is disabled while isScreenInteractionLocked is true, so the icon cannot
    // trigger back during locked states.
    CustomTitleAppBar(
        modifier = Modifier.testTag("OrderStatusAppBarContent"),
        title = {
            Texts.H3Bold(text = appBarViewState.title)
        },
        navigationAction = NavigationAction.Close(onCloseClick = {
            onBackIconClick.invoke()
        }),
        navigationEnabled = !state.isScreenInteractionLocked
    )
}

/**
 * Draws the bottom action button at the bottom centre of the enclosing Box and chooses both its
 * click action and its style by enum ordinal. Each drawn variant writes its root bounds into
 * onBoardingParams on every layout pass under BUTTON_EDIT_ORDER, so the editing onboarding can
 * highlight it with a 12 dp rounded cutout.
 */
@Composable
fun BoxScope.BottomButton(
    modifier: Modifier,
    state: OrderStatusViewState.BottomButtonViewState,
    onEffect: (OrderStatusEffect) -> Unit,
    onBoardingParams: MutableState<OnBoardEditingComposeState?>,
    screenSize: IntSize,
    showExpBanner: Boolean
) {
    val text = state.buttonText
    // Converted to pixels with the current density so the onboarding cutout matches the button's
    // 12 dp corners; at density 2.0 both radii are 24 px.
    val cornerRadius = with(LocalDensity.current) { CornerRadius(12.dp.toPx(), 12.dp.toPx()) }
    // ButtonAction and ButtonType are matched by their declaration order
    val primaryAction: () -> Unit = when (state.buttonAction.ordinal) {
        // Ordinal 0 is the only action built inline; the other actions come from helper functions
        // that take onEffect.
        0 -> { { onEffect(OrderStatusEffect.Navigation.RepeatPayment) } }
        1 -> OpenOrderEditLambda(onEffect)
        2 -> repeatOrderStart(onEffect)
        3 -> OrderStatusScreenOrderRateAction(onEffect)
        // Only this factory also receives the button state and showExpBanner, which LoadedContent
        // fills from needShowExpWillBeSoonExplainMessage.
        4 -> willBeSoonClicked(onEffect, state, showExpBanner)
        // Ordinals 6 and 5 appear out of order, which is harmless because each ordinal matches
        // exactly one branch; ordinal 5 gets a no-op click.
        6 -> StartOrderEditingLambda(onEffect)
        5 -> { {} }
        else -> throw NoWhenBranchMatchedException()
    }
    // Style ordinals: 0 is primary, 1 is secondary with the state's test tag, 3 is primary drawn
    // inactive with no click handler, and 2 draws nothing. A new enum constant needs its own
    // branch here, or the else branch throws NoWhenBranchMatchedException during composition.
    when (state.buttonType.ordinal) {
        0 -> Buttons.PrimaryButton(
            modifier = modifier.align(Alignment.BottomCenter).onGloballyPositioned { coordinates ->
                onBoardingParams.value = OnBoardEditingComposeState(
                    coordinates.boundsInRoot().toSparseArray(),
                    cornerRadius,
                    OnBoardingEditingStep.BUTTON_EDIT_ORDER
                )
            },
            text = text,
            isLoading = state.isLoading,
            onClick = primaryAction
        )
        // Only this variant adds state.buttonTestTag; the "BottomButton" tag set by LoadedContent
        // arrives through modifier and applies to every variant.
        1 -> Buttons.SecondaryButton(
            modifier = modifier.align(Alignment.BottomCenter).testTag(state.buttonTestTag)
                .onGloballyPositioned { coordinates ->
                    onBoardingParams.value = OnBoardEditingComposeState(
                    coordinates.boundsInRoot().toSparseArray(),
                    cornerRadius,
                    OnBoardingEditingStep.BUTTON_EDIT_ORDER
                )
                },
            text = text,
            isLoading = state.isLoading,
            onClick = primaryAction
        )
        // The inactive variant still reports its bounds, so the onboarding can point at a button
        // that cannot be pressed.
        3 -> Buttons.PrimaryButton(
            modifier = modifier.align(Alignment.BottomCenter).onGloballyPositioned { coordinates ->
                onBoardingParams.value = OnBoardEditingComposeState(
                    coordinates.boundsInRoot().toSparseArray(),
                    cornerRadius,
                    OnBoardingEditingStep.BUTTON_EDIT_ORDER
                )
            },
            text = text,
            isLoading = state.isLoading,
            isActive = false
        )
        // No button is drawn, so nothing here writes onBoardingParams and it keeps its previous
        // value.
        2 -> Unit
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Lays out the support, more-actions and optional about-pickup buttons in a top-aligned row. Only
 * the more-actions button reports its root bounds, under BUTTON_MORE, into onBoardingParams for
 * the onboarding overlay.
 */
@Composable
fun ButtonsRow(
    modifier: Modifier,
    onEffect: (OrderStatusEffect) -> Unit,
    isScreenInteractionsEnabled: Boolean,
    state: OrderStatusViewState,
    onBoardingParams: MutableState<OnBoardEditingComposeState?>,
    screenSize: IntSize
) {
    val isAboutPickupButtonVisible = state.isAboutPickupButtonVisible
    // Same 12 dp radius as in BottomButton, so both onboarding cutouts share one shape.
    val cornerRadius = with(LocalDensity.current) { CornerRadius(12.dp.toPx(), 12.dp.toPx()) }
    Row (
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {
        // support button
        val supportBottomSheetViewState = state.supportBottomSheetViewState
        // Opening support is only emitted as an effect; OrderStatusScreenContent catches
        // Support.Open on its way up and shows the sheet itself before forwarding the effect.
        SupportButton(
            modifier = Modifier.padding(horizontal = 15.dp),
            state = supportBottomSheetViewState.supportMethodViewState,
            onClick = {
                onEffect(OrderStatusEffect.Support.Open)
            }
        )
        // more actions button
        IconButtonUiKit(
            iconRes = R.drawable.lp_core_uikit_ic_menu_24,
            text = stringResource(R.string.lp_cart_details_button),
            colors = IconButtonUiKitColors.Light,
            size = LocalAppDimens.current.iconsLargeSize,
            onClick = OrderDetailsLambda(onEffect),
            enabled = isScreenInteractionsEnabled,
            modifier = Modifier
                .testTag("More")
                .padding(horizontal = 15.dp)
                .onGloballyPositioned { coordinates ->
                    onBoardingParams.value = OnBoardEditingComposeState(
                    coordinates.boundsInRoot().toSparseArray(),
                    cornerRadius,
                    OnBoardingEditingStep.BUTTON_MORE
                )
                }
        )
        // "about pickup" button
        if (isAboutPickupButtonVisible) {
            // Has no onGloballyPositioned, so none of the onboarding steps can target this button.
            IconButtonUiKit(
                iconRes = R.drawable.lp_core_uikit_about_pickup_32,
                text = stringResource(R.string.lp_cart_status_about_order_button),
                modifier = Modifier.testTag("Pickup"),
                size = LocalAppDimens.current.iconsLargeSize,
                enabled = isScreenInteractionsEnabled,
                onClick = AboutPickupLambda(onEffect)
            )
        }
    }
}

/**
 * Stacks the blocks below the header in a fixed order: step bar, add-email request, courier ETA
 * banner, "will be soon" note, non-clickable info area and verification notice. Every block except
 * the courier banner is gated here by its own view-state flag. designConfig only sets the step
 * bar's size and the top gap before the step bar or the email button.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
fun CentralContentBlock(
    state: OrderStatusViewState,
    onEffect: (OrderStatusEffect) -> Unit,
    designConfig: DesignConfig
) {
    val statusBarViewState = state.statusBarViewState
    when {
        statusBarViewState.isVisible -> {
            // Top gap per design: 48 dp for DEFAULT and 28 dp for both new designs.
            Spacer(modifier = Modifier.height(getStatusBarTopPadding(designConfig).dp))
            StatusBar(state = statusBarViewState, designConfig)
            Spacer(
                modifier = Modifier.height(LocalAppDimens.current.largeSpacing)
            )
        }
    }

    if (state.isAddEmailRequestVisible) {
        // Keyed on Unit, so RequestShown is sent once per stay in composition; if the flag turns
        // false and then true again, the effect re-enters composition and fires again.
        LaunchedEffect(key1 = Unit) {
            onEffect(OrderStatusEffect.AddEmail.RequestShown)
        }
        AddEmailRequestButton(
            modifier = Modifier
                .padding(
                    top = when {
                        // With the step bar shown, the button sits 12 dp below it because the bar
                        // already adds trailing spacing; otherwise it takes the design's top
                        // padding, for example 28 dp in the compact design.
                        statusBarViewState.isVisible -> 12f
                        else -> getStatusBarTopPadding(designConfig)
                    }.dp
                ),
            onClick = {
                onEffect(OrderStatusEffect.AddEmail.RequestButtonPressed)
            }
        )
        when {
            // The extra 24 dp gap under the email button is only added in the banner layout.
            state.bannersIsShouldLoadAndShown -> Spacer(modifier = Modifier.height(24.dp))
            else -> Unit
        }
    }

    // Composed here with no flag check, unlike the blocks around it; its own view state is passed
    // through unchanged.
    CourierEtaBanner(
        modifier = Modifier.padding(top = 8.dp),
        state = state.courierEtaBannerViewState,
        effect = onEffect
    )

    when {
        // The same flag reaches BottomButton as showExpBanner, so the note and the button action
        // are driven by one value.
        state.needShowExpWillBeSoonExplainMessage -> ExpPlaceWillBeSoon()
        else -> Unit
    }

    val nonClickAreaViewState = state.nonClickAreaViewState
    // Info area: a 40 dp gap, then a rounded pill with an optional tinted icon and up to two lines
    // of text, with all colours taken from the view state.
    if (nonClickAreaViewState.isVisible) {
        val imageRes = nonClickAreaViewState.imageRes
        val text = nonClickAreaViewState.text
        Spacer(modifier = Modifier.height(40.dp))
        Row(
            modifier = Modifier
                .wrapContentSize()
                .background(
                    color = nonClickAreaViewState.backgroundColor(),
                    shape = RoundedCornerShape(LocalAppDimens.current.cornerRadius)
                )
        ) {
            // Without an image the text keeps its own start padding, so the pill simply begins
            // with the text.
            if (imageRes != null) {
                Icon(
                    painter = painterResource(imageRes),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = LocalAppDimens.current.largeSpacing),
                    tint = nonClickAreaViewState.accentColor()
                )
            }
            Texts.BodyMedium(
                text = text,
                modifier = Modifier.padding(
                    start = LocalAppDimens.current.largeSpacing,
                    top = 12.dp,
                    end = LocalAppDimens.current.largeSpacing,
                    bottom = 12.dp
                ),
                color = nonClickAreaViewState.textColor(),
                maxLines = 2
            )
        }
    }
    // run exposes the notification view state as this, so it can be passed straight to
    // VerificationNotification.
    state.verificationNotificationViewState.run {
        if (isVisible) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
            VerificationNotification(
                Modifier.fillMaxWidth(),
                this
            )
        }
    }
}

/**
 * Places the CMS widget section after a top spacer whose height depends on what sits above it. The
 * first matching branch wins: 0 dp when the email request is visible, medium spacing when there is
 * room, large spacing when the courier ETA banner shows, otherwise 12 dp. For example, with the
 * email request visible the gap is 0 dp even when isShouldLoadAndShown is true. In this file
 * isShouldLoadAndShown receives the space check computed by WithBannersContent.
 */
@Composable
fun CmsBanners(
    state: OrderStatusViewState,
    onEffect: (OrderStatusEffect) -> Unit,
    isShouldLoadAndShown: Boolean
) {
    val bannerPadding = when {
        state.isAddEmailRequestVisible -> 0.dp
        isShouldLoadAndShown -> LocalAppDimens.current.mediumSpacing
        state.courierEtaBannerViewState.shouldShowBanner -> LocalAppDimens.current.largeSpacing
        else -> 12.dp
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(
            modifier = Modifier.height(bannerPadding)
        )
        OrderStatusCmsConstructorSection(
            state = state.cmsConstructorWidgetsViewState,
            onEffect = onEffect
        )
    }
}

/**
 * Compact header for the banner layout: the compact status visual sits next to the title, and the
 * formatted subtitle is split so its first line goes under the title and its second line goes
 * below the row. The 43 dp start padding of that second line equals the 43 dp compact visual size,
 * which lines it up with the title when the visual uses that size.
 */
@Composable
fun CompactHeaderBlock(
    state: OrderStatusViewState,
    context: Context,
    onEffect: (OrderStatusEffect) -> Unit
) {
    val subtitleViewState = state.descriptionViewState
    val isSubtitleVisible = subtitleViewState.isDescriptionVisible
    val subtitle = subtitleViewState.subtitle
    // first line goes next to the status image, second one below it
    val (deliveryName, deliveryText) = if (subtitle.isBlank()) {
        // A blank subtitle yields neither line, so both footnotes are skipped.
        Pair(null, null)
    } else {
        // Lines after the second are dropped and a one-line result leaves deliveryText null;
        // formatted text "A\nB\nC" shows only A and B.
        val lines = getSubtitleFormatted(subtitle, false).split('\n')
        Pair(lines.getOrNull(0), lines.getOrNull(1))
    }
    Column(
        modifier = Modifier.padding(top = LocalAppDimens.current.largeSpacing)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This compact visual gets a plain Modifier and reports no bounds, so the QR
            // onboarding keeps its earlier bounds in this layout.
            StatusVisuals(
                modifier = Modifier,
                visuals = subtitleViewState.statusVisuals,
                isImageClickable = subtitleViewState.isQrCodeVisible,
                onEffect = onEffect,
                context = context,
                designConfig = DesignConfig.NEW_DESIGN_COMPACT
            )
            Column {
                Texts.H3Bold(
                    text = subtitleViewState.title,
                    modifier = Modifier.testTag("OrderStatus"),
                    maxLines = 3,
                    textAlign = TextAlign.Center
                )
                // Both subtitle lines also need isDescriptionVisible, so a hidden description
                // suppresses them even when the subtitle is not blank.
                when {
                    isSubtitleVisible && deliveryName != null ->
                        Texts.Footnote1Medium(
                            text = deliveryName,
                            modifier = Modifier.testTag("OrderDeliveryStatus"),
                            color = LocalAppColors.current.textSecondary,
                            maxLines = 1,
                            textAlign = TextAlign.Center
                        )
                }
            }
        }
        when {
            isSubtitleVisible && deliveryText != null ->
                Texts.Footnote1Medium(
                    text = deliveryText,
                    modifier = Modifier.padding(start = 43.dp),
                    color = LocalAppColors.current.textSecondary,
                    maxLines = 1,
                    textAlign = TextAlign.Center
                )
        }
    }
}

/**
 * Header for the layout without banners: a top spacer, the status visual, the title and, when
 * enabled, the subtitle, all emitted into the caller's Column. The visual reports its bounds
 * through onIconPositioned, which the screen stores for the QR onboarding overlay.
 */
@Suppress("LongParameterList")
@Composable
fun DefaultHeaderBlock(
    state: OrderStatusViewState,
    context: Context,
    isNewDesignEnabled: Boolean,
    onEffect: (OrderStatusEffect) -> Unit,
    onIconPositioned: (Rect) -> Unit
) {
    // The new design starts 12 dp from the top; the old one uses the theme's orderStatusTopSpace.
    val top: Dp = if (isNewDesignEnabled) {
        12.dp
    } else {
        LocalAppDimens.current.orderStatusTopSpace
    }
    Spacer(modifier = Modifier.height(top))
    StatusVisuals(
        modifier = Modifier.onGloballyPositioned {
            // Uses boundsInParent rather than boundsInRoot, so this rectangle is relative to the
            // parent layout, unlike the button bounds used by the editing onboarding.
            onIconPositioned(it.boundsInParent())
        },
        visuals = state.descriptionViewState.statusVisuals,
        isImageClickable = state.descriptionViewState.isQrCodeVisible,
        onEffect = onEffect,
        context = context,
        designConfig = if (isNewDesignEnabled) DesignConfig.NEW_DESIGN else DesignConfig.DEFAULT
    )

    // Gap between visual and title: the theme's large spacing in the new design, a fixed 32 dp in
    // the old one.
    val topTitleSpace = if (isNewDesignEnabled) {
        LocalAppDimens.current.largeSpacing
    } else {
        32.dp
    }
    Spacer(modifier = Modifier.height(topTitleSpace))
    // Title wraps to at most three centred lines.
    Texts.H1Bold(
        text = state.descriptionViewState.title,
        modifier = Modifier.testTag("OrderStatus"),
        maxLines = 3,
        textAlign = TextAlign.Center
    )
    when {
        state.descriptionViewState.isDescriptionVisible -> {
            Spacer(
                modifier = Modifier.height(LocalAppDimens.current.smallSpacing)
            )
            OrderStatusSubtitleText(
                modifier = Modifier.testTag(
                    "OrderDeliveryStatus"
                ),
                subtitle = state.descriptionViewState.subtitle
            )
        }
    }
}

/**
 * Fixed note for the "will be soon" case: a 40 dp gap, then a rounded row on the secondary
 * background with the opening-times icon and up to two lines of text from resources.
 */
@Composable
fun ExpPlaceWillBeSoon() {
    Spacer(modifier = Modifier.height(40.dp))
    Row(
        modifier = Modifier
            .wrapContentSize()
            .background(
                color = Theme.colors.backgroundSecondary,
                shape = RoundedCornerShape(Theme.dimens.cornerRadius)
            ),
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(R.drawable.lp_core_uikit_opening_times),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = Theme.dimens.largeSpacing),
            tint = Theme.colors.mainPrimary
        )
        Texts.BodyMedium(
            text = stringResource(R.string.lp_cart_description_will_be_soon),
            modifier = Modifier.padding(
                start = Theme.dimens.largeSpacing,
                top = 12.dp,
                end = Theme.dimens.largeSpacing,
                bottom = 12.dp
            ),
            color = Theme.colors.textPrimary,
            maxLines = 2
        )
        // A height-only spacer inside a Row adds no width and only raises the row's height if it
        // is taller than the text.
        Spacer(modifier = Modifier.height(Theme.dimens.mediumSpacing))
    }
}

/**
 * Loaded layout: a top column holds the header and central blocks, and a bottom-anchored box holds
 * the buttons row and the optional bottom button. The bottom box writes its height into
 * bottomBlockHeight, which the top content subtracts from the screen height to find its free
 * space. bannersIsShouldLoadAndShown chooses between the banner and non-banner layouts.
 */
@Suppress("MaxLineLength", "LongParameterList")
@Composable
fun BoxScope.LoadedContent(
    context: Context,
    state: OrderStatusViewState,
    onEffect: (OrderStatusEffect) -> Unit,
    onBoardingParams: MutableState<OnBoardEditingComposeState?>,
    secondPositionParams: MutableState<OnBoardEditingComposeState?>,
    thirdPositionParams: MutableState<IntSize>,
    updateHeightCallBack: (Rect) -> Unit,
    screenSize: IntSize
) {
    val bottomButtonViewState = state.bottomButtonViewState
    val bottomButtonVisible = bottomButtonViewState.isVisible
    val density = LocalDensity.current
    // Holds 0 dp until the bottom box is laid out; the first real height is read during
    // composition by the top content, which then recomposes with it.
    val bottomBlockHeight = remember { mutableStateOf(0.dp) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.TopCenter)
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (state.bannersIsShouldLoadAndShown) {
            WithBannersContent(
                state = state,
                context = context,
                onEffect = onEffect,
                contentSize = thirdPositionParams,
                bottomBlockHeight = bottomBlockHeight,
                density = density
            )
        } else {
            // Only this branch receives updateHeightCallBack, so status icon bounds are recorded
            // only in the non-banner layout; its design comes from paddingsAndSizesByNewDesign.
            WithoutBannersContent(
                state = state,
                context = context,
                onEffect = onEffect,
                onIconPositioned = updateHeightCallBack,
                isNewDesign = state.paddingsAndSizesByNewDesign,
                contentSize = thirdPositionParams,
                bottomBlockHeight = bottomBlockHeight,
                density = density
            )
        }
    }
    // onGloballyPositioned comes after navigationBarsPadding in the chain, so the reported height
    // covers the content inside the inset, not the navigation bar.
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .navigationBarsPadding()
            .onGloballyPositioned { coordinates ->
                bottomBlockHeight.value = with(density) { coordinates.size.height.toDp() }
            }
    ) {
        ButtonsRow(
            modifier = Modifier
                .padding(
                    bottom = if (bottomButtonVisible) {
                        // Lifts the row above the bottom button: 100 dp when the button is shown,
                        // 24 dp otherwise.
                        100
                    } else {
                        24
                    }.dp
                )
                .align(Alignment.BottomCenter),
            onEffect = onEffect,
            isScreenInteractionsEnabled = state.isScreenInteractionLocked.not(),
            state = state,
            onBoardingParams = secondPositionParams,
            screenSize = screenSize
        )
        if (bottomButtonVisible) {
            // Composed after the buttons row in the same Box, so it is drawn on top where the two
            // overlap.
            BottomButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalAppDimens.current.largeSpacing,
                        end = LocalAppDimens.current.largeSpacing,
                        bottom = LocalAppDimens.current.largeSpacing
                    )
                    .testTag("BottomButton")
                    .align(Alignment.BottomCenter),
                state = bottomButtonViewState,
                onEffect = onEffect,
                onBoardingParams = onBoardingParams,
                screenSize = screenSize,
                showExpBanner = state.needShowExpWillBeSoonExplainMessage
            )
        }
    }
}

/**
 * Centred spinner for the loading state, sized and coloured by the theme.
 */
@Composable
fun BoxScope.LoadingContent() {
    CircularProgressIndicator(
        modifier = Modifier
            .size(LocalAppDimens.current.buttonLoaderSize)
            .align(Alignment.Center),
        color = LocalAppColors.current.mainPrimary,
        strokeWidth = LocalAppDimens.current.loaderStrokeWidth
    )
}

/**
 * Chooses the main body. A full-screen error wins whenever its view state is not null, even while
 * reloading, where isLoadingOrder only shows as progress on its button; otherwise a spinner is
 * shown while loading, and the loaded layout after that.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun BoxScope.OrderStatusItemContent(
    context: Context,
    state: OrderStatusViewState,
    onEffect: (OrderStatusEffect) -> Unit,
    onBoardingParams: MutableState<OnBoardEditingComposeState?>,
    secondPositionParams: MutableState<OnBoardEditingComposeState?>,
    thirdPositionParams: MutableState<IntSize>,
    updateHeightCallBack: (Rect) -> Unit,
    screenSize: IntSize
) {
    val fullscreenErrorViewState = state.fullscreenErrorViewState
    when {
        fullscreenErrorViewState != null -> {
            // The retry button sends RepeatLastFailedEffect, leaving to the view model which
            // action is repeated.
            ErrorScreen(
                title = fullscreenErrorViewState.title,
                subtitle = fullscreenErrorViewState.subtitle,
                buttonText = stringResource(R.string.lp_cart_update),
                isLoading = state.isLoadingOrder,
                onAction = {
                    onEffect(OrderStatusEffect.RepeatLastFailedEffect)
                }
            )
        }
        else -> {
            when {
                state.isLoadingOrder -> {
                    LoadingContent()
                }
                else -> LoadedContent(
                    context = context,
                    state = state,
                    onEffect = onEffect,
                    onBoardingParams = onBoardingParams,
                    secondPositionParams = secondPositionParams,
                    thirdPositionParams = thirdPositionParams,
                    updateHeightCallBack = updateHeightCallBack,
                    screenSize = screenSize
                )
            }
        }
    }
}

/**
 * Entry point bound to the view model: remembers stable callbacks, maps the model's state flow
 * into view states in the composition's coroutine scope, and collects the result so each new view
 * state recomposes the screen.
 */
@Composable
fun OrderStatusScreen(
    model: OrderStatusViewModel,
    host: EditOrderBottomSheetCallbacks
) {
    // Remembered without keys, so these callbacks stay the same instances across recompositions
    // and children that use them as remember keys are not reset.
    val orderStatusScreenCallback: (OrderStatusEffect) -> Unit = remember { model::effect }
    // The show and hide support callbacks both wrap the same effect callback.
    val modalBottomSheetCallback: () -> Unit = remember { ShowSupportLambda(orderStatusScreenCallback) }
    val modalBottomSheetStateCallback: () -> Unit = remember { HideSupportLambda(orderStatusScreenCallback) }
    val onBackPressed: () -> Unit = remember { model::onBackPressed }
    val scope: CoroutineScope = rememberCoroutineScope()
    // Remembered without keys, so the mapped flow is built once instead of on every recomposition.
    val viewStateFlow = remember { model.stateFlow.map(scope, model.stateToViewStateMapper) }
    val viewState by viewStateFlow.collectAsState()
    // Builds OrderStatusBackgroundContent with the view state and callbacks and composes it
    // through its Content().
    OrderStatusBackgroundContent(
        state = viewState,
        onEffect = orderStatusScreenCallback,
        callbacks = host,
        scope = scope,
        onFirstAction = modalBottomSheetCallback,
        onSecondAction = modalBottomSheetStateCallback,
        onBackPressed = onBackPressed
    ).Content()
}

/**
 * Screen body inside UIKitTheme: holds the support sheet state and the shared layout holders,
 * routes back presses, picks the redesign, skeleton or classic layout, and layers every bottom
 * sheet, alert and onboarding on top. Effects from the main content pass through onScreenEffect,
 * which shows the support sheet on Support.Open before forwarding; the sheets and overlays below
 * get onEffect directly. The support sheet's visibility is reported back through the two sheet
 * callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderStatusScreenContent(
    state: OrderStatusViewState,
    onEffect: (OrderStatusEffect) -> Unit,
    host: EditOrderBottomSheetCallbacks,
    rememberCoroutineScope: CoroutineScope,
    modalBottomSheetCallback: () -> Unit,
    modalBottomSheetStateCallback: () -> Unit,
    onBackPressed: () -> Unit
) {
    UIKitTheme(false) {
        val context = LocalContext.current
        // Starts hidden; in this file it is shown only from onScreenEffect.
        val supportSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        // Edit-order button bounds, written by BottomButton on layout and read by
        // OnboardingEditingDelegate; null until the button is first laid out.
        val editOrderOnBoardingParams = remember { mutableStateOf<OnBoardEditingComposeState?>(null) }
        // More-actions button bounds from ButtonsRow, also null until first layout.
        val moreOnBoardingParams = remember { mutableStateOf<OnBoardEditingComposeState?>(null) }
        val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        val keyboardController = LocalSoftwareKeyboardController.current
        // Size of the classic layout's Column, written on every layout; it stays zero until
        // measured, which WithoutBannersContent checks before stretching.
        val contentSize = remember { mutableStateOf(IntSize.Zero) }
        // Status icon bounds from DefaultHeaderBlock, read by OnboardingQrCode; Rect.Zero until
        // the icon is laid out.
        val statusIconBounds = remember { mutableStateOf(Rect.Zero) }
        // Shows the sheet in the screen's coroutine scope so the animation is not tied to the
        // click, then forwards the effect unchanged.
        val onScreenEffect: (OrderStatusEffect) -> Unit = { effect ->
            if (effect is OrderStatusEffect.Support.Open) {
                rememberCoroutineScope.launch {
                    supportSheetState.show()
                }
            }
            onEffect(effect)
        }
        // Re-runs whenever visibility flips, and also once on entry while the sheet is hidden, so
        // the hide callback fires at first composition too.
        LaunchedEffect(supportSheetState.isVisible) {
            if (supportSheetState.isVisible) {
                modalBottomSheetCallback()
            } else {
                modalBottomSheetStateCallback()
            }
        }
        val redesign = state.redesignViewState
        // A null redesign state makes both flags false, which selects the classic layout.
        val isRedesignContent = redesign?.screenMode == OrderStatusScreenModeRedesign.CONTENT
        val isRedesignSkeleton = redesign?.screenMode == OrderStatusScreenModeRedesign.SKELETON
        // Handler built by invokeWhenUnlocked from the current state and back callback, remembered
        // per state and callback.
        LifecycleFixedBackHandler(onBack = remember(state, onBackPressed) { invokeWhenUnlocked(state, onBackPressed) })
        // Enabled only in redesign content while the support sheet or the common bottom sheet is
        // visible; back then goes to closeBottomSheet.
        LifecycleFixedBackHandler(
            enabled = isRedesignContent && (state.supportBottomSheetViewState.isVisible ||
                state.bottomSheetViewState.commonBottomSheetVisibilityState.isVisible()),
            onBack = remember(state, onEffect) { closeBottomSheet(state, onEffect) },
        )
        // redesign != null is already implied by isRedesignContent, but checking it here lets the
        // compiler smart-cast redesign.
        if (redesign != null && isRedesignContent) {
            OrderStatusScreenRedesign(
                modifier = Modifier,
                state = state,
                redesignState = redesign,
                onEffect = onScreenEffect,
                onNavigateUp = { backPressedDispatcher?.onBackPressed() },
            )
        } else if (redesign != null && isRedesignSkeleton) {
            // The skeleton variant depends only on isQrSkeleton.
            OrderStatusSkeletonRedesign(Modifier, redesign.isQrSkeleton)
        } else Column(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned { contentSize.value = it.size }
        ) {
            AppBar(
                state = state,
                onBackIconClick = {
                    backPressedDispatcher?.onBackPressed()
                }
            )
            Box(modifier = Modifier.fillMaxSize()) {
                // The column size is passed both as a holder and as its current value; reading the
                // value here recomposes this content when the size changes.
                OrderStatusItemContent(
                    context = context,
                    state = state,
                    onEffect = onScreenEffect,
                    onBoardingParams = editOrderOnBoardingParams,
                    secondPositionParams = moreOnBoardingParams,
                    thirdPositionParams = contentSize,
                    updateHeightCallBack = { statusIconBounds.value = it },
                    screenSize = contentSize.value
                )
            }
        }
        // Gets onEffect rather than onScreenEffect, so effects from inside the sheet skip the
        // Support.Open interception.
        SupportBottomSheet(
            state = state.supportBottomSheetViewState.supportMethodViewState,
            onEffect = onEffect,
            sheetState = supportSheetState
        )
        ParentBottomSheet(
            state = state.bottomSheetViewState,
            scope = rememberCoroutineScope,
            callbacks = host,
            context = context,
            onEffect = onEffect
        )
        // Confirm reuses StartOrderEditingLambda, the same action as bottom-button ordinal 6; the
        // description line appears only when its flag is set.
        if (state.isStartOrderEditingShown) {
            StartOrderEditingAlert(
                title = stringResource(R.string.lp_cart_start_order_editing_question),
                description = if (state.isStartOrderEditingDescriptionVisible) {
                    stringResource(R.string.lp_cart_start_order_editing_prompt)
                } else {
                    null
                },
                confirmText = stringResource(R.string.lp_core_cart_android_yes),
                dismissText = stringResource(R.string.lp_core_cart_android_no),
                onConfirm = remember(onEffect) { StartOrderEditingLambda(onEffect) },
                onDismiss = remember(onEffect) { hideOrderEditing(onEffect) },
            )
        }
        // The no-product and comment sheets are left out of composition while the allow-push sheet
        // is visible, so they cannot show alongside it.
        if (!state.allowPushBottomSheetState.isVisible) {
            NoProductBottomSheet(
                state = state.noProductBottomSheetState.visibilityState,
                viewState = state.noProductBottomSheetState.noProductActionsState,
                onVisibilityChange = remember(onEffect) { noProductBottomSheetState(onEffect) },
                onActionClick = remember(onEffect) { noProductSelected(onEffect) },
                onConfirm = remember(onEffect) { noProductApply(onEffect) },
            )
            CommentToPickerBottomSheet(
                picker = state.commentPickerState,
                onVisibilityChange = remember(onEffect) { commentBottomSheetState(onEffect) },
                onCommentChange = remember(onEffect) { commentChanged(onEffect) },
                onApply = remember(keyboardController, onEffect) { commentApply(keyboardController, onEffect) },
            )
        }
        // Composed after the no-product and comment sheets, so it is drawn above them.
        AllowPushOrderStatusBottomSheet(
            state = state.allowPushBottomSheetState,
            onDismiss = remember(onEffect) { allowPushDismiss(onEffect) },
            onShown = remember(onEffect) { { onEffect(OrderStatusEffect.AllowPush.Shown) } },
            onPrimary = remember(onEffect) { allowPushAllNotices(onEffect) },
            onSecondary = remember(onEffect) { allowPushStatusOnly(onEffect) },
            modifier = Modifier.fillMaxSize(),
        )
        // Onboarding overlays belong to the classic layout only; each is drawn in a full-screen
        // Box over everything composed before it, and more than one can be visible at once.
        if (!isRedesignContent && !isRedesignSkeleton) Box(modifier = Modifier.fillMaxSize()) {
            if (state.onBoardingWillBeSoonState.isVisible) {
                OnboardingWillBeSoonPickup(onEffect)
            }
            if (state.onboardingQrCodeState.isVisible) {
                // Takes the icon bounds recorded by DefaultHeaderBlock; the compact header never
                // writes them.
                OnboardingQrCode(onEffect, state, statusIconBounds.value)
            }
            if (state.onboardingEditingViewState.isVisible) {
                // Gets both button bounds plus the content size so it can place highlights over
                // either button.
                OnboardingEditingDelegate(state, onEffect, editOrderOnBoardingParams, moreOnBoardingParams, contentSize)
            }
        }
    }
}

/**
 * Progress strip: a 2 dp line centred behind a row of circular step badges spread edge to edge
 * with SpaceBetween. Badge size and strip height both come from getStatusBarItemSize, for example
 * 40 dp in the compact design.
 */
@Composable
fun StatusBar(state: OrderStatusViewState.StatusBarViewState, designConfig: DesignConfig) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(getStatusBarItemSize(designConfig).dp)
    ) {
        // line behind status bar items
        Box(
            modifier = Modifier
                .height(2.dp)
                .fillMaxWidth()
                .background(
                    color = LocalAppColors.current.backgroundSecondary,
                    shape = RectangleShape
                )
                .align(Alignment.Center)
        )
        // status bar items
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .testTag("OrderStatusBarContainer"),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // requiredSize keeps every badge at full size even when the row is too narrow, so
            // badges overlap rather than shrink.
            for (statusBarItem in state.steps()) {
                Box(
                    modifier = Modifier
                        .requiredSize(getStatusBarItemSize(designConfig).dp)
                        .background(
                            color = statusBarItem.backgroundColor,
                            shape = CircleShape
                        )
                        .testTag("OrderStatusBarItem")
                ) {
                    Icon(
                        painter = painterResource(statusBarItem.imageRes),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .testTag("OrderStatusBarItemIcon"),
                        tint = statusBarItem.iconColor
                    )
                }
            }
        }
    }
}

/**
 * Step badge diameter in dp for each design.
 */
fun getStatusBarItemSize(config: DesignConfig): Float = when (config) {
    DesignConfig.DEFAULT -> 48f
    DesignConfig.NEW_DESIGN -> 48f
    DesignConfig.NEW_DESIGN_COMPACT -> 40f
}

/**
 * Status visual size in dp; used for animation, image and empty visuals, while async images use a
 * fixed 172 dp.
 */
fun getStatusVisualSize(config: DesignConfig): Float = when (config) {
    DesignConfig.DEFAULT -> 200f
    DesignConfig.NEW_DESIGN -> 140f
    DesignConfig.NEW_DESIGN_COMPACT -> 43f
}

/**
 * Gap above the step bar, or above the email button when no bar is shown; both new designs share
 * 28 dp.
 */
fun getStatusBarTopPadding(config: DesignConfig): Float = when (config) {
    DesignConfig.DEFAULT -> 48f
    DesignConfig.NEW_DESIGN -> 28f
    DesignConfig.NEW_DESIGN_COMPACT -> 28f
}

/**
 * Renders the status visual according to its sealed subtype, sizing animations, local images and
 * empty placeholders by designConfig. Remote images are loaded with Coil using an SVG decoder with
 * disk and memory caching at a fixed 172 dp, and a tap opens the full QR code sheet only when
 * isImageClickable is true. Only the async image applies the caller's modifier, so bounds reported
 * by DefaultHeaderBlock come from that case alone.
 */
@Suppress("LongParameterList")
@Composable
fun StatusVisuals(
    modifier: Modifier,
    visuals: StatusVisuals,
    isImageClickable: Boolean,
    onEffect: (OrderStatusEffect) -> Unit,
    context: Context,
    designConfig: DesignConfig
) {
    when (visuals) {
        is StatusVisuals.Animation -> OrderStatusAnimation(
            size = getStatusVisualSize(designConfig).dp,
            type = visuals.animationType
        )
        is StatusVisuals.Image -> Image(
            painter = painterResource(visuals.imageRes),
            contentDescription = null,
            modifier = Modifier.size(getStatusVisualSize(designConfig).dp)
        )
        // Empty keeps a box of the visual's size so the layout around it stays the same.
        StatusVisuals.Empty -> Box(
            modifier = Modifier.size(getStatusVisualSize(designConfig).dp)
        )
        is StatusVisuals.AsyncImage -> {
            // SvgDecoder lets the URL point at an SVG; both caches are enabled so a later load of
            // the same URL can be served from cache.
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context)
                    .data(visuals.imageUrl)
                    .decoderFactory(SvgDecoder.Factory())
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .build()
            )
            Image(
                painter = painter,
                contentDescription = null,
                modifier = modifier.size(172.dp).clickableWithoutIndication {
                    // Click without ripple; with isImageClickable false the tap does nothing.
                    when (isImageClickable) {
                        true -> onEffect(
                            OrderStatusEffect.QrCodeBottomSheet.ShowFullQrCodeBottomSheet(visuals.imageUrl)
                        )
                        false -> Unit
                    }
                }
            )
        }
        is StatusVisuals.LoadingImageError -> NonClickArea(
            Modifier
                .padding(top = 90.dp, bottom = 20.dp)
                .height(85.dp),
            visuals.title,
            visuals.subtitle,
            visuals.image,
            { Color.Unspecified }
        )
    }
}

/**
 * Hosts the support methods list in the UI-kit bottom sheet bound to the caller's sheet state. A
 * chosen method is wrapped in Navigation.Support, hiding the sheet sends Support.Hide, and the
 * content's own onClick is a no-op.
 */
@Composable
fun SupportBottomSheet(
    state: SupportViewState,
    onEffect: (OrderStatusEffect) -> Unit,
    sheetState: ModalBottomSheetState
) {
    BottomSheetUiKit(
        data = BottomSheetData(
            title = stringResource(state.title),
            content = {
                SupportMethodsBottomSheetContent(
                    state = state,
                    onCommand = { onEffect(OrderStatusEffect.Navigation.Support(it)) },
                    onClick = {}
                )
            },
            onBottomSheetHide = { onEffect(OrderStatusEffect.Support.Hide) }
        ),
        sheetState = sheetState
    )
}

/**
 * Banner layout built with SubcomposeLayout: the compact header and central blocks are composed
 * and measured first, and the banners are composed afterwards with a space check based on the
 * measured header height. Children are stacked top to bottom, and the layout is as tall as their
 * combined height.
 */
@Suppress("LongParameterList")
@Composable
fun WithBannersContent(
    state: OrderStatusViewState,
    context: Context,
    onEffect: (OrderStatusEffect) -> Unit,
    contentSize: MutableState<IntSize>,
    bottomBlockHeight: MutableState<Dp>,
    density: Density
) {
    // height left for the content above the bottom block
    val availableHeight = with(density) { contentSize.value.height.toDp() } - 56.dp - bottomBlockHeight.value
    // With widgets the banners need 157 dp of free space; with none, any non-negative leftover
    // counts as enough.
    val cmsMinHeight = if (state.cmsConstructorWidgetsViewState.widgets.isNotEmpty()) {
        157.dp
    } else {
        0.dp
    }
    SubcomposeLayout { constraints ->
        val headerPlaceables = subcompose("header") {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                CompactHeaderBlock(state, context, onEffect)
                CentralContentBlock(state, onEffect, DesignConfig.NEW_DESIGN_COMPACT)
            }
        }.map { it.measure(constraints) }
        // Header pieces are measured with the parent's constraints and their heights are summed in
        // pixels.
        val headerHeight = headerPlaceables.sumOf { it.height }
        // Worked example: content 800 dp and bottom block 150 dp give 800 − 56 − 150 = 594 dp
        // free; a 450 dp header leaves 144 dp, below 157, so when widgets exist CmsBanners falls
        // through to its courier-banner or 12 dp gap.
        val hasSpaceForBanners = with(density) { availableHeight - headerHeight.toDp() } >= cmsMinHeight
        val bannersPlaceables = subcompose("banners") {
            CmsBanners(state, onEffect, hasSpaceForBanners)
        }.map { it.measure(constraints) }
        val height = headerHeight + bannersPlaceables.sumOf { it.height }
        layout(constraints.maxWidth, height) {
            // A running y places the header first and the banners directly below it, with x always
            // 0.
            var y = 0
            (headerPlaceables + bannersPlaceables).forEach { placeable ->
                placeable.placeRelative(0, y)
                y += placeable.height
            }
        }
    }
}

/**
 * Non-banner layout: the default header and central blocks are measured as one column and, once
 * the screen size is known, the layout is stretched to at least the free height above the bottom
 * block.
 */
@Suppress("LongParameterList")
@Composable
fun WithoutBannersContent(
    state: OrderStatusViewState,
    context: Context,
    onEffect: (OrderStatusEffect) -> Unit,
    onIconPositioned: (Rect) -> Unit,
    isNewDesign: Boolean,
    contentSize: MutableState<IntSize>,
    bottomBlockHeight: MutableState<Dp>,
    density: Density
) {
    // height left for the content above the bottom block
    val availableHeight = with(density) { contentSize.value.height.toDp() } - 56.dp - bottomBlockHeight.value
    val designConfig = if (isNewDesign) {
        DesignConfig.NEW_DESIGN
    } else {
        DesignConfig.DEFAULT
    }
    SubcomposeLayout { constraints ->
        val contentPlaceables = subcompose("content") {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                DefaultHeaderBlock(state, context, isNewDesign, onEffect, onIconPositioned)
                CentralContentBlock(state, onEffect, designConfig)
            }
        }.map { it.measure(constraints) }
        val contentHeight = contentPlaceables.sumOf { it.height }
        // Until the first layout reports a size, contentSize is zero and the column's own height
        // is used, which avoids a negative free height. Example at density 2 with content 700 dp
        // and bottom block 120 dp: free space is 524 dp, or 1048 px, so a 900 px column gets a
        // 1048 px layout and a 1200 px column keeps 1200 px.
        val layoutHeight = if (contentSize.value.height > 0) {
            maxOf(contentHeight, with(density) { availableHeight.roundToPx() })
        } else {
            contentHeight
        }
        layout(constraints.maxWidth, layoutHeight) {
            var y = 0
            // The stretched space stays empty below the column, because pieces are placed from the
            // top with a running y.
            contentPlaceables.forEach { placeable ->
                placeable.placeRelative(0, y)
                y += placeable.height
            }
        }
    }
}

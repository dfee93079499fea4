/*
 * Renders the profile settings screen from the SettingsViewState collected from SettingsViewModel,
 * and sends every user action back as a SettingsIntent through onIntent or viewModel.accept.
 * SettingsScreenContent is the entry point: it collects the state, drives a modal bottom sheet
 * from state.bottomSheetState and hosts Content, which picks a loader, an error screen with retry,
 * or the settings list. The list is built from section composables that share SectionHeader,
 * ToggleCell and SectionDivider, and the notification and paper-receipt sections appear only when
 * state.isAuth is true. The sheet draws a locally held copy of the sheet state, which changes only
 * after the previous sheet has hidden.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppShapes
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.brand.ProfileBrandConfig
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.settings.SettingsViewModel
import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.papercoupon.ui.PaperCouponScreenContent
import com.torletor.platform.profile.settings.paperreceipt.ui.PaperReceiptScreenContent
import com.torletor.platform.profile.settings.viewstate.SettingsViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.NonClickAreaParams
import com.torletor.uikit.components.Texts

/**
 * Picks one body by priority: isLoading is checked first, so when both isLoading and
 * isLoadingError are true the spinner shows, not the error screen.
 */
@Composable
internal fun Content(
    provider: BrandConfigProvider,
    state: SettingsViewState,
    onIntent: (SettingsIntent) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        when {
            // The spinner is centred in the full-size Box by align, and its size and stroke come
            // from the theme's LocalAppDimens.
            state.isLoading -> CircularProgressIndicator(
                modifier = Modifier
                    .size(LocalAppDimens.current.buttonLoaderSize)
                    .align(Alignment.Center),
                color = LocalAppColors.current.mainPrimary,
                strokeWidth = LocalAppDimens.current.loaderStrokeWidth
            )

            state.isLoadingError -> LoadingErrorContent(
                state = state,
                onIntent = onIntent
            )

            else -> SettingsContent(
                provider = provider,
                state = state,
                onIntent = onIntent
            )
        }
    }
}

/**
 * Builds the scrolling list of sections plus an optional button, both inside one Box; the sections
 * shown depend on state.isAuth and on flags in the brand profile config.
 */
@Composable
@Suppress("LongMethod")
internal fun SettingsContent(
    provider: BrandConfigProvider,
    state: SettingsViewState,
    onIntent: (SettingsIntent) -> Unit
) {
    // Read once per composition and handed to the sections that gate rows on brand flags
    // (supportsPaperReceiptsSettings, supportsPaperCouponsSettings).
    val profileConfig = provider.profile()
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        val scrollState = rememberScrollState()
        // The whole Column scrolls as one; its 80.dp bottom padding adds empty space after the
        // last section, and the enable-all-notifications button below is drawn after the Column in
        // the same Box, so it sits on top of the list rather than inside the scroll.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(bottom = 80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LentaAppBar(
                title = stringResource(id = R.string.lp_profile_settings),
                navigationAction = NavigationAction.Back(onBackClick = { BackAction(onIntent).invoke() })
            )
            // Signed-out users see only OtherCategory; signed-in users get the four notification
            // and receipt sections first, in this order.
            if (state.isAuth) {
                OrderStatusPush(state, onIntent)
                ActionsAndSaleCategory(state, onIntent)
                SurveysCategory(state, onIntent)
                PaperReceiptsCategory(profileConfig, state, onIntent)
            }
            OtherCategory(profileConfig, state, onIntent)
        }
        // Needs both conditions: with isAuth false the button never shows, even if
        // showEnableAllNotifications is true.
        if (state.isAuth && state.notificationsSettingsState.showEnableAllNotifications) {
            Buttons.NavBarAnchorButton(
                text = stringResource(id = R.string.lp_profile_settings_enable_all_notifications),
                onClick = { EnableAllNotificationsAction(onIntent).invoke() }
            )
        }
    }
}

/**
 * A header, one push switch and a divider; the switch is greyed out when
 * areSystemNotificationsEnabled is false, but it still shows the saved isOrderPushEnabled value.
 */
@Composable
internal fun OrderStatusPush(
    state: SettingsViewState,
    onIntent: (SettingsIntent) -> Unit
) {
    SectionHeader(stringResource(R.string.lp_profile_settings_order_notifications_title))
    // The callback is built from state and onIntent at composition time and handed to the switch
    // as its (Boolean) -> Unit handler.
    ToggleCell(
        title = stringResource(R.string.lp_profile_settings_push),
        isChecked = state.notificationsSettingsState.isOrderPushEnabled,
        isEnabled = state.notificationsSettingsState.areSystemNotificationsEnabled,
        onCheckedChange = OrderPushToggle(state, onIntent)
    )
    SectionDivider()

}

/**
 * Three switches, each followed by a divider, with different enable rules: push needs system
 * notifications, email needs state.emailConfirmed, and SMS is always enabled.
 */
@Composable
internal fun ActionsAndSaleCategory(
    state: SettingsViewState,
    onIntent: (SettingsIntent) -> Unit
) {
    SectionHeader(stringResource(R.string.lp_profile_settings_promo_notifications_title))
    // The with block lets the notification flags be read unqualified; emailConfirmed and the
    // handlers still come from state, since they are not on notificationsSettingsState.
    with(state.notificationsSettingsState) {
        ToggleCell(
            title = stringResource(R.string.lp_profile_settings_push),
            isChecked = isPromoPushEnabled,
            isEnabled = areSystemNotificationsEnabled,
            onCheckedChange = PromoPushToggle(state, onIntent)
        )
        SectionDivider()
        ToggleCell(
            title = stringResource(R.string.lp_profile_settings_email),
            isChecked = isPromoEmailEnabled,
            isEnabled = state.emailConfirmed,
            onCheckedChange = PromoEmailToggle(state, onIntent)
        )
        SectionDivider()
        ToggleCell(
            title = stringResource(R.string.lp_profile_settings_sms),
            isChecked = isPromoSmsEnabled,
            isEnabled = true,
            onCheckedChange = PromoSmsToggle(state, onIntent)
        )
        SectionDivider()
    }
}

/**
 * Same layout and enable rules as ActionsAndSaleCategory, using the survey flags and handlers; a
 * change to one section's rules needs the same change in the other to keep them matching.
 */
@Composable
internal fun SurveysCategory(
    state: SettingsViewState,
    onIntent: (SettingsIntent) -> Unit
) {
    SectionHeader(stringResource(R.string.lp_profile_settings_surveys_title))
    with(state.notificationsSettingsState) {
        ToggleCell(
            title = stringResource(R.string.lp_profile_settings_push),
            isChecked = isSurveyPushEnabled,
            isEnabled = areSystemNotificationsEnabled,
            onCheckedChange = SurveyPushToggle(state, onIntent)
        )
        SectionDivider()
        ToggleCell(
            title = stringResource(R.string.lp_profile_settings_email),
            isChecked = isSurveyEmailEnabled,
            isEnabled = state.emailConfirmed,
            onCheckedChange = SurveyEmailToggle(state, onIntent)
        )
        SectionDivider()
        ToggleCell(
            title = stringResource(R.string.lp_profile_settings_sms),
            isChecked = isSurveySmsEnabled,
            isEnabled = true,
            onCheckedChange = SurveySmsToggle(state, onIntent)
        )
        SectionDivider()
    }
}

/**
 * The whole section, header and divider included, is skipped when the brand lacks
 * supportsPaperReceiptsSettings; inside it, PaperReceiptToggle draws nothing when hasUser is
 * false, leaving the header with only the card and divider.
 */
@Composable
private fun PaperReceiptsCategory(
    profileConfig: ProfileBrandConfig,
    state: SettingsViewState,
    onIntent: (SettingsIntent) -> Unit
) {
    if (profileConfig.supportsPaperReceiptsSettings) {
        SectionHeader(stringResource(R.string.lp_profile_settings_receipts_title))
        PaperReceiptToggle(state, onIntent)
        // The confirm-email card is gated only on showConfirmEmailCard, independently of which end
        // slot the receipt row chose.
        if (state.showConfirmEmailCard) {
            ConfirmEmailCard(
                onClick = { ConfirmEmailAction(state, onIntent).invoke() }
            )
        }
        SectionDivider()
    }
}

/**
 * The vibration row is always shown, signed in or not; the paper-coupon row needs both isAuth and
 * brand support.
 */
@Composable
internal fun OtherCategory(
    profileConfig: ProfileBrandConfig,
    state: SettingsViewState,
    onIntent: (SettingsIntent) -> Unit
) {
    SectionHeader(stringResource(R.string.lp_profile_settings_other_title))

    val content = CellBodyCenter.Subtitled.TitleWithSubtitle(
        title = stringResource(R.string.lp_profile_settings_vibration_title),
        subtitle = stringResource(R.string.lp_profile_settings_vibration_subtitle)
    )
    // The switch is always enabled; on each change the handler is built inside the lambda from the
    // state captured at composition and invoked with the new checked value.
    val end = CellBodyEnd.Switch(
        checked = state.isHapticFeedbackEnabled,
        onCheck = { HapticFeedbackToggle(state, onIntent).invoke(it) },
        enabled = true
    )
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyCenter = content,
            bodyEnd = end
        ),
        modifier = Modifier.padding(vertical = 12.dp)
    )

    // Dividers are drawn on both sides of the coupon row only when it is shown, so without it the
    // vibration row ends the list with no trailing divider.
    if (state.isAuth && profileConfig.supportsPaperCouponsSettings) {
        SectionDivider()
        PaperCouponToggle(state, onIntent)
        SectionDivider()
    }
}

/**
 * Takes the view model rather than onIntent: closing sends CloseSheet directly, and the finished
 * result goes to PaperCouponResultHandler along with the sheet state that opened it; the sheet
 * starts from isCouponEnabled.
 */
@Composable
internal fun PaperCouponBottomSheet(
    sheetState: SettingsViewState.BottomSheetState.PaperCoupon,
    viewModel: SettingsViewModel
) {
    PaperCouponScreenContent(
        isReceive = sheetState.isCouponEnabled,
        onFinished = PaperCouponResultHandler(viewModel, sheetState),
        onClose = { viewModel.accept(SettingsIntent.CloseSheet) }
    )
}

/**
 * Mirrors PaperCouponBottomSheet for receipts: the sheet starts from isEmailReceiptEnabled, the
 * result goes to PaperReceiptResultLambda and closing sends CloseSheet.
 */
@Composable
internal fun PaperReceiptBottomSheet(
    sheetState: SettingsViewState.BottomSheetState.PaperReceipt,
    viewModel: SettingsViewModel
) {
    PaperReceiptScreenContent(
        receive = sheetState.isEmailReceiptEnabled,
        onFinished = PaperReceiptResultLambda(viewModel, sheetState),
        onClose = { viewModel.accept(SettingsIntent.CloseSheet) }
    )
}

/**
 * Emits nothing when hasUser is false; otherwise it draws an email row whose end slot depends on
 * email confirmation and the expProfileSettingsEmail flag.
 */
@Suppress("UnusedPrivateMember")
@Composable
private fun PaperReceiptToggle(
    state: SettingsViewState,
    onIntent: (SettingsIntent) -> Unit
) {
    if (!state.hasUser) return

    val hasEmail = state.email.isNotBlank()
    val emailConfirmed = state.emailConfirmed
    // There are three outcomes: if the email is confirmed, the row gets an enabled switch; if it
    // is unconfirmed and the flag is on, it gets action text; if it is unconfirmed and the flag is
    // off, it gets a disabled switch.
    val end = if (emailConfirmed) {
        CellBodyEnd.Switch(
            checked = state.isPaperReceiptEnabled,
            onCheck = {
                EmailClickLambda(state, onIntent, hasEmail).invoke(it)
            },
            enabled = emailConfirmed
        )
    } else {
        // With the flag on, an unconfirmed user gets a text action instead of a switch, and
        // EmailActionLambda receives hasEmail so it can tell adding from confirming.
        if (state.expProfileSettingsEmail) {
            CellBodyEnd.ActionText(
                text = stringResource(
                    if (hasEmail) R.string.lp_profile_confirm_email else R.string.lp_profile_add_email
                ),
                onClick = { EmailActionLambda(state, onIntent, hasEmail).invoke() }
            )
        } else {
            // In this branch emailConfirmed is false, so the switch shows the saved
            // isPaperReceiptEnabled value but cannot be toggled.
            CellBodyEnd.Switch(
                checked = state.isPaperReceiptEnabled,
                onCheck = {
                    EmailClickLambda(state, onIntent, hasEmail).invoke(it)
                },
                enabled = emailConfirmed
            )
        }
    }
    val content = CellBodyCenter.Title(
        title = stringResource(R.string.lp_profile_settings_email)
    )
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyCenter = content,
            bodyEnd = end
        ),
        modifier = Modifier.padding(vertical = 12.dp)
    )
}

/**
 * Emits no row when hasUser is false; otherwise it draws a single always-enabled coupon switch
 * whose title asks for its own divider.
 */
@Suppress("UnusedPrivateMember")
@Composable
private fun PaperCouponToggle(
    state: SettingsViewState,
    onIntent: (SettingsIntent) -> Unit
) {
    if (!state.hasUser) return

    val content = CellBodyCenter.Title(
        title = stringResource(R.string.lp_profile_settings_receive_coupons),
        withDivider = true
    )
    val end = CellBodyEnd.Switch(
        checked = state.isCouponsEnabled,
        onCheck = { isChecked ->
            PaperCouponClickLambda(state, onIntent).invoke(isChecked)
        },
        enabled = true
    )
    // Uses 12.dp top and 16.dp bottom padding, unlike the 12.dp vertical padding of the other
    // cells, with zero start and end.
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyCenter = content,
            bodyEnd = end
        ),
        modifier = Modifier.padding(
            PaddingValues(
                start = 0.dp,
                end = 0.dp,
                top = 12.dp,
                bottom = 16.dp
            )
        )
    )
}

/**
 * A thin divider in backgroundSecondary that separates rows and sections; the caller's modifier is
 * passed through unchanged.
 */
@Suppress("MatchingDeclarationName")
@Composable
private fun SectionDivider(
    modifier: Modifier = Modifier
) = Divider(
    modifier = modifier,
    color = LocalAppColors.current.backgroundSecondary
)

/**
 * Large spacing on top, start and end with only small spacing below, so each headline sits closer
 * to the rows it introduces than to the section above.
 */
@Composable
private fun SectionHeader(
    title: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(
            top = LocalAppDimens.current.largeSpacing,
            start = LocalAppDimens.current.largeSpacing,
            end = LocalAppDimens.current.largeSpacing,
            bottom = LocalAppDimens.current.smallSpacing
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Texts.Headline(
            text = title,
            color = LocalAppColors.current.textPrimary
        )
    }
}

/**
 * The shared row for the notification switches; the 12.dp vertical padding is appended to the
 * caller's modifier, so any padding the caller passes adds to it rather than replacing it.
 */
@Composable
private fun ToggleCell(
    modifier: Modifier = Modifier,
    title: String,
    isChecked: Boolean,
    isEnabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    val content = CellBodyCenter.Title(
        title = title
    )
    val end = CellBodyEnd.Switch(
        checked = isChecked,
        enabled = isEnabled,
        onCheck = onCheckedChange
    )
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyCenter = content,
            bodyEnd = end
        ),
        modifier = modifier.padding(vertical = 12.dp)
    )
}

/**
 * A tappable card with an icon, a title, a chevron and description text; onClick is given only as
 * the chevron's handler, while isFullClickable is set for the card as a whole.
 */
@Suppress("UnusedPrivateMember")
@Composable
private fun ConfirmEmailCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val buttonBody = CellButtonBodyParameters(
        bodyStart = BodyStart.Icon(
            painter = painterResource(id = R.drawable.ic_core_uikit_postal_letter_24)
        ),
        bodyCenter = BodyCenter.Title(
            title = stringResource(R.string.lp_profile_settings_confirm_email_title)
        ),
        bodyEnd = BodyEnd.Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
            onClick = onClick
        ),
        isFullClickable = true,
        drawDivider = true,
        nonClickAreaParams = NonClickAreaParams(
            text = stringResource(R.string.lp_profile_settings_confirm_email_description)
        )
    )

    CellButtons.CellButton(
        modifier = modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing,
            vertical = LocalAppDimens.current.mediumSpacing
        ),
        parameters = buttonBody
    )
}

/**
 * Shows the app bar and error screen; retry sends Reload. Content reaches this only when isLoading
 * is false, so ErrorScreen receives false here.
 */
@Composable
private fun LoadingErrorContent(
    state: SettingsViewState,
    onIntent: (SettingsIntent) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LentaAppBar(
                title = stringResource(R.string.lp_profile_settings),
                navigationAction = NavigationAction.Back(onBackClick = { BackAction(onIntent).invoke() })
            )
            ErrorScreen(
                title = stringResource(R.string.lp_profile_settings_error_title),
                subtitle = stringResource(R.string.lp_profile_settings_error_subtitle),
                buttonText = stringResource(R.string.lp_profile_settings_retry),
                isLoading = state.isLoading,
                onAction = { onIntent(SettingsIntent.Reload) }
            )
        }
    }
}

/**
 * Entry point: it collects view-model state, keeps the modal sheet in step with
 * state.bottomSheetState, sends CloseSheet on closes made by gestures, and renders Content beneath
 * the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingsScreenContent(viewModel: SettingsViewModel) {
    // The sheet starts hidden, and skipHalfExpanded makes show go straight to fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Each emission of uiState recomposes the screen; within the effects, reading state gives the
    // latest value.
    val state by viewModel.uiState.collectAsState()
    // The sheet drawn on screen; it lags behind state.bottomSheetState until the old sheet has
    // hidden, so the old content stays visible during its hide animation.
    var currentSheetState by remember { mutableStateOf<SettingsViewState.BottomSheetState?>(null) }
    // True while a hide or show started by the first effect is running; the close-detecting effect
    // checks it so that a hide during a switch is not taken as a user close.
    var isSheetTransitioning by remember { mutableStateOf(false) }

    // Each new bottomSheetState cancels the running effect and starts another. Order: hide if
    // visible, copy the new value, then show if it is non-null. Going from PaperCoupon to
    // PaperReceipt, the coupon sheet hides, currentSheetState becomes PaperReceipt and the sheet
    // shows again.
    LaunchedEffect(state.bottomSheetState) {
        // Remembers which value this run started for, so the finally block can tell whether a
        // newer value has taken over.
        val target = state.bottomSheetState
        isSheetTransitioning = true
        try {
            if (sheetState.isVisible) {
                sheetState.hide()
            }
            currentSheetState = state.bottomSheetState
            // A null value means close: the sheet is already hidden and the copy is cleared, so
            // nothing is shown; the finally block still runs.
            if (state.bottomSheetState == null) {
                return@LaunchedEffect
            }
            sheetState.show()
        } finally {
            // finally also runs on cancellation, and the flag is cleared only if the state still
            // equals target. If PaperCoupon changes to PaperReceipt mid-hide, the cancelled run
            // sees PaperReceipt and leaves the flag true, and the new run clears it once it
            // finishes.
            if (state.bottomSheetState == target) {
                isSheetTransitioning = false
            }
        }
    }

    // Covers closes that do not come from the view model, such as a swipe or a scrim tap. If the
    // sheet is no longer visible while a sheet value is still held and no hide or show is in
    // progress, CloseSheet is sent. All keys are needed because any one changing can create that
    // combination.
    LaunchedEffect(sheetState.isVisible, currentSheetState, isSheetTransitioning) {
        if (!sheetState.isVisible && currentSheetState != null && !isSheetTransitioning) {
            viewModel.accept(SettingsIntent.CloseSheet)
        }
    }

    UIKitTheme {
        // remember keyed on viewModel keeps one LifecycleResumedLambda instance across
        // recompositions, replacing it only for a different view model.
        LifecycleObserver(remember(viewModel) { LifecycleResumedLambda(viewModel) })
        DefaultApplicationBackground {
            // The sheet content follows currentSheetState, not state directly; with null it draws
            // nothing, which is what the sheet holds while hidden.
            ModalBottomSheetLayout(
                sheetState = sheetState,
                sheetShape = LocalAppShapes.current.bottomSheetShape,
                sheetContent = {
                    when (val sheet = currentSheetState) {
                        is SettingsViewState.BottomSheetState.PaperCoupon -> PaperCouponBottomSheet(sheet, viewModel)
                        is SettingsViewState.BottomSheetState.PaperReceipt -> PaperReceiptBottomSheet(sheet, viewModel)
                        else -> Unit
                    }
                }
            ) {
                // viewModel::accept is the same sink the sheets and close effect use, so every
                // intent from the screen goes to one place.
                Content(
                    provider = viewModel.brandConfigProvider,
                    state = state,
                    onIntent = viewModel::accept
                )
            }
        }
    }
}

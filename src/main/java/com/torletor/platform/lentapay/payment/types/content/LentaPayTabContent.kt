/*
 * Renders a subscription-based payment tab in Jetpack Compose from a LentaPayTabViewState and
 * sends user actions back to LentaPayPaymentTypesViewModel. DrawLentaPayTab is the entry point. It
 * calls the loading, error, empty, waiting-for-bank, subscription-list and dialog sections in a
 * fixed order, and most of them return at once unless their view-state flag is set, so the view
 * model picks the visible screen by toggling flags. Taps become view-model calls or effects pushed
 * through viewModel.interactor. Before anything is added, the caller's Boolean-returning
 * addNewSubscribtionClicked decides between starting a new subscription and asking for
 * notification permission. The private extension helpers at the end build the button, title and
 * text slots of both AlertDialogs.
 */
package com.torletor.platform.lentapay.payment.types.content

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.lentapay.payment.types.viewstate.Benefit
import com.torletor.platform.lentapay.payment.types.viewstate.LentaPayTabViewState
import com.torletor.platform.lentapay.payment.types.viewstate.SubscriptionListItem
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.Theme
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState
import com.torletor.uikit.extensions.rememberDoubleClickChecker

/**
 * Top-level colour constant; the alpha byte FF in the ARGB literal makes it fully opaque.
 */
val LENTA_PAY_SUBSCRIPTION_CHANGE_DIALOG_SUBTITLE_COLOR = Color(0xFF414941)

/**
 * Shows a cell with a title, a subtitle and a trailing switch for the payment-acceptance setting,
 * and routes the toggle to viewModel.onToggleClick.
 */
@Composable
fun DrawAcceptPayment(
    isAcceptPayment: Boolean,
    isSwitchEnabled: Boolean,
    isAddSubscriptionProcessLoading: Boolean,
    viewModel: LentaPayPaymentTypesViewModel
) {
    // The row is dropped entirely, rather than shown disabled, when the flag passed in is true.
    if (isAddSubscriptionProcessLoading) {
        return
    }
    val cellTitle = CellBodyCenter.Subtitled.TitleWithSubtitle(
        title = stringResource(R.string.lp_lentapay_accept_payment),
        subtitle = stringResource(R.string.sbp_accept_payment_description)
    )

    // onCheck ignores the value the switch reports and always sends the inverse of the current
    // state, so checked = true results in onToggleClick(false). The remember key includes
    // isAcceptPayment, so the lambda is rebuilt after each flip; with only viewModel as key it
    // would keep the first captured state and send the same value on every tap.
    val cellEnd = CellBodyEnd.Switch(
        checked = isAcceptPayment,
        enabled = isSwitchEnabled,
        onCheck = remember(viewModel, isAcceptPayment) {
            { _: Boolean -> viewModel.onToggleClick(!isAcceptPayment) }
        }
    )

    // enabled follows the switch, so when the switch is locked the whole cell also renders
    // disabled.
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = cellTitle,
            bodyEnd = cellEnd,
            enabled = isSwitchEnabled,
        ),
        modifier = Modifier
            .padding(top = Theme.dimens.mediumSpacing)
            .testTag("ConfirmPaymentToggle"),
    )
}

/**
 * Lays out the subscription list in a scrolling column: one row per subscription, an optional "all
 * deactivated" illustration, the add-subscription row and the payment-acceptance switch. It also
 * shows a sticky add button below the list when every subscription is deactivated.
 */
@Composable
fun DrawSubscriptions(
    items: List<SubscriptionListItem>,
    isAcceptPayment: Boolean,
    isAcceptPaymentSwitchEnabled: Boolean,
    isAllSubscriptionsDeactivated: Boolean,
    isAddSubscriptionProcessLoading: Boolean,
    subscription: LentaPayTabViewState.NewSubscription,
    isFirstSubscriptionAdded: Boolean,
    addNewSubscribtionClicked: () -> Boolean,
    viewModel: LentaPayPaymentTypesViewModel
) {
    // Composes nothing while the waiting-for-bank screen is active or when there are no
    // subscriptions. In the empty case DrawTabEmptyState covers the tab instead.
    if (isFirstSubscriptionAdded || items.isEmpty()) return
    // Every row tap goes through this checker, which is created once and remembered across
    // recompositions, so its state outlives a single frame.
    val doubleClickChecker = rememberDoubleClickChecker()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the list all height left after the optional bottom button, which keeps
        // the button on screen instead of pushing it below the list.
        LazyColumn(
            modifier = Modifier
                .weight(1f),
        ) {
            // Keying by item.id ties each lazy item's state to its subscription when the list
            // changes. LazyColumn throws if two items share an id.
            items(items = items, key = { item -> item.id }) { item ->
                DrawSubscription(
                    item = item,
                    onClick = {
                        doubleClickChecker.proceedWith {
                            // The same tap means "edit" in change mode and "select this
                            // subscription" otherwise.
                            if (item.isChangeMode) {
                                viewModel.onEditSubscriptionClicked(item.id)
                            } else {
                                viewModel.onSelectSubscriptionClicked(item.id)
                            }
                        }
                    },
                )
            }
            // With every subscription deactivated, an illustration and a waiting message follow
            // the subscription rows.
            if (isAllSubscriptionsDeactivated) {
                item {
                    DrawAllSubscriptionsDeactivatedItem(
                        isAllSubscriptionsDeactivated = isAllSubscriptionsDeactivated
                    )
                }
            }
            item {
                DrawAddNewSubscriptionItem(
                    isAddSubscriptionProcessLoading = isAllSubscriptionsDeactivated,
                    subscription = subscription,
                    addNewSubscribtionClicked = {
                        if (addNewSubscribtionClicked.invoke()) {
                            // When the caller's check returns true, the view model starts adding a
                            // subscription.
                            viewModel.onAddSubscriptionClick(true)
                        } else {
                            // When the check returns false, the view model is asked to show the
                            // notifications-permission dialog instead;
                            // DrawNotificationsAllowDialog renders it once the matching flag is
                            // set.
                            viewModel.interactor.effect(LentaPayTabEffect.NotificationsAllowDialog.Show)
                        }
                    },
                )
            }
            // The acceptance switch is always the last lazy item, so it scrolls with the list.
            item {
                DrawAcceptPayment(
                    isAcceptPayment = isAcceptPayment,
                    isSwitchEnabled = isAcceptPaymentSwitchEnabled,
                    isAddSubscriptionProcessLoading = isAllSubscriptionsDeactivated,
                    viewModel = viewModel,
                )
            }
        }
        // The sticky button sits outside the LazyColumn, so it stays fixed at the bottom while the
        // list scrolls.
        if (isAllSubscriptionsDeactivated) {
            DrawAddNewSubscriptionButton(
                isEnableBackgroundDrawable = !isAddSubscriptionProcessLoading,
                addNewSubscriptionClicked = addNewSubscribtionClicked,
                viewModel = viewModel
            )
        }
    }
}

/**
 * Builds one subscription row: a remote logo on the left, the name (with an optional status line)
 * in the centre, and a trailing control that depends on the item's state.
 */
@Composable
fun DrawSubscription(
    item: SubscriptionListItem,
    onClick: () -> Unit
) {
    val isEnabled = item.isEnabled
    val isChangeMode = item.isChangeMode
    // Checks run in priority order: change mode, then loading, then deactivated, then a radio
    // button. An item that is both loading and deactivated therefore shows the loader, not the
    // lock.
    val cellElement = when {
        item.isChangeMode ->
            CellBodyEnd.Edit(
                enabled = true,
                testTag = "SubscriptionEdit",
                onClick = onClick
            )

        // While loading, the trailing slot is a spinner with no click target.
        item.isProcessLoading -> CellBodyEnd.Loader

        item.isDeactivated -> CellBodyEnd.Lock

        else -> CellBodyEnd.RadioButton(
            onSelect = onClick,
            enabled = isEnabled,
            selected = item.isSelected
        )
    }

    // The status subtitle appears only when it is non-empty and the row is not in change mode. A
    // null or "" subtitle falls back to a plain title.
    val cellTitle = when {
        !item.stateSubtitle.isNullOrEmpty() && !item.isChangeMode ->
            CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = item.name,
                subtitle = item.stateSubtitle
            )

        else -> CellBodyCenter.Title(item.name)
    }
    // The height follows the same condition as the title: 68dp fits title plus subtitle, and 48dp
    // fits a single line. Changing one condition without the other would clip text or leave a gap.
    val subscriptionHeight = when {
        !item.stateSubtitle.isNullOrEmpty() && !item.isChangeMode -> 68.dp
        else -> 48.dp
    }
    val context = LocalContext.current
    // Coil loads item.image with a crossfade. Both the placeholder and the error drawable are the
    // same grey no-photo icon, so a slow or failed load looks the same until it succeeds.
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context)
            .data(item.image)
            .crossfade(true)
            .build(),
        placeholder = painterResource(R.drawable.lp_core_uikit_ic_no_photo_gray_32),
        error = painterResource(R.drawable.lp_core_uikit_ic_no_photo_gray_32),
    )
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Image(painter, 32.dp),
            bodyCenter = cellTitle,
            bodyEnd = cellElement,
            enabled = isEnabled,
        ),
        onClick = when {
            // The cell-level click is wired only in change mode. Otherwise selection comes from
            // the radio button and the clickable modifier.
            item.isChangeMode -> onClick

            else -> null
        },
        modifier = Modifier
            .height(subscriptionHeight)
            .clickable(onClick = onClick)
            .testTag("SubscriptionItem"),
    )
}

/**
 * Full-width block with a 180dp illustration and a centred bold heading, shown under the list when
 * every subscription is deactivated.
 */
@Composable
fun DrawAllSubscriptionsDeactivatedItem(
    isAllSubscriptionsDeactivated: Boolean
) {
    // Draws nothing when the flag is false, so callers may compose it unconditionally.
    if (!isAllSubscriptionsDeactivated) return
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(Theme.dimens.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier
                .size(180.dp),
            painter = painterResource(R.drawable.ic_sbp_cat_in_box),
            contentDescription = null
        )
        Texts.H1Bold(
            modifier = Modifier
                .padding(
                    top = Theme.dimens.largeSpacing
                ),
            text = stringResource(R.string.sbp_waiting_for_binding),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Builds the "add subscription" row. Its trailing icon and tap behaviour come from
 * subscription.type: a plus icon, a spinner, or a lock with an explanatory line.
 */
@Composable
fun DrawAddNewSubscriptionItem(
    isAddSubscriptionProcessLoading: Boolean,
    subscription: LentaPayTabViewState.NewSubscription,
    addNewSubscribtionClicked: () -> Unit,
) {
    if (isAddSubscriptionProcessLoading) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RectangleShape
            )
            .clickable {
                // Only the Plus type reacts to a tap. Taps are ignored while the spinner or the
                // lock is showing.
                if (subscription.type == LentaPayTabViewState.NewSubscription.Type.Plus) {
                    addNewSubscribtionClicked.invoke()
                }
            }
            .testTag("AddAnotherSubscriptionButton"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // with(subscription) brings type into scope for the column and the icon switch below.
        with(subscription) {
            Column(
                modifier = Modifier
                    .padding(Theme.dimens.largeSpacing)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Texts.BodyMedium(
                    text = stringResource(R.string.lp_lentapay_add_subscription),
                )
                // Only the Lock type carries promptText, which is shown in secondary colour under
                // the label.
                if (type is LentaPayTabViewState.NewSubscription.Type.Lock) {
                    Texts.Footnote1Medium(
                        modifier = Modifier
                            .padding(top = 4.dp),
                        color = Theme.colors.textSecondary,
                        text = type.promptText
                    )
                }
            }
            // Plus and ProgressIndicator are matched by equality, while Lock is matched with is
            // because it is a class with data.
            when (type) {
                LentaPayTabViewState.NewSubscription.Type.Plus -> {
                    Icon(
                        modifier = Modifier
                            .padding(end = Theme.dimens.largeSpacing),
                        tint = Theme.colors.mainPrimary,
                        painter = painterResource(R.drawable.lp_core_uikit_ic_plus_24),
                        contentDescription = null
                    )
                }

                LentaPayTabViewState.NewSubscription.Type.ProgressIndicator -> {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(end = Theme.dimens.largeSpacing)
                            .size(Theme.dimens.buttonLoaderSize),
                        color = Theme.colors.mainPrimary,
                        strokeWidth = Theme.dimens.loaderStrokeWidth
                    )
                }

                is LentaPayTabViewState.NewSubscription.Type.Lock -> {
                    // The lock uses the disabled colour, unlike the primary-tinted plus and
                    // spinner.
                    Icon(
                        modifier = Modifier
                            .padding(end = Theme.dimens.largeSpacing),
                        tint = Theme.colors.mainDisable,
                        painter = painterResource(R.drawable.lp_core_uikit_ic_lock_24),
                        contentDescription = null
                    )
                }
            }
        }
    }
}

/**
 * Sticky bottom bar holding the primary add button. Its top corners are rounded to 20dp and its
 * bottom corners are square, with the tab-bar elevation shadow cast along that shape.
 */
@Composable
fun DrawAddNewSubscriptionButton(
    isEnableBackgroundDrawable: Boolean,
    addNewSubscriptionClicked: () -> Boolean,
    viewModel: LentaPayPaymentTypesViewModel
) {
    // The shape is used only for the shadow outline. The background below is drawn as a rectangle.
    val shape = RoundedCornerShape(
        topStart = CornerSize(20.dp),
        topEnd = CornerSize(20.dp),
        bottomEnd = ZeroCornerSize,
        bottomStart = ZeroCornerSize
    )
    Box(
        modifier = Modifier
            .shadow(
                elevation = Theme.dimens.tabbarElevation,
                shape = shape
            )
            .height(Theme.dimens.stickyBottomBarHeight)
            .fillMaxWidth(1f)
            .background(Theme.colors.backgroundPrimary, RectangleShape)
            .testTag("NewSubscriptionButton"),
        contentAlignment = Alignment.Center
    ) {
        // isActive is false while an add is already in progress, which greys out the button.
        Buttons.PrimaryButton(
            modifier = Modifier
                .padding(
                    horizontal = Theme.dimens.largeSpacing
                ),
            text = stringResource(R.string.lp_lentapay_subscriptions_add_new_subscription),
            isActive = isEnableBackgroundDrawable,
            onClick = remember(viewModel, addNewSubscriptionClicked) {
                {
                    // Uses the same branching as the list's add row: a true result starts the add
                    // flow, a false one asks for the notifications-permission dialog.
                    if (addNewSubscriptionClicked.invoke()) {
                        viewModel.onAddSubscriptionClick(true)
                    } else {
                        viewModel.interactor.effect(LentaPayTabEffect.NotificationsAllowDialog.Show)
                    }
                }
            },
        )
    }

}

/**
 * Shows the subscription-change confirmation while isShow is true. Confirm calls
 * onChangeSubscriptionClicked(true), and both dismissing and tapping outside call
 * onStartSubscriptionClicked(false).
 */
@Composable
fun DrawChangeSubscriptionDialog(
    isShow: Boolean,
    viewModel: LentaPayPaymentTypesViewModel
) {
    if (isShow) {
        // The callbacks are remembered per viewModel, so recompositions do not allocate new
        // lambdas while the dialog is visible.
        ChangeSubscriptionDialog(
            onDismiss = remember(viewModel) {
                { viewModel.onStartSubscriptionClicked(false) }
            },
            onConfirm = remember(viewModel) {
                { viewModel.onChangeSubscriptionClicked(true) }
            }
        )
    }
}

/**
 * Material AlertDialog using the app's dialog shape from LocalAppShapes. Its four slots come from
 * the private builders at the end of the file.
 */
@Composable
fun ChangeSubscriptionDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    val shape = LocalAppShapes.current.dialogShape
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = onConfirm.lentaPayChangeDialogConfirmButton(),
        dismissButton = onDismiss.lentaPayChangeDialogDismissButton(),
        title = lentaPayChangeDialogTitle(),
        text = lentaPayChangeDialogText(),
        shape = shape
    )
}

/**
 * Shows the notifications-permission prompt. Confirm marks the start flow, switches payment
 * acceptance on and opens the system notification settings page for this app; dismiss only calls
 * onStartSubscriptionClicked(false).
 */
@Composable
fun DrawNotificationsAllowDialog(
    isShow: Boolean,
    viewModel: LentaPayPaymentTypesViewModel,
    context: Context
) {
    if (isShow) {
        NotificationsAllowDialog(
            onDismiss = remember(viewModel) {
                { viewModel.onStartSubscriptionClicked(false) }
            },
            onConfirm = remember(viewModel, context) {
                {
                    // Both view-model calls run before the settings screen opens, so the state is
                    // updated even if the user never returns from settings.
                    viewModel.onStartSubscriptionClicked(true)
                    viewModel.onToggleClick(true)
                    // FLAG_ACTIVITY_NEW_TASK is required by Android when startActivity is called
                    // from a Context that is not an Activity; without it the call throws.
                    context.startActivity(
                        Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                            // EXTRA_APP_PACKAGE makes ACTION_APP_NOTIFICATION_SETTINGS open this
                            // package's page instead of a generic list.
                            putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    )
                }
            }
        )
    }
}

/**
 * Unlike ChangeSubscriptionDialog, this dialog passes no shape, so the Material default shape
 * applies.
 */
@Composable
fun NotificationsAllowDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = onConfirm.lentaPayNotificationsConfirmButton(),
        dismissButton = onDismiss.lentaPayNotificationsDismissButton(),
        title = lentaPayNotificationsTitle(),
        text = lentaPayNotificationsText()
    )
}

/**
 * Passes a bound reference to viewModel.onFaqClicked, so the FAQ cell has no view-model dependency
 * of its own.
 */
@Composable
fun DrawFaq(viewModel: LentaPayPaymentTypesViewModel) {
    DrawServiceCell(faqOnClick = viewModel::onFaqClicked)
}

/**
 * Clickable FAQ cell: a title in the centre and a coloured info icon at the end that carries the
 * click.
 */
@Composable
fun DrawServiceCell(faqOnClick: () -> Unit) {
    val cellTitle = BodyCenter.Title(stringResource(R.string.lp_lentapay_faq_title_alternative))

    val cellEnd = BodyEnd.Image(
        painterResource(R.drawable.lp_core_uikit_ic_info_colored_filled_24),
        onClick = faqOnClick
    )

    CellButtons.CellButton(
        parameters = CellButtonBodyParameters(cellEnd, cellTitle, BodyStart.Empty, true, true),
        modifier = Modifier
            .padding(top = 12.dp)
            .padding(horizontal = Theme.dimens.largeSpacing, vertical = 12.dp)
            .testTag("FaqButton"),
    )
}

/**
 * The opt-in is needed for LocalOverscrollConfiguration, which is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DrawTabEmptyState(
    context: Context,
    isEmptyStateVisible: Boolean,
    isAddSubscriptionProcessLoading: Boolean,
    viewModel: LentaPayPaymentTypesViewModel,
    addNewSubscribtionClicked: () -> Boolean,
    onboardingText: String,
    benefitsList: List<Benefit>
) {
    // Draws nothing unless the view state marks the tab as empty.
    if (!isEmptyStateVisible) {
        return
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Providing null for the overscroll configuration turns off the stretch or glow effect on
        // the onboarding list.
        CompositionLocalProvider(value = LocalOverscrollConfiguration.provides(null)) {
            // A LazyColumn with one item makes the long onboarding content scrollable while
            // weight(1f) keeps the add button pinned below it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
            ) {
                item {
                    SbpEmptyState(
                        context = context,
                        onboardingText = onboardingText,
                        benefitsList = benefitsList,
                    )
                }
            }
        }
        // In the empty state the add button is always shown, enabled unless an add is in progress.
        DrawAddNewSubscriptionButton(
            isEnableBackgroundDrawable = !isAddSubscriptionProcessLoading,
            addNewSubscriptionClicked = addNewSubscribtionClicked,
            viewModel = viewModel
        )
    }
}

/**
 * Composes every tab section at the same level in a fixed order; each section hides itself from
 * its own flag. Call order is also drawing order, so later sections (including the dialogs) draw
 * over earlier ones if several flags are set at once.
 */
@Composable
fun DrawLentaPayTab(
    viewState: LentaPayTabViewState,
    viewModel: LentaPayPaymentTypesViewModel,
    addNewSubscribtionClicked: () -> Boolean,
) {
    val context = LocalContext.current
    // The shimmer placeholder is shown while the view state reports initial loading.
    DrawLentaPayLoading(isShow = viewState.isShowLoadingShimmerVisible)
    // DrawError receives the fullscreen error state, and its retry is bound to onSubmitClick.
    DrawError(viewState.fullscreenError, onRetry = viewModel::onSubmitClick)
    DrawTabEmptyState(
        context = context,
        isEmptyStateVisible = viewState.isEmptyStateVisible,
        isAddSubscriptionProcessLoading = viewState.isAddSubscriptionProcessLoading,
        viewModel = viewModel,
        addNewSubscribtionClicked = addNewSubscribtionClicked,
        onboardingText = viewState.onboardingText,
        benefitsList = viewState.benefitsList
    )
    // Arguments are passed by name because the callee declares isDeletionInProgress before
    // isFirstSubscriptionAdded; positional calls could swap the two Booleans.
    DrawLentaPayFirstSubscriptionAdded(
        isFirstSubscriptionAdded = viewState.isFirstSubscriptionAdded,
        isDeletionInProgress = viewState.isDeletionInProgress,
        cancelSubscription = viewModel::onDeleteOrderClicked
    )
    // Both Boolean properties of paymentAcceptViewState are passed separately: isChecked drives
    // the switch position and isEnabled decides whether it can be toggled.
    DrawSubscriptions(
        items = viewState.subscriptions,
        isAcceptPayment = viewState.paymentAcceptViewState.isChecked,
        isAcceptPaymentSwitchEnabled =
        viewState.paymentAcceptViewState.isEnabled,
        isAllSubscriptionsDeactivated = viewState.allSubscriptionsDeactivated,
        isAddSubscriptionProcessLoading = viewState.isAddSubscriptionProcessLoading,
        subscription = viewState.newSubscription,
        isFirstSubscriptionAdded = viewState.isFirstSubscriptionAdded,
        addNewSubscribtionClicked = addNewSubscribtionClicked,
        viewModel = viewModel
    )
    DrawChangeSubscriptionDialog(
        isShow = viewState.isChangeSubscriptionDialogVisible,
        viewModel = viewModel,
    )
    // The Context captured at the top of the tab is passed in, and the dialog launches the
    // settings screen with it.
    DrawNotificationsAllowDialog(
        isShow = viewState.isNotificationsAllowDialogVisible,
        viewModel = viewModel,
        context = context
    )
}

/**
 * Waiting screen shown after the first subscription is added. It centres an illustration and the
 * waiting title and message, and puts a full-width outlined cancel button at the bottom.
 */
@Composable
fun DrawLentaPayFirstSubscriptionAdded(
    isDeletionInProgress: Boolean,
    isFirstSubscriptionAdded: Boolean,
    cancelSubscription: () -> Unit
) {
    // Returning early lets DrawSubscriptions, which checks the same flag, take over once the bank
    // has responded.
    if (!isFirstSubscriptionAdded) return
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(Theme.dimens.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The inner column takes weight(1f) and centres its content, which pushes the cancel
        // button to the bottom edge.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                modifier = Modifier
                    .size(180.dp),
                painter = painterResource(R.drawable.lp_core_uikit_ic_lentapay_spacecat),
                contentDescription = null
            )
            Texts.H1Bold(
                modifier = Modifier
                    .padding(
                        top = Theme.dimens.largeSpacing
                    ),
                text = stringResource(R.string.lp_lentapay_waiting_for_bank_response_title),
                textAlign = TextAlign.Center
            )
            Texts.BodyMedium(
                modifier = Modifier
                    .padding(
                        top = Theme.dimens.smallSpacing
                    ),
                text = stringResource(R.string.lp_lentapay_waiting_for_bank_response_message),
                color = Theme.colors.textSecondary,
                textAlign = TextAlign.Center
            )
        }
        // Fixed 52dp height with a 12dp-rounded, 2dp border in the disabled colour.
        OutlinedButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .padding(bottom = Theme.dimens.smallSpacing)
                .background(
                    color = Color.White,
                    shape = RectangleShape,
                )
                .testTag("CancelSubscriptionButton"),
            onClick = cancelSubscription,
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(
                width = 2.dp,
                brush = SolidColor(Theme.colors.mainDisable)
            )
        ) {
            Texts.SubHeading1Bold(
                text = stringResource(R.string.lp_lentapay_cancel_subscription),
                color = Theme.colors.mainDisable
            )
            // The spinner is added next to the label while deletion runs. onClick stays attached
            // to cancelSubscription during that time.
            if (isDeletionInProgress) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(Theme.dimens.buttonLoaderSize),
                    color = Theme.colors.mainPrimary,
                    strokeWidth = Theme.dimens.loaderStrokeWidth
                )
            }
        }
    }
}

/**
 * Skeleton placeholder for the loading state: a 61dp header bar, a half-width 21dp line and seven
 * 48dp rows. All of them share one animated colour, so they pulse together.
 */
@Composable
fun DrawLentaPayLoading(isShow: Boolean) {
    if (!isShow) {
        return
    }
    val color = Theme.colors.backgroundSecondary
    // One animation state feeds every box; separate states per box would let them drift out of
    // phase.
    val animationState = fadingInfiniteLoadingAnimationState(
        AnimationParams(color, EaseOutEasing)
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = Theme.dimens.largeSpacing,
            ),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The spacedBy gap of 20dp stacks with this box's own 10dp bottom padding, giving 30dp
        // between the header bar and the half-width line.
        Box(
            modifier = Modifier
                .padding(start = 0.dp, top = 28.dp, end = 0.dp, bottom = 10.dp)
                .fillMaxWidth(1f)
                .height(61.dp)
                .background(
                    color = animationState.value,
                    shape = RoundedCornerShape(12.dp)
                )
        )
        Box(
            modifier = Modifier
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp)
                .fillMaxWidth(0.5f)
                .height(21.dp)
                .background(
                    color = animationState.value,
                    shape = RoundedCornerShape(12.dp)
                )
        )
        // Seven rows fill the height the subscription list typically occupies while data loads.
        repeat(7) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(
                        color = animationState.value,
                        shape = RoundedCornerShape(12.dp)
                    )
            )
        }
    }
}

/**
 * Onboarding content: a payment-system logo, a title, subtitle and description, a "how it works"
 * heading, one disabled cell per benefit, and an optional onboarding note.
 */
@Composable
fun SbpEmptyState(
    context: Context,
    onboardingText: String,
    benefitsList: List<Benefit>
) {
    Image(
        modifier = Modifier
            .padding(top = Theme.dimens.largeSpacing),
        painter = painterResource(R.drawable.lp_core_uikit_ic_sbp_64),
        contentDescription = null
    )
    Texts.H3Bold(
        modifier = Modifier
            .padding(
                top = Theme.dimens.largeSpacing
            ),
        text = stringResource(R.string.sbp_info_title)
    )
    Texts.BodyMedium(
        modifier = Modifier
            .padding(
                top = Theme.dimens.mediumSpacing
            ),
        text = stringResource(R.string.sbp_info_subtitle)
    )
    Texts.BodyMedium(
        modifier = Modifier
            .padding(
                top = Theme.dimens.largeSpacing
            ),
        text = stringResource(R.string.sbp_info_description),
        textAlign = TextAlign.Center
    )
    Texts.H3Bold(
        modifier = Modifier
            .padding(
                top = Theme.dimens.largeSpacing,
                bottom = Theme.dimens.mediumSpacing
            ),
        text = stringResource(R.string.sbp_info_about_work_title)
    )
    // Each benefit becomes a non-interactive cell with a remote image, a multiline title and a
    // two-line description. An empty list shows only the heading above.
    if (benefitsList.isNotEmpty()) {
        benefitsList.forEach { benefit ->
            val image = CellBodyStart.Image(
                rememberAsyncImagePainter(
                    ImageRequest.Builder(context)
                        .data(benefit.image)
                        .error(R.drawable.lp_core_uikit_ic_no_photo_gray_32)
                        .build()
                )
            )
            val centerElement = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = benefit.title,
                titleMultiline = true,
                subtitleDoubleLine = true,
                subtitle = benefit.description
            )
            // The end slot is an empty element with a no-op callback, so nothing is shown at the
            // trailing edge.
            val endElement  = CellBodyEnd.Empty {  }
            Cells.Cell(
                parameters = CellBodyParameters(
                    bodyStart = image,
                    bodyCenter = centerElement,
                    bodyEnd = endElement,
                    enabled = false
                )
            )
        }
    }
    // The note is shown only for a non-empty string, so an empty onboardingText leaves no empty
    // box.
    if (onboardingText.isNotEmpty()) {
        NonClickArea(
            modifier = Modifier
                .padding(
                    all = Theme.dimens.largeSpacing
                )
                .testTag("NotificationText"),
            text = onboardingText
        )
    }
}

/**
 * Wraps the receiving callback in a TextButton and returns it as the dialog's confirm slot. The
 * button's label is the stored composable lambda2026714110.
 */
private fun (() -> Unit).lentaPayChangeDialogConfirmButton(): @Composable () -> Unit =
    { TextButton(onClick = this, content = lambda2026714110) }

/**
 * Same wrapping as the confirm builder, used for the change dialog's dismiss slot.
 */
private fun (() -> Unit).lentaPayChangeDialogDismissButton(): @Composable () -> Unit =
    { TextButton(onClick = this, content = lambdaNeg863061508) }

/**
 * The title and text builders return stored composables as they are, with no callback attached.
 */
private fun lentaPayChangeDialogTitle(): @Composable () -> Unit = lambda1996231810

private fun lentaPayChangeDialogText(): @Composable () -> Unit = lambda1293635971

/**
 * Confirm and dismiss builders for the notifications dialog follow the same receiver pattern, each
 * wrapping its callback in a TextButton.
 */
private fun (() -> Unit).lentaPayNotificationsConfirmButton(): @Composable () -> Unit =
    { TextButton(onClick = this, content = lambda450680912) }

private fun (() -> Unit).lentaPayNotificationsDismissButton(): @Composable () -> Unit =
    { TextButton(onClick = this, content = lambdaNeg954510766) }

/**
 * Title and text slots for the notifications dialog, returned as stored composables.
 */
private fun lentaPayNotificationsTitle(): @Composable () -> Unit = lambdaNeg984993066

private fun lentaPayNotificationsText(): @Composable () -> Unit = lambdaNeg1687588905

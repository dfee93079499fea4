/*
 * Builds the checkout settings step: a choice of what to do with unavailable products, an optional
 * comment field for the picker or courier, an optional leave-at-door section and a "don't ring the
 * doorbell" switch. SettingsStepContent stacks these sections top to bottom from the state it is
 * given. It sends every user action out as CheckoutEffect values through one onEffect callback,
 * often a UI effect followed by analytics effects. "Shown" analytics are sent from
 * LaunchedEffect(Unit), so each fires once each time its section enters composition.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.checkout.content.summary.LeaveOrderAtDoorSection
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.viewstate.CommentsToPickerAndCourierViewState
import com.torletor.platform.cart.checkout.viewstate.LeaveOrderAtDoorViewState
import com.torletor.platform.cart.checkout.viewstate.NoProductActionsData
import com.torletor.platform.toggle.ExpWithoutADoorbellType
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Headers
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.RadioButtons
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.Texts

/**
 * Shows a single read-only comment field when isPicker is true or the picker comment is hidden,
 * and otherwise a picker/courier tab switch above the field. Tapping the field opens a bottom
 * sheet instead of editing inline.
 */
@Composable
fun Comments(
    state: CommentsToPickerAndCourierViewState,
    isPicker: Boolean,
    onEffect: (CheckoutEffect) -> Unit,
) {
    // Declared var so that, outside picker mode, it can be pointed at the courier tab's state. The
    // single-field branch then reads one variable for either tab.
    var pickerTabViewState = state.pickerTabViewState
    val courierTabViewState = state.courierTabViewState
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.testTag("CommentsContainer")
    ) {

        Headers.Header(Headers.HeaderType.TitleHeader(stringResource(id = R.string.lp_cart_comments)))

        Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))

        // Worked cases: isPicker=true uses the picker tab and emits ShowCommentsToPicker.
        // isPicker=false with the picker comment hidden uses the courier tab and emits
        // ShowComments. isPicker=false with the picker comment visible takes the tabbed branch.
        if (isPicker || !state.isPickerCommentVisible) {
            if (!isPicker) pickerTabViewState = courierTabViewState
            // Local text is seeded from the view state's comment, with null treated as an empty
            // string.
            var comment by remember {
                mutableStateOf(
                    pickerTabViewState.comment ?: ""
                )
            }
            // Keyed on the incoming comment, so the local text is reset whenever the view state
            // delivers a different comment.
            LaunchedEffect(pickerTabViewState.comment) {
                comment = pickerTabViewState.comment ?: ""
            }
            Box(
                modifier = Modifier.wrapContentSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The field shows savedComment, with null shown as empty, and uses hint as both
                // placeholder and title.
                TextInputs.ReadOnlyTextInput(
                    true,
                    hint = pickerTabViewState.hint,
                    value = pickerTabViewState.savedComment ?: "",
                    modifier = Modifier
                        .padding(horizontal = LocalAppDimens.current.largeSpacing)
                        .testTag("CommentsOpenButton"),
                    title = pickerTabViewState.hint,
                    onClick = {
                        onEffect(
                            if (isPicker) CheckoutEffect.BottomSheet.ShowCommentsToPicker else
                                CheckoutEffect.BottomSheet.ShowComments
                        )
                    }
                )
            }
        } else {
            Box(
                modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
                contentAlignment = Alignment.TopStart
            ) {
                // Tab index 0 maps to PICKER and 1 to COURIER. Any other index throws
                // IllegalArgumentException before an effect is sent.
                CommentsTabs(state) { index ->
                    val tab = when (index) {
                        0 -> CheckoutState.CommentsState.CommentTab.PICKER
                        1 -> CheckoutState.CommentsState.CommentTab.COURIER
                        else -> throw IllegalArgumentException("Tab value could be 0 or 1")
                    }
                    onEffect(CheckoutEffect.Comments.SwitchTab(tab))
                }
            }
            // Only the selected tab's hint and saved comment are displayed. The unselected tab's
            // values are not shown until SwitchTab changes selectedTab in state.
            val currentTabViewState = when (state.selectedTab) {
                CheckoutState.CommentsState.CommentTab.PICKER -> pickerTabViewState
                CheckoutState.CommentsState.CommentTab.COURIER -> courierTabViewState
            }

            // This branch is only reached when isPicker is false, so tapping here always emits
            // ShowComments, whichever tab is selected.
            TextInputs.ReadOnlyTextInput(
                true,
                hint = currentTabViewState.hint,
                value = currentTabViewState.savedComment ?: "",
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .testTag("CommentsOpenButton"),
                title = currentTabViewState.hint,
                onClick = {
                    onEffect(
                        if (isPicker) CheckoutEffect.BottomSheet.ShowCommentsToPicker else
                            CheckoutEffect.BottomSheet.ShowComments
                    )
                }
            )
        }
    }
}

/**
 * Stateless row: the switch position comes from isChecked, and all changes go back through the
 * callbacks.
 */
@Composable
fun DontCallADoorbell(
    modifier: Modifier,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onInfoClick: () -> Unit,
    onShown: () -> Unit
) {
    // Keyed on Unit, so onShown runs once when this composable enters composition and not on
    // recomposition. It runs again only after the composable leaves and re-enters.
    LaunchedEffect(Unit) {
        onShown()
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.testTag("DontCallADoorbellContainer")
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) gives the text column the remaining width, so the switch on the right
            // keeps its size. The title wraps to at most 2 lines and the description is ellipsized
            // after 2.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Texts.BodyMedium(
                    text = stringResource(id = R.string.lp_cart_dont_call_a_doorbell_title),
                    modifier = Modifier
                        .padding(end = LocalAppDimens.current.mediumSpacing)
                        .testTag("DontCallADoorbellText"),
                    maxLines = 2
                )

                Texts.Footnote1Medium(
                    text = stringResource(id = R.string.lp_cart_dont_call_a_doorbell_description),
                    modifier = Modifier.testTag("DontCallADoorbellDescription"),
                    color = LocalAppColors.current.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

            // The switch only reports taps. Its visual state changes when the caller passes a new
            // isChecked.
            SwitchWithCheckedSemantics(
                checked = isChecked,
                onCheckedChange = onCheckedChange,
                testTag = "DontCallADoorbellSwitcher",
                modifier = Modifier.align(Alignment.CenterVertically),
                enabled = true
            )
        }
        Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
        // Tappable link text that triggers onInfoClick.
        Texts.FootnoteBold(
            text = stringResource(id = R.string.lp_cart_dont_call_a_doorbell_how_it_works),
            color = LocalAppColors.current.mainPrimary,
            modifier = Modifier
                .clickable { onInfoClick() }
                .testTag("DontCallADoorbellSecondaryText")
        )
    }
}

/**
 * Lists the no-product actions with radio buttons when data.supportsActionSelection is true, and
 * otherwise shows a fixed info message.
 */
@Composable
fun NoProductActions(
    data: NoProductActionsData,
    onActionSelected: (NoProductAction) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.testTag("NoProductActionsContainer")
    ) {

        Headers.Header(Headers.HeaderType.TitleHeader(stringResource(id = R.string.lp_cart_no_goods_title)))

        Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))

        if (data.supportsActionSelection) {
            // Inside this loop, data refers to the list item, not the function parameter. Tapping
            // the row and tapping the radio button both report the same action.
            data.noProductActions.forEach { data ->
                Row(
                    modifier = Modifier
                        .clickable { onActionSelected(data.action) }
                        .padding(LocalAppDimens.current.largeSpacing)
                        .testTag("NoProductActionItem"),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Texts.BodyMedium(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = LocalAppDimens.current.largeSpacing),
                        text = data.action.text,
                    )
                    // Selection is drawn from the item's isChecked flag, so it changes only when
                    // new data arrives.
                    RadioButtons.RadioButton(
                        selected = data.isChecked,
                        onClick = { onActionSelected(data.action) },
                        enabled = true,
                    )
                }
            }

            // Nothing is drawn when there is no selected action or it has no description.
            data.selectedAction?.description?.let { text ->
                NonClickArea(
                    text = text,
                    modifier = Modifier
                        .padding(top = LocalAppDimens.current.mediumSpacing)
                        .padding(horizontal = LocalAppDimens.current.largeSpacing)
                        .testTag("NoProductActionDescription")
                )
            }
        } else {
            // When selection is not supported, a fixed string resource is shown and no action can
            // be chosen.
            NonClickArea(
                text = stringResource(R.string.lp_cart_no_goods_picker_removes_info),
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .testTag("NoProductActionInfo")
            )
        }
    }
}

/**
 * Each section's visibility comes from its view state's isVisible flag, or, for the doorbell row,
 * from the experiment variant and isCourier.
 */
@Composable
fun SettingsStepContent(
    settingsStepData: NoProductActionsData,
    commentsToPickerAndCourierViewState: CommentsToPickerAndCourierViewState,
    leaveOrderViewState: LeaveOrderAtDoorViewState,
    isCourier: Boolean,
    withoutDoorBellVariant: ExpWithoutADoorbellType,
    doesNotCallADoorbell: Boolean,

    onEffect: (CheckoutEffect) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Sends SelectNoProduct with the new id, then Apply with the previously applied id (null
        // if none) and the new id. For example, with 3 applied and 5 tapped, it sends
        // SelectNoProduct(5), then Apply(3, 5).
        NoProductActions(
            data = settingsStepData,
            onActionSelected = { action ->
                val actionId = action.id
                onEffect(CheckoutEffect.NoProduct.SelectNoProduct(actionId))
                onEffect(CheckoutEffect.NoProduct.Apply(settingsStepData.appliedAction?.id, actionId))
            },
        )

        // A large spacer precedes the comments only when they are visible, so hidden comments
        // leave no gap.
        if (commentsToPickerAndCourierViewState.isVisible) {
            Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
            // isCourier is passed as isPicker. When it is true, Comments shows the single
            // picker-tab field and emits ShowCommentsToPicker.
            Comments(
                state = commentsToPickerAndCourierViewState,
                isPicker = isCourier,
                onEffect = onEffect,
            )
        }

        if (leaveOrderViewState.isVisible) {
            // Inside the visibility check, so LeaveAtDoorShown is sent once each time the section
            // appears.
            LaunchedEffect(Unit) { onEffect(CheckoutEffect.Analytics.LeaveAtDoorShown) }
            LeaveOrderAtDoorSection(leaveOrderViewState, onEffect)
        }

        // The doorbell row appears only when the variant is not DEFAULT and isCourier is false.
        if (withoutDoorBellVariant != ExpWithoutADoorbellType.DEFAULT && !isCourier) {
            Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
            DontCallADoorbell(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                isChecked = doesNotCallADoorbell,
                onCheckedChange = {
                    onEffect(CheckoutEffect.DoorBellSettings.SwitchWithoutDoorbellStatus(it))
                    onEffect(CheckoutEffect.Analytics.WithoutDoorbellPressed(it))
                },
                onInfoClick = {
                    onEffect(CheckoutEffect.BottomSheet.WithoutDoorBellHowItWorks)
                    onEffect(CheckoutEffect.Analytics.InfoWithoutDoorbellPressed)
                    onEffect(CheckoutEffect.Analytics.InfoWithoutDoorbell)
                },
                onShown = {
                    onEffect(CheckoutEffect.Analytics.WithoutDoorbellShown(doesNotCallADoorbell))
                }
            )
            // The extra bottom spacing exists only when the doorbell row is shown.
            Spacer(Modifier.height(24.dp))
        }
    }
}

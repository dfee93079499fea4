/*
 * Renders the checkout sheet where the customer writes a comment for the picker and for the
 * courier, and turns every edit, tab switch and save tap into a CheckoutEffect passed to intent.
 * The tab row is drawn only when the picker comment is visible, and the selected tab decides which
 * comment's view state feeds the single text input. That input keeps its own local text, reset
 * from the view state whenever the state's comment changes, so the model stays the source of
 * truth.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState.CommentsState.CommentTab.COURIER
import com.torletor.platform.cart.checkout.mvi.CheckoutState.CommentsState.CommentTab.PICKER
import com.torletor.platform.cart.checkout.viewstate.CommentTabViewState
import com.torletor.platform.cart.checkout.viewstate.CommentsToPickerAndCourierViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Tabs
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.extensions.performHaptic

@Composable
fun CommentsBottomSheetContent(
    state: CommentsToPickerAndCourierViewState,
    intent: (CheckoutEffect) -> Unit,
    focusRequester: FocusRequester
) {
    // When false, no tabs are drawn and the courier comment is always the one shown.
    val isPickerVisible = state.isPickerCommentVisible
    Column(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .verticalScroll(rememberScrollState())
            .testTag("CommentsBottomSheetContent"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
        if (isPickerVisible) {
            // Maps tab index 0 to PICKER and 1 to COURIER, in the same order as the labels in
            // CommentsTabs; any other index throws. The lambda is remembered per intent so a new
            // one is not built on every recomposition.
            CommentsTabs(state = state, remember(intent) {
                { index ->
                    intent(
                        CheckoutEffect.Comments.SwitchTab(
                            if (index == 0) {
                                PICKER
                            } else if (index == 1) {
                                COURIER
                            } else error("Tab value could be 0 or 1")
                        )
                    )
                }
            })
        }

        // For example, if the picker comment is hidden while selectedTab is still PICKER, the
        // COURIER branch is drawn anyway.
        val selectTab =
            if (isPickerVisible) state.selectedTab else COURIER
        // Each branch is its own call site, so each tab keeps its own remembered text while both
        // use the same focusRequester.
        when (selectTab) {
            PICKER -> {
                DrawTabContent(
                    state = state.pickerTabViewState,
                    enabled = state.isEnabled,
                    focusRequester = focusRequester,
                    onCommentChanged = remember(intent) {
                        { comment ->
                            intent(
                                CheckoutEffect.Comments.PickerCommentChanged(comment)
                            )
                        }
                    }
                )
            }
            COURIER -> {
                DrawTabContent(
                    state = state.courierTabViewState,
                    enabled = state.isEnabled,
                    focusRequester = focusRequester,
                    onCommentChanged = remember(intent) {
                        { comment ->
                            intent(
                                CheckoutEffect.Comments.CourierCommentChanged(comment)
                            )
                        }
                    }
                )
            }
        }

        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

        // Tapping only emits Apply.Start; the spinner follows state.isLoading.
        Buttons.PrimaryButton(
            modifier = Modifier.testTag("SaveCommentButton"),
            text = stringResource(R.string.lp_cart_save),
            isLoading = state.isLoading,
            onClick = remember(intent) {
                { intent(CheckoutEffect.Comments.Apply.Start) }
            }
        )

        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    }
}

@Composable
fun CommentsTabs(
    state: CommentsToPickerAndCourierViewState,
    onTabSelected: (Int) -> Unit
) {
    val tabs = listOf(
        stringResource(R.string.lp_cart_to_picker),
        stringResource(R.string.lp_cart_to_courier)
    )

    // The highlighted tab is the enum ordinal, so PICKER must have ordinal 0 and COURIER ordinal 1
    // to match the labels and the index mapping above.
    DrawTabs(
        list = tabs,
        selectedIndex = state.selectedTab.ordinal,
        onTabSelected = remember(onTabSelected) {
            { index -> onTabSelected(index) }
        }
    )
}

@Composable
fun DrawTabContent(
    state: CommentTabViewState,
    enabled: Boolean,
    focusRequester: FocusRequester,
    onCommentChanged: (String) -> Unit
) {
    // Remembered with no key, so typed text survives recomposition until the effect below replaces
    // it.
    val commentState = remember {
        mutableStateOf(state.comment ?: "")
    }
    // Runs again only when state.comment changes, for example when the model clears it to null,
    // which empties the field.
    LaunchedEffect(state.comment) {
        commentState.value = state.comment ?: ""
    }

    // The character count is shown as the hint, drawn as secondary until the maximum is reached.
    TextInputs.MultilineLineTextInput(
        modifier = Modifier.testTag("CommentInput"),
        value = commentState.value,
        title = state.hint,
        hint = state.countText,
        showHint = true,
        hintSecondary = !state.maxSymbolsReached,
        enabled = enabled,
        requester = focusRequester,
        onValueChange = remember(state, onCommentChanged) {
            { text: String ->
                // Input longer than the comment limit is ignored
                if (text.length <= 200) {
                    // A paste that would make the text 250 characters long is dropped as a whole,
                    // so the field keeps its previous value and nothing is sent. Text of exactly
                    // 200 characters is accepted.
                    commentState.value = text
                    onCommentChanged(text)
                }
            }
        }
    )
}

@Composable
fun DrawTabs(
    list: List<String>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    // The current view is captured so the tab click can play a haptic before switching.
    val view = LocalView.current
    Tabs(
        list = list,
        selectedIndex = selectedIndex,
        onTabClick = remember(view, onTabSelected) {
            { index: Int ->
                view.performHaptic()
                // The haptic is played before the callback, so a throw from an unexpected index
                // still comes after the feedback.
                onTabSelected(index)
            }
        },
        modifier = Modifier
            .padding(bottom = LocalAppDimens.current.largeSpacing)
            .testTag("CommentsSwitchTabs")
    ) { _, _ -> }
}

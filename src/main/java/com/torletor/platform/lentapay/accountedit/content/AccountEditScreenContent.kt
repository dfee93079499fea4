/*
 * Draws the account-edit screen with Compose and passes each user action to the view model's
 * interactor as an AccountEditEffect. The first overload maps the model's state flow through its
 * mapper into AccountEditViewState, collects it and hands it to the stateless overload. The
 * stateless overload lays out a back-and-delete toolbar, a name input, a save button at the bottom
 * and, when state.isDeleteAlertShown is set, a delete confirmation dialog. Apart from the text
 * field's own local value, the UI changes no state itself; it emits effects and shows the state
 * that comes back. Deleting is a two-step exchange: ShowDialog first, then Delete or HideDialog.
 */
package com.torletor.platform.lentapay.accountedit.content

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.accountedit.AccountEditViewModel
import com.torletor.platform.lentapay.accountedit.AccountEditViewState
import com.torletor.platform.lentapay.accountedit.AccountEditViewState.ButtonState
import com.torletor.platform.lentapay.accountedit.AccountEditViewState.NameFieldState
import com.torletor.platform.lentapay.accountedit.AccountEditViewState.ToolbarState
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect.AccountDelete
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect.AccountUpdate
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditEffect.Navigation
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.coroutines.launch

@Composable
internal fun AccountEditScreenContent(model: AccountEditViewModel) {
    val scope = rememberCoroutineScope()
    // The mapped flow is remembered without keys, so it is built once, in the composition's
    // coroutine scope, and not on every recomposition.
    val stateFlow = remember {
        model.stateFlow.map(scope, model.stateToViewStateMapper)
    }
    val state by stateFlow.collectAsState()
    // Wrapping the call in a remembered lambda gives the children the same function instance each
    // time, so their remember(function) keys stay stable.
    val function = remember { { effect: AccountEditEffect -> model.interactor.effect(effect) } }
    AccountEditScreenContent(state, function)
}

@Composable
internal fun AccountEditScreenContent(
    state: AccountEditViewState,
    function: (AccountEditEffect) -> Unit
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            val scope = rememberCoroutineScope()

            // The system back gesture sends the same Navigation.Back as the toolbar arrow, but
            // through a coroutine launched in the remembered scope.
            val onBack: () -> Unit = remember(scope, function) { { scope.launch { function(Navigation.Back) } } }
            BackHandler(onBack = onBack)

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                LentaAppBar(
                    title = stringResource(R.string.lp_lentapay_account_edit_title),
                    navigationAction = NavigationAction.Back(
                        { function(Navigation.Back) },
                        { LocalAppColors.current.mainPrimary }
                    ),
                    actions = { DeleteAction(this, state.toolbarState, function) }
                )
                CommonContent(state.nameState, function)
                // The weighted spacer takes the column's free height, which pushes the save button
                // to the bottom of the screen.
                Spacer(modifier = Modifier.weight(1f))
                ButtonContent(state.btnState, function)
                // The dialog exists only while the state flag is true, so closing it depends on
                // the state coming back after AccountDelete.HideDialog or AccountDelete.Delete.
                if (state.isDeleteAlertShown) {
                    DeleteAlertDialog(
                        onDelete = { function(AccountDelete.Delete) },
                        onDismiss = { function(AccountDelete.HideDialog) }
                    )
                }
            }
        }
    }
}

@Composable
private fun DeleteAction(
    scope: RowScope,
    state: ToolbarState,
    function: (AccountEditEffect) -> Unit
) {
    Box(
        modifier = Modifier
            .padding(end = 12.dp)
            .size(36.dp)
            .testTag("DeleteButton"),
        contentAlignment = Alignment.TopStart
    ) {
        // While deletion is loading, a spinner takes the icon's place, so there is nothing to tap
        // and a second delete request cannot start.
        if (state.isDeleteBtnLoading) {
            val color = LocalAppColors.current.mainPrimary
            val appDimens = LocalAppDimens.current
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(6.dp)
                    .requiredSize(appDimens.iconsMediumSize),
                color = color,
                strokeWidth = appDimens.loaderStrokeWidth
            )
        } else {
            // The handler is keyed on state, so it reads the current isEnabled; when disabled, a
            // tap does nothing and no dialog is requested.
            val onDeleteClick = remember(state, function) {
                {
                    if (state.isEnabled) function(AccountDelete.ShowDialog)
                }
            }
            Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_delete_24),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clickableWithoutIndication(onDeleteClick)
                    .padding(6.dp),
                colorFilter = BlendModeColorFilter(
                    color = LocalAppColors.current.mainPrimary,
                    blendMode = BlendMode.SrcIn
                )
            )
        }
    }
}

@Composable
private fun CommonContent(
    state: NameFieldState,
    function: (AccountEditEffect) -> Unit
) {
    // The TextFieldValue is remembered with no key, so it keeps the cursor and selection and takes
    // accountName only on first composition; later changes to state.accountName do not reset the
    // field.
    val nameState = remember { mutableStateOf(TextFieldValue(state.accountName)) }
    val appDimens = LocalAppDimens.current
    TextInputs.SingleLineTextInput(
        modifier = Modifier
            .padding(top = appDimens.largeSpacing)
            .padding(horizontal = appDimens.largeSpacing)
            .testTag("SubscriptionNameTextInput"),
        value = nameState.value,
        title = "",
        onValueChange = remember(function) {
            {
                // Edits that leave more than 140 characters (UTF-16 units) are dropped whole: for
                // example, pasting into a 139-character name to reach 145 leaves the field
                // unchanged and sends no ChangeName.
                if (it.annotatedString.text.count() <= 140) {
                    nameState.value = it
                    // The local value changes first so the field shows the edit at once; the view
                    // model gets only the plain text, without cursor or selection.
                    function(AccountUpdate.ChangeName(it.annotatedString.text))
                }
            }
        },
        hint = stringResource(R.string.lp_lentapay_account_edit_hint),
        enabled = state.isEnabled,
    )
    Texts.Footnote1Medium(
        modifier = Modifier
            .padding(top = 4.dp)
            .padding(
                start = 28.dp,
                end = appDimens.largeSpacing,
            ),
        text = stringResource(R.string.lp_lentapay_account_edit_subhint),
        color = LocalAppColors.current.textSecondary,
    )
}

@Composable
private fun ButtonContent(
    state: ButtonState,
    function: (AccountEditEffect) -> Unit
) {
    val appDimens = LocalAppDimens.current
    // The save button sends AccountUpdate.Update; whether it is active and whether it shows
    // loading both come entirely from ButtonState.
    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(bottom = appDimens.smallSpacing)
            .padding(horizontal = appDimens.largeSpacing)
            .testTag("SaveButton"),
        text = stringResource(R.string.lp_lentapay_save),
        isLoading = state.isLoading,
        isActive = state.isEnabled,
        onClick = remember(function) { { function(AccountUpdate.Update) } }
    )
}

@Composable
private fun DeleteAlertDialog(
    onDelete: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Tapping outside the dialog or pressing back calls onDismissRequest, which sends the same
    // HideDialog as the dismiss button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDelete, content = positiveLabel)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = negativeLabel)
        },
        text = alertTextLabel,
    )
}

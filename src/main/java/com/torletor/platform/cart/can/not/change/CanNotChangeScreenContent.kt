/*
 * Shows the can-not-change notice as an alert dialog. CanNotChangeScreenContent turns the view
 * model's state flow into view state through the mapper and collects it as Compose state. It then
 * passes that state to CanNotDeleteAlertDialog along with the two callbacks. Dismissing the dialog
 * or pressing close calls closeScreen, and pressing confirm calls productSelected.
 */
package com.torletor.platform.cart.can.not.change

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

import com.lansatec.core.coroutine.extensions.map
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.UIKitTheme

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CanNotChangeScreenContent(
    viewModel: CanNotChangeViewModel,
    closeScreen: () -> Unit,
    productSelected: () -> Unit,
) = UIKitTheme(false) {
    // rememberCoroutineScope is cancelled when this composable leaves composition, and it is the
    // scope handed to map.
    val coroutineScope = rememberCoroutineScope()
    // remember keeps one mapped flow across recompositions; without it, each recomposition would
    // build a new flow.
    val screenState by remember {
        viewModel.stateFlow.map(
            scope = coroutineScope,
            mapper = viewModel.stateToViewStateMapper
        )
    }.collectAsState()
    // Exposes the test tags below as resource ids for UI tests
    val modifier = Modifier.semantics { testTagsAsResourceId = true }
    CanNotDeleteAlertDialog(
        state = screenState,
        onClose = closeScreen,
        onConfirm = productSelected,
        modifier = modifier
    )
}

@Composable
fun CanNotDeleteAlertDialog(
    state: CanNotChangeViewState,
    onClose: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier
) {
    // onDismissRequest and the dismiss button share onClose, so tapping outside or pressing back
    // acts like close. The title Text reuses the modifier without adding a tag.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(onClick = onConfirm, content = canNotChangeAcceptButtonText(modifier))
        },
        modifier = modifier.testTag("AlertDialogBody"),
        dismissButton = {
            TextButton(onClick = onClose, content = canNotChangeDismissButtonText(modifier))
        },
        title = { Text(text = state.title, modifier = modifier) },
        text = {
            Text(text = state.text, modifier = modifier.testTag("Description"))
        },
        shape = LocalAppShapes.current.dialogShape
    )
}

/*
 * Shows the home screen's game outcome according to gameState. An error state shows an alert, a
 * loading state shows a progress spinner, and any other state closes the dialog. ErrorDialog
 * renders the alert, and both its dismiss request and its Close button call onClose.
 * GameErrorDialogContent reads gameState from HomeViewModel's state flow.
 */
package com.torletor.platform.main.game

import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.platform.main.home.HomeViewModel
import com.torletor.platform.main.home.mvi.states.GameState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
fun ErrorDialog(onClose: () -> Unit) {
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            Buttons.SecondaryButton(
                text = stringResource(id = R.string.lp_main_close),
                fillWidth = false,
                onClick = { onClose() },
            )
        },
        title = {
            Texts.H3Bold(stringResource(id = R.string.lp_main_game_dialog_title))
        },
        text = {
            Texts.BodyMedium(stringResource(id = R.string.lp_main_game_dialog_text))
        },
        shape = LocalAppShapes.current.dialogShape,
    )
}

@Composable
fun GameErrorDialogContent(
    model: HomeViewModel,
    onClose: () -> Unit,
) {
    // collectAsState re-runs this when gameState changes; any unmatched state launches onClose
    // once in a LaunchedEffect keyed on Unit, after composition rather than during it.
    when (model.stateFlow.collectAsState().value.gameState) {
        GameState.ErrorDialog -> ErrorDialog(onClose)
        GameState.Loading -> CircularProgressIndicator(color = LocalAppColors.current.mainPrimary)
        else -> LaunchedEffect(Unit) { onClose() }
    }
}

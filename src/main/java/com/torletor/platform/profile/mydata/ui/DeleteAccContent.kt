/*
 * Renders the delete-account entry on the my-data screen and the confirmation dialog that follows
 * it. DeleteAccContent shows one cell whose action text only sends MyDataIntent.ShowDeleteAccount
 * through onIntent. It never opens the dialog itself, so the caller must react to that intent by
 * composing DeleteAccDialog. The dialog keeps no state: a dismiss request and the negative button
 * both call onDismiss, and only the positive button calls onConfirm.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
internal fun DeleteAccContent(onIntent: (MyDataIntent) -> Unit) {
    Box(
        modifier = Modifier
            .padding(top = 53.5.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The empty start slot leaves the title and the end-side action text as the cell's only
        // content, and enabled = true keeps the action tappable.
        Cells.Cell(
            modifier = Modifier
                .testTag("DeleteAccountBlock"),
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Empty,
                bodyCenter = CellBodyCenter.Title(
                    title = stringResource(R.string.lp_profile_account)
                ),
                bodyEnd = CellBodyEnd.ActionText(
                    text = stringResource(R.string.lp_profile_delete),
                ) { onIntent(MyDataIntent.ShowDeleteAccount) },
                enabled = true
            )
        )
    }
}

@Composable
internal fun DeleteAccDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Both buttons sit in the confirmButton slot, stacked in one Column, and no dismissButton is
    // passed, so this Column alone sets their order and layout.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .padding(end = 16.dp, bottom = 30.dp)
                        .testTag("DeleteAccountDialogPositiveButton")
                ) {
                    // This is the only path to onConfirm, so the account is deleted only by an
                    // explicit tap here.
                    TextButton(onClick = onConfirm) {
                        Text(text = stringResource(R.string.confirm))
                    }
                }
                // align(Alignment.End) moves the negative button to the right edge, while the
                // positive button above stays at the start.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = 16.dp, bottom = 26.dp)
                        .testTag("DeleteAccountDialogNegativeButton")
                ) {
                    TextButton(onClick = onDismiss) {
                        Text(text = stringResource(R.string.disagree))
                    }
                }
            }
        },
        text = {
            Text(text = stringResource(R.string.lp_profile_delete_account_question))
        },
        shape = RoundedCornerShape(size = 28.dp)
    )
}

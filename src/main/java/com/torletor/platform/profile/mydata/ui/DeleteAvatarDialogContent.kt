/*
 * Shows a modal dialog that asks the user to confirm deleting the avatar, with Delete and Cancel
 * buttons that call the caller's callbacks. The dialog keeps no state of its own, so the caller
 * decides when it is shown and when it is removed.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R

@Composable
fun DeleteAvatarDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // onDismissRequest does nothing, so tapping outside or pressing back leaves the dialog open.
    // It goes away only when the caller stops composing it.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(onClick = onConfirm) {
                    Text(text = stringResource(R.string.lp_profile_delete))
                }
                // The 40dp gap separates the two actions. Delete sits to the left of Cancel.
                Spacer(modifier = Modifier.width(40.dp))
                TextButton(onClick = onCancel) {
                    Text(text = stringResource(R.string.lp_profile_cancel))
                }
                // The row fills the width and is arranged to the End, so this trailing 20dp keeps
                // Cancel 20dp in from the right edge.
                Spacer(modifier = Modifier.width(20.dp))
            }
        },
        text = {
            Text(
                text = stringResource(R.string.lp_profile_delete_avatar)
            )
        },
        shape = RoundedCornerShape(28.dp)
    )
}

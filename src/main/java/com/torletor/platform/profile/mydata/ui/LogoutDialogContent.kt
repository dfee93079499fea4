/*
 * Shows a logout confirmation dialog that keeps no state of its own and reports every outcome
 * through one boolean callback. Tapping outside, pressing back or choosing cancel sends false.
 * Confirming sends true and then false, so a caller that hides the dialog whenever it receives
 * false needs no separate close path after a logout.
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
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LogoutDialog(
    onResult: (Boolean) -> Unit,
) {
    // Any dismissal outside the buttons counts as a refusal, so it reports false.
    AlertDialog(
        onDismissRequest = { onResult(false) },
        confirmButton = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(
                    onClick = { onResult(false) },
                    content = { LogoutCancelText() }
                )

                // Separates cancel from confirm; the row is end-aligned, so both buttons sit at
                // the right.
                Spacer(Modifier.width(40.dp))

                // Reports the confirmed logout, then closes the dialog
                TextButton(
                    onClick = {
                        onResult(true)
                        onResult(false)
                    },
                    content = { LogoutButtonText() }
                )

                // Keeps the confirm button 20dp away from the row's end edge.
                Spacer(Modifier.width(20.dp))
            }
        },
        text = { LogoutMessage() },
        shape = RoundedCornerShape(28.dp)
    )
}

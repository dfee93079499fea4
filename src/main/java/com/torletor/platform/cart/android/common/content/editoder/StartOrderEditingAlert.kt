/*
 * Shows a Material alert dialog with a title, an optional description and confirm and dismiss text
 * buttons, each carrying a test tag. Whether description is null drives the whole layout. When it
 * is null, the text slot is dropped, a 32 dp spacer goes under the title, and both buttons get the
 * wider padding and outer offsets defined by the private values at the end of the file. Back
 * presses and outside taps go to onDismiss, the same callback the dismiss button uses.
 */
package com.torletor.platform.cart.android.common.content.editoder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun StartOrderEditingAlert(
    title: String,
    description: String?,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Exposing test tags as resource ids lets UI automation find "AlertDialogBody" and the nested
    // tags by id; mergeDescendants = false keeps the title, description and buttons as separate
    // semantics nodes.
    val modifier = Modifier
        .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
        .testTag("AlertDialogBody")
    // Reading the shape from the composition local means this function must run inside a
    // composition that provides LocalAppShapes.
    val shape = LocalAppShapes.current.dialogShape
    AlertDialog(
        modifier = modifier,
        shape = shape,
        onDismissRequest = onDismiss,
        title = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Texts.H2Medium(
                    text = title,
                    modifier = Modifier.testTag("Title")
                )
                // With no description, this spacer is the only gap between the title and the
                // buttons, because the text slot below is null.
                if (description == null) {
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
        },
        text = if (description == null) {
            // Passing null rather than an empty lambda lets AlertDialog leave out the text area
            // entirely.
            null
        } else {
            {
                Text(
                    text = description,
                    modifier = Modifier.testTag("Description")
                )
            }
        },
        confirmButton = {
            TextButton(
                modifier = if (description == null) Modifier.padding(
                    end = NoDescriptionButtonBarEndExtra,
                    bottom = NoDescriptionButtonBarBottomExtra
                ) else Modifier,
                contentPadding = if (description == null) NoDescriptionButtonPadding else ButtonDefaults.TextButtonContentPadding,
                onClick = onConfirm,
                content = {
                    Text(
                        text = confirmText,
                        modifier = Modifier.testTag("AcceptButton")
                    )
                }
            )
        },
        dismissButton = {
            TextButton(
                modifier = if (description == null) Modifier.padding(
                    bottom = NoDescriptionButtonBarBottomExtra
                ) else Modifier,
                contentPadding = if (description == null) NoDescriptionButtonPadding else ButtonDefaults.TextButtonContentPadding,
                onClick = onDismiss,
                content = {
                    Text(
                        text = dismissText,
                        modifier = Modifier.testTag("DismissButton")
                    )
                }
            )
        }
    )
}

/**
 * Only the confirm button gets this end offset, so without a description the button row sits 6 dp
 * further from the dialog's end edge.
 */
private val NoDescriptionButtonBarEndExtra = 6.dp
/**
 * Both buttons get this bottom offset, which keeps them level with each other.
 */
private val NoDescriptionButtonBarBottomExtra = 14.dp
/**
 * Used in place of ButtonDefaults.TextButtonContentPadding, giving each button 24 dp on the sides
 * and 10 dp on the top and bottom.
 */
private val NoDescriptionButtonPadding = PaddingValues(
    start = 24.dp,
    end = 24.dp,
    top = 10.dp,
    bottom = 10.dp
)

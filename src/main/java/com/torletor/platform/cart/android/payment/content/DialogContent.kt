/*
 * Shows a Material alert dialog with an open button and a cancel button, and only while isVisible
 * is true. The caller owns that flag and must clear it from onOpen or onCancel to hide the dialog.
 * The button labels come from shared composable lambdas in this package. Test tags on the body,
 * the description and the labels let UI tests find each part.
 */
package com.torletor.platform.cart.android.payment.content

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DrawDialog(
    isVisible: Boolean,
    description: String,
    onOpen: () -> Unit,
    onCancel: () -> Unit
) {
    if (isVisible) {
        // testTagsAsResourceId exposes the testTag values below as view resource ids. remember
        // keeps one lambda instance across recompositions.
        val testTags: SemanticsPropertyReceiver.() -> Unit = remember { { testTagsAsResourceId = true } }
        // onDismissRequest is empty, so a back press or an outside tap leaves the dialog shown.
        // Each button's click lambda is remembered per callback instance.
        AlertDialog(
            onDismissRequest = { },
            confirmButton =  {
                val openAction = remember(onOpen) { { onOpen() } }
                TextButton(openAction, content = openButtonLabel)
            },
            modifier = Modifier
                .semantics(mergeDescendants = false, properties = testTags)
                .testTag("DialogBody")
                .padding(20.dp),
            dismissButton = {
                val cancelAction = remember(onCancel) { { onCancel() } }
                TextButton(cancelAction, content = cancelButtonLabel)
            },
            text =  { Text(description, Modifier.testTag("DialogDescription")) },
            shape = RoundedCornerShape(28.dp),
        )
    }
}

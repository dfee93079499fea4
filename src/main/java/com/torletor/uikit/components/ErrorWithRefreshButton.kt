/*
 * Shows an error line with a retry action: a full-width row with a title on the left and a small
 * secondary button on the right, and the button's enabled state and click are passed in.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ErrorWithRefreshButton(
    modifier: Modifier,
    title: String,
    buttonText: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.Footnote1Medium(
            modifier = Modifier
                .padding(start = 12.dp)
                .padding(vertical = 20.dp),
            text = title
        )
        Buttons.SecondaryButton(
            modifier = Modifier
                .padding(end = 12.dp)
                .size(
                    width = 108.dp,
                    height = 40.dp
                ),
            text = buttonText,
            enabled = enabled,
            isMini = true,
            onClick = onClick
        )
    }
}

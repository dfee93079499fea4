/*
 * Renders the given text as medium body copy in a top-aligned column with the theme's large
 * horizontal padding, followed by a blank gap of that same size.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun AboutCurrentMissionTypeBottomSheet(
    text: String,
) {
    val appSizes = LocalAppDimens.current

    Column(
        modifier = Modifier.padding(horizontal = appSizes.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Texts.BodyMedium(text = text)
        // The column has no bottom padding, so this spacer is the only gap below the text.
        Spacer(modifier = Modifier.height(appSizes.largeSpacing))
    }
}

/*
 * Holds the card body as a composable lambda value rather than a function, so placeholderItem can
 * pass it straight into a Card's content slot. A column padded by mediumSpacing stacks fixed-size
 * boxes painted by the loading modifier.
 */
package com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets.pagetypesinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.loading

/** Card content of a loading page type placeholder: an image block and two text lines. */
internal val placeholderContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(LocalAppDimens.current.mediumSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fills the width left inside the padding, and its 10dp corner radius is hard-coded rather
        // than taken from the theme.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .loading(
                    cornerRadius = 10.dp
                )
        )
        // The heights add up to 80 + 10 + 12 + 4 + 16 = 122dp, which leaves 19dp of
        // placeholderItem's 141dp card for the vertical padding, so growing them can exceed the
        // card.
        Spacer(modifier = Modifier.height(10.dp))
        Box(
            Modifier
                .size(55.dp, 12.dp)
                .loading(
                    cornerRadius = LocalAppDimens.current.roundedCorners.fourDp
                )
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            Modifier
                .size(71.dp, 16.dp)
                .loading(
                    cornerRadius = LocalAppDimens.current.roundedCorners.fourDp
                )
        )
    }
}

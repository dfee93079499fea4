/*
 * Loads the image at the Uri with Coil and draws it as a rounded, cropped tile with a close icon
 * in its top-end corner, filling the size its parent allows.
 */
package com.torletor.platform.rate.rateorder.ui

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.icemobile.lenta.prod.R

internal class PhotoBoxContent(
    private val uri: Uri
) {
    @Composable
    operator fun invoke() = Box(
        Modifier.fillMaxSize()
    ) {
        // Crop scales the image to cover the whole box and trims the overflow, and the 12dp clip
        // rounds its corners; a null description marks it as decorative for accessibility.
        AsyncImage(
            model = uri,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop
        )
        // Declared after the image in the Box, so it draws on top, inset 8dp from the top-end
        // corner.
        Image(
            painter = painterResource(R.drawable.lp_core_uikit_ic_close_with_background),
            contentDescription = stringResource(R.string.lp_core_uikit_a11y_delete_button),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .size(16.dp)
        )
    }
}

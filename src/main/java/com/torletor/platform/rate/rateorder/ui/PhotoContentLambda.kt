/*
 * Composable that draws a chosen photo loaded asynchronously from its URI. The image fills the
 * whole area, cropped and clipped to 12 dp rounded corners. A small close icon sits over its
 * top-end corner. Only drawing happens here; no click handling is attached.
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

class PhotoContentLambda(private val uri: Uri) {
    @Composable
    operator fun invoke() {
        // Box children stack in declaration order, so the icon declared second draws on top of the
        // image.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Crop scales the image to cover the bounds while keeping its aspect ratio and cuts
            // off the overflow. The null description marks the image as decorative for
            // accessibility.
            AsyncImage(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(12.dp)),
                model = uri,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            // The icon is inset 8 dp from the corner and sized 16 dp. Its string resource gives
            // accessibility services a label.
            Image(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp)
                    .size(16.dp),
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_with_background),
                contentDescription = stringResource(id = R.string.lp_core_uikit_a11y_delete_button)
            )
        }
    }
}

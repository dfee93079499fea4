/*
 * Provides a shared error slot for subcomposed async images. When loading fails, it shows a fixed
 * no-photo drawable in the available space.
 */
package com.lansatec.clubs.zooclub.content.statusblock

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.icemobile.lenta.prod.R

/**
 * The error state is ignored, so every failure shows the same icon. ContentScale.Inside only
 * shrinks the icon and never enlarges it.
 */
internal val petsErrorContent: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit) =
    {
        Image(
            modifier = Modifier.fillMaxSize(1f),
            contentScale = ContentScale.Inside,
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_no_photo_white_32),
            contentDescription = null
        )
    }

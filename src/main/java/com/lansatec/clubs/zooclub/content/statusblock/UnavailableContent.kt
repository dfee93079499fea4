/*
 * Draws a centred placeholder for the unavailable status: a 180dp image, a bold title and a
 * secondary-coloured subtitle, stacked in a column that fills the space it is given. Sizes come
 * from LocalAppDimens, the subtitle colour from LocalAppColors, the image from the platform
 * palette's drawables, and the text from string resources.
 */
package com.lansatec.clubs.zooclub.content.statusblock

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun UnavailableContent() {
    // The theme's placeholder size is used here only as top padding, which shifts the whole column
    // down by that amount.
    val placeholderSize = LocalAppDimens.current.placeholderSize
    // Padding comes before fillMaxSize, so the content fills the remaining space below the top
    // inset. Arrangement.Center then centres the three children vertically within that space.
    Column(
        modifier = Modifier
            .padding(top = placeholderSize)
            .fillMaxSize(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val drawables = PlatformPaletteContainer.get().drawables
        // contentDescription is null, so accessibility services skip the image, and the title and
        // subtitle carry the message.
        Image(
            modifier = Modifier.size(180.dp),
            painter = painterResource(drawables.intervalsJumpedUnavailable),
            contentDescription = null
        )
        // Horizontal largeSpacing on both sides keeps centred text off the screen edges, and
        // mediumSpacing on top separates the title from the image.
        Texts.H1Bold(
            text = stringResource( R.string.zoo_club_unavailable_title),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    top = LocalAppDimens.current.mediumSpacing,
                    end = LocalAppDimens.current.largeSpacing,
                ),
            textAlign = TextAlign.Center,
        )
        // The subtitle uses a fixed 10dp top gap instead of a theme dimension, and it uses the
        // theme's secondary text colour to set it apart from the title.
        Texts.BodyMedium(
            text = stringResource( R.string.zoo_club_unavailable_subtitle),
            modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    top = 10.dp,
                    end = LocalAppDimens.current.largeSpacing
                ),
            textAlign = TextAlign.Center,
            color = LocalAppColors.current.textSecondary
        )
    }
}

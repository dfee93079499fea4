/*
 * Draws the club discovery main image, cropped to full width, inside a Box that fills the
 * available space, and can overlay a label at its top-start corner. The caller chooses whether the
 * label appears through showLabel. MainBannerLabel is a BoxScope extension, so it can only be
 * called from inside a Box's content; that is where it gets its align modifier.
 */
package com.lansatec.clubs.appdiscovery.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize

@Composable
fun MainBanner(showLabel: Boolean) {

    // The same large spacing pads the bottom of the Box and the top of the image, giving equal
    // gaps above and below it.
    val largeSpacing = LocalAppDimens.current.largeSpacing

    Box(
        modifier = Modifier.fillMaxSize().padding(bottom = largeSpacing),
        contentAlignment = Alignment.TopStart,
    ) {

        // Crop fills the full width and cuts off any overflow. A null contentDescription makes the
        // image decorative for accessibility services.
        Image(
            painter = painterResource(R.drawable.discovery_club_main_image),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = largeSpacing),
            contentScale = ContentScale.Crop,
        )

        // Box stacks its children in call order, so the label is drawn after the image and sits
        // over it.
        if (showLabel) {
            MainBannerLabel()
        }

    }
}

@Composable
fun BoxScope.MainBannerLabel() {

    // The test tag lets UI tests find the label. The explicit TopStart alignment keeps the label
    // in that corner even if the Box's contentAlignment changes.
    val modifier = Modifier
        .testTag("DiscoveryClubLabel")
        .align(Alignment.TopStart)

    Label(
        text = stringResource(R.string.clubs_joined),
        size = LabelSize.SMALL,
        modifier = modifier.padding(
            start = LocalAppDimens.current.largeSpacing,
            top = LocalAppDimens.current.mediumSpacing,
        ),
        backgroundColor = LocalAppColors.current.accentGreen,
        textColor = LocalAppColors.current.textTertiary,
    )

}

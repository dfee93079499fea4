/*
 * Shows a tappable referral banner whose image is loaded from the state's banner URL, with a
 * bundled placeholder drawable shown while it loads and if loading fails. The banner spans the
 * available width inside padding, keeps a fixed width-to-height ratio and is clipped to rounded
 * corners. Taps go to the caller's onClick without a ripple.
 */
package com.torletor.platform.profile.authorized.ui.loyalty.omnireferral

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.authorized.viewstate.OmniReferralViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun OmniReferralProgramBanner(
    state: OmniReferralViewState,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val imageRequest = ImageRequest.Builder(context)
        .data(state.bannerUrl)
        .build()

    // The same painter serves as placeholder and error, so a slow load and a failed load look
    // identical.
    val defaultPainter = painterResource(R.drawable.lp_core_uikit_banner_placeholder)

    val painter = rememberAsyncImagePainter(
        model = imageRequest,
        placeholder = defaultPainter,
        error = defaultPainter
    )

    val shape = RoundedCornerShape(LocalAppDimens.current.largeSpacing)

    // Padding comes before aspectRatio, so the ratio uses the width left after horizontal padding;
    // for example, 343 wide gives about 120 tall.
    Box(
        modifier = Modifier
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = LocalAppDimens.current.mediumSpacing
            )
            .fillMaxWidth()
            .aspectRatio(2.8583333f)
            .clip(shape)
            .clickableWithoutIndication {
                onClick()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds stretches the image to the box and ignores the image's own proportions.
        Image(
            modifier = Modifier
                .fillMaxSize(),
            painter = painter,
            contentDescription = state.bottomSheetViewState.content.title,
            contentScale = ContentScale.FillBounds
        )
    }
}

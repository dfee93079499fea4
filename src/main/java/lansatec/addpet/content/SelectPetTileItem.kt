/*
 * Draws a square, tappable pet tile: a card whose image loads asynchronously using petID as its
 * source, with the pet name over its top-start corner. While the image is loading or if it fails,
 * Placeholder shows a no-photo icon anchored to the bottom-end corner. Tapping the card calls
 * onClick.
 */
package lansatec.addpet.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun Placeholder() {
    // The box fills its parent minus smallSpacing at the end edge, so the icon sits inset from the
    // right and flush with the bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(end = LocalAppDimens.current.smallSpacing),
        contentAlignment = Alignment.BottomEnd
    ) {
        // fillMaxSize(0.5f) scales the icon to half the box in each dimension, and Fit keeps its
        // proportions.
        Image(
            painter = painterResource(R.drawable.lp_core_uikit_ic_no_photo_white_32),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(0.5f),
            contentScale = ContentScale.Fit
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SelectPetTileItem(petID: String, petName: String, onClick: () -> Unit) {
    // Applying aspectRatio(1f) after fillMaxWidth sets the height equal to the width, which keeps
    // the tile square in any grid column.
    Card(onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = LocalAppColors.current.backgroundSecondary,
        elevation = 0.dp
    ) {
        // The clip uses the same 12.dp radius as the card, so the image's corners follow the
        // card's rounded shape.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // petID is passed as the request data, and crossfade blends the image in once it
            // loads.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(petID)
                    .crossfade(true)
                    .build(),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(1f),
                loading = { Placeholder() },
                error = { Placeholder() },
                alignment = Alignment.BottomEnd,
            )
            // The name is drawn after the image, so it is painted on top of it.
            Texts.Footnote1SemiBold(
                text = petName,
                modifier = Modifier.padding(LocalAppDimens.current.mediumSpacing),
                color = LocalAppColors.current.textPrimary,
                textAlign = TextAlign.Start
            )

        }
    }
}

/*
 * Shows a subscription's logo, loaded asynchronously by Coil from image.logo and drawn as a 160 dp
 * square centred in a row that spans the full width. The same no-photo drawable is shown while the
 * image loads and if loading fails.
 */
package lansatec.subscriptions.subscriptiondetails.view.content

import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.icemobile.lenta.prod.R

@Composable
fun ImageLogo(image: SubscriptionDetailsViewState.SubscriptionImage) {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        // ContentScale.Fit keeps the whole logo inside the 160 dp square with its aspect ratio
        // kept, so it is letterboxed rather than cropped.
        AsyncImage(
            model = image.logo,
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center)
                .size(160.dp),
            placeholder = painterResource(id = R.drawable.lp_core_uikit_no_photo_bg),
            error = painterResource(id = R.drawable.lp_core_uikit_no_photo_bg),
            contentScale = ContentScale.Fit
        )
    }
}

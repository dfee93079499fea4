/*
 * Shows a subscription's main image, loaded asynchronously with Coil into a rounded 284 dp box,
 * with an optional text badge over its top-right corner. OnlineLogo builds the image request,
 * draws the image, then calls LabelLogo last so the badge is painted above the image.
 */
package lansatec.subscriptions.subscriptiondetails.view.content

import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewState.SubscriptionImage
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

@Composable
internal fun BoxScope.LabelLogo(label: String) {
    // An empty label draws nothing, so no empty violet badge appears.
    if (label.isNotEmpty()) {
        // Only the top-end and bottom-start corners are rounded, so the badge sits in the image
        // corner as a tab.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.TopEnd)
                .background(
                    color = LocalAppColors.current.accentViolet,
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 16.dp,
                        bottomStart = 16.dp,
                        bottomEnd = 0.dp
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The 12 dp side and 4 dp vertical padding set the badge size around the text, and a
            // single line with an ellipsis stops a long label from making the badge taller.
            Texts.BodyBold(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .padding(vertical = 4.dp)
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .align(Alignment.Center),
                text = label,
                textAlign = TextAlign.Center,
                color = LocalAppColors.current.textTertiary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
internal fun OnlineLogo(image: SubscriptionImage) {
    // The same placeholder drawable shows while loading and after a failed load.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(image.mainImage)
        .error(R.drawable.lp_core_uikit_banner_placeholder)
        .placeholder(R.drawable.lp_core_uikit_banner_placeholder)
        .build()
    // This clip rounds the image corners and also trims the badge to the 16 dp outer radius.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(284.dp)
            .clip(RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Crop scales the image to cover the whole box and cuts off any overflow, and a null
        // contentDescription means accessibility services do not announce it.
        Image(
            painter = rememberAsyncImagePainter(request),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Declared after the Image so it draws on top, and it needs this BoxScope for its TopEnd
        // alignment.
        LabelLogo(label = image.mainImageLabelText)
    }
}

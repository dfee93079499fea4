/*
 * Circular image that loads a remote image. The public composable builds a request that shows a
 * default or caller-given drawable while loading and on failure, then passes the painter to a
 * private composable that draws it clipped to a circle.
 */
package lansatec.subscriptions.subscriptions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R

@Composable
fun SubscriptionImageIcon(
  modifier: Modifier,
  data: String?,
  alpha: Float = 1f,
  drawableRes: Int? = null,
  backgroundColor: Color = Color.Unspecified
) {
  // Used both as placeholder and as error image
  val drawable = drawableRes ?: R.drawable.lp_core_uikit_ic_flower_image_placeholder_standart
  OnlineCircleImage(
    modifier = modifier,
    painter = rememberAsyncImagePainter(
      model = ImageRequest.Builder(LocalContext.current).apply {
        // A null data value leaves nothing to load, so the error drawable is shown.
        data(data)
        error(drawable)
        placeholder(drawable)
      }.build()
    ),
    alpha = alpha,
    backgroundColor = backgroundColor
  )
}

@Composable
private fun OnlineCircleImage(
  modifier: Modifier,
  painter: AsyncImagePainter,
  alpha: Float,
  backgroundColor: Color
) {
  // The background is drawn before the clip, and the caller's modifier comes last, so size and
  // padding set by the caller apply inside the circle.
  val imageModifier = Modifier.background(backgroundColor, CircleShape)
    .clip(CircleShape)
    .then(modifier)
  Box(modifier = imageModifier, contentAlignment = Alignment.TopStart) {
    // The same caller modifier is applied again to the image itself, so both the box and the image
    // get its size.
    Image(
      painter = painter,
      contentDescription = null,
      modifier = modifier,
      contentScale = ContentScale.Fit,
      alpha = alpha
    )
  }
}

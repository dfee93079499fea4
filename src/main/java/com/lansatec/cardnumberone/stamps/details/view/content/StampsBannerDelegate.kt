/*
 * Renders a clickable banner with rounded corners for a stamps category. Coil loads the banner
 * image asynchronously, and a placeholder icon is drawn over it until the load succeeds. A tap
 * sends an AllProductList navigation effect for the given category through the view model's
 * interactor. A remembered loaded flag, keyed on the image URL, is set by the AsyncImage success
 * and error callbacks and decides whether DrawPlaceholder is composed on top. DrawPlaceholder
 * fills its parent with a background color and centers a placeholder icon.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
internal fun StampsBannerDelegate(
    viewModel: ProductForStampsViewModel,
    data: String,
    categoryId: String,
    categoryName: String?
) {
    val context = LocalContext.current
    val shape = RoundedCornerShape(12.dp)
    val largeSpacing = LocalAppDimens.current.largeSpacing
    // aspectRatio comes before the paddings, so the ratio sizes the whole full-width box including
    // padding; for example, a 360dp width gives about 150dp height (360/2.40113). The clip then
    // rounds only the padded inner area.
    val modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(2.40113f)
        .padding(horizontal = largeSpacing)
        .padding(bottom = largeSpacing)
        .clip(shape)
    // The click lambda is remembered on the view model, category id and name, so recomposition
    // keeps the same instance for the click modifier unless one of those inputs changes.
    val onClick = remember(viewModel, categoryId, categoryName) {
        {
            viewModel.interactor.effect(
                ProductForStampsEffect.Navigation.AllProductList(
                    categoryId,
                    categoryName,
                    true
                )
            )
        }
    }

    Box(
        modifier = modifier
            .clickableWithoutIndication(onClick)
            .testTag("ProductForStampsBanner"),
        contentAlignment = Alignment.TopStart,
        content = {
            val isLoaded = remember(data) {
                // Keyed on data, so a new URL resets the flag to false and brings the placeholder
                // back until that image loads.
                mutableStateOf(false)
            }
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(data)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                onSuccess = remember(isLoaded) {
                    { isLoaded.value = true }
                }, onError = remember(isLoaded) {
                    { isLoaded.value = false }
                }, contentScale = ContentScale.Crop
            )
            // Placeholder stays until the image has loaded, or when there is no image URL
            if (!isLoaded.value || data.isEmpty()) DrawPlaceholder()
        }
    )
}

/**
 * Full-size box in backgroundPrimary with a centered 100dp placeholder icon tinted
 * backgroundSecondary.
 */
@Composable
fun DrawPlaceholder() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundPrimary, RectangleShape),
        contentAlignment = Alignment.Center,
        content = {
            Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_image_placeholder),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(100.dp),
                tint = LocalAppColors.current.backgroundSecondary
            )
        }
    )
}

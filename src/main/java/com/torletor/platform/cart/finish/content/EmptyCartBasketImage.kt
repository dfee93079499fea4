/*
 * Draws the empty-basket placeholder as a lazy list item, taking the drawable from the platform
 * palette container rather than a fixed resource.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.torletor.platform.palette.PlatformPaletteContainer

@Composable
internal fun LazyItemScope.EmptyCartBasketImage() {
    // With a null contentDescription, accessibility services treat the image as decorative; it is
    // drawn as a fixed 180 dp square.
    Image(
        painter = painterResource(PlatformPaletteContainer.get().drawables.basketEmptyPlaceholder),
        contentDescription = null,
        modifier = Modifier.size(180.dp)
    )
}

/*
 * Shows the empty-cart subtitle as a centered lazy list item in the kit's BodyMedium style and
 * secondary text color, spaced from the item above by the theme's medium spacing.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun LazyItemScope.EmptyCartSubtitle() {
    // The subtitle is limited to one line, so a longer string is cut with an ellipsis instead of
    // wrapping.
    Texts.BodyMedium(
        text = stringResource(R.string.lp_cart_empty_cart_subtitle),
        modifier = Modifier.padding(top = LocalAppDimens.current.mediumSpacing),
        color = LocalAppColors.current.textSecondary,
        maxLines = 1,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis
    )
}

/*
 * Shows the empty-cart title as a centered lazy list item in the kit's H1Bold style, with the
 * theme's large spacing above it.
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
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun LazyItemScope.EmptyCartTitle() {
    // Text longer than one line ends in an ellipsis, so the item stays one line tall.
    Texts.H1Bold(
        text = stringResource(R.string.lp_cart_empty_cart_title),
        modifier = Modifier.padding(top = LocalAppDimens.current.largeSpacing),
        maxLines = 1,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis
    )
}

/*
 * Renders the privileges section of the cart finish screen: a header titled from the view state,
 * then one row per privilege with its name, a fixed hint caption and a round thumbnail loaded
 * asynchronously. CartPrivilegesBlock walks state.privileges and hands each entry to
 * PrivilegeItem, which sends the small image URL to PreviewImage. The block adds no container of
 * its own, so the caller's layout decides how the header and rows stack.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.entity.Privileges
import com.torletor.platform.cart.finish.PrivilegesViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun CartPrivilegesBlock(state: PrivilegesViewState) {
    CartBlockHeaderRow(
        text = state.titleText(),
    )
    // An empty privileges list still shows the header, with no rows below it.
    state.privileges.forEach {
        PrivilegeItem(privileges = it)
    }
}

@Composable
fun PrivilegeItem(privileges: Privileges) {
    // Each row is a fixed 64dp tall whatever the name length, with 22dp below it as the gap to the
    // next row; both children are centered vertically.
    Row(
        modifier = Modifier
            .padding(
                LocalAppDimens.current.largeSpacing,
                0.dp,
                LocalAppDimens.current.largeSpacing,
                22.dp
            )
            .height(64.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left after the 58dp image, so a long name
        // wraps instead of pushing the image out.
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.FootnoteMedium(
                modifier = Modifier.fillMaxWidth(),
                text = privileges.name,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // This caption comes from a string resource, so every privilege shows the same hint.
            Texts.CaptionMedium(
                modifier = Modifier.padding(top = LocalAppDimens.current.smallSpacing),
                text = stringResource(R.string.lp_cart_finish_gifts_limited_hint),
                color = LocalAppColors.current.textSecondary
            )
        }
        PreviewImage(data = privileges.imageSmallUrl)
    }
}

@Composable
fun PreviewImage(data: Any?) {
    // While the request runs, the loading slot shows a spinner in the accent color; crossfade then
    // fades the image in.
    SubcomposeAsyncImage(
        model = ImageRequest.Builder(LocalContext.current).apply {
            // data is passed to the builder as given, typed Any? to match what the builder
            // accepts.
            data(data)
            crossfade(true)
        }.build(),
        contentDescription = null,
        modifier = Modifier
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = RoundedCornerShape(50)
            )
            .size(58.dp),
        contentScale = ContentScale.Fit,
        loading = {
            LentaLoadingCenter(
                color = LocalAppColors.current.mainPrimary,
                size = LocalAppDimens.current.iconsMediumSize,
                stroke = LocalAppDimens.current.loaderStrokeWidth
            )
        }
    )
}

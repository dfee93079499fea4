/*
 * Draws a full-width, rounded, shadowed row that asks the user to get receipts by email: a letter
 * icon, a one-line label and a plus icon. A tap anywhere on the row calls onClick. Sizes and
 * colors come from Theme, and the composable keeps no state of its own.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.shadowLayer

/**
 * shadowRadius sets how far the shadow blurs. The caller's modifier sits outermost, so it applies
 * before everything chained here.
 */
@Suppress("MagicNumber")
@Composable
fun AddEmailRequestButton(
    modifier: Modifier,
    shadowRadius: Dp = 12.dp,
    onClick: () -> Unit
) {
    // One radius is shared by the shadow and the clip so their outlines match.
    val cornerRadius = Theme.dimens.cornerRadius
    // Order matters here. The shadow comes before clip, so the rounded shape does not cut it off.
    // The background comes after clip, so it takes the rounded corners. The padding comes after
    // the click handler, so the 12.dp of vertical padding is part of the tappable area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .shadowLayer(
                color = Color.Black.copy(alpha = 0.1f),
                cornerRadius = cornerRadius,
                blurRadius = shadowRadius,
                offsetY = 0.dp
            )
            .clip(RoundedCornerShape(cornerRadius))
            .background(Theme.colors.backgroundPrimary)
            .clickableWithoutIndication(onClick)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icons have no content description because the label carries the meaning. The row's
        // outer start and end spacing comes from the icons' own padding.
        Icon(
            modifier = Modifier
                .padding(start = Theme.dimens.largeSpacing)
                .size(Theme.dimens.iconsMediumSize),
            painter = painterResource(R.drawable.ic_core_uikit_postal_letter_24),
            contentDescription = null,
            tint = Theme.colors.mainPrimary
        )
        Spacer(
            modifier = Modifier.width(Theme.dimens.largeSpacing)
        )
        // weight(1f) gives the label whatever width the icons and spacer leave. A long label then
        // ends in an ellipsis on one line instead of pushing the plus icon out.
        Texts.BodyMedium(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.lp_cart_receive_receipts_on_email),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The end padding mirrors the leading icon's start padding, so the row stays symmetric.
        Icon(
            modifier = Modifier
                .padding(end = Theme.dimens.largeSpacing)
                .size(Theme.dimens.iconsMediumSize),
            painter = painterResource(R.drawable.lp_core_uikit_ic_plus_24),
            contentDescription = null,
            tint = Theme.colors.mainPrimary
        )
    }
}

/*
 * Supplies item contents for the scrollable finish block: spacers between sections, a full-width
 * non-clickable notice with the passport warning text, and a regulatory footnote. Gap sizes mix
 * fixed dp values (12dp, 24dp) with mediumSpacing from LocalAppDimens. Only the mediumSpacing gaps
 * change with the provided dimensions.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts

// Lazy list item contents of the scrollable cart finish block.
val scrollableBlockLambda0: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(12.dp))
}

/**
 * Side and bottom insets are fixed at 16dp and the top is 0dp, so any gap above the notice must
 * come from the preceding item.
 */
val scrollableBlockLambda1: @Composable LazyItemScope.() -> Unit = {
    NonClickArea(
        Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 16.dp),
        stringResource(id = R.string.lp_cart_warning_passport_nonclickarea)
    )
}

/**
 * The line height is fixed at 18.2sp. Padding reads largeSpacing for the sides and mediumSpacing
 * above and below from LocalAppDimens at composition.
 */
val scrollableBlockLambda2: @Composable LazyItemScope.() -> Unit = {
    Texts.Footnote1Medium(
        text = stringResource(id = R.string.lp_cart_finish_order_regulatory_notice),
        color = LocalAppColors.current.textSecondary,
        lineHeight = 18.2.sp,
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = LocalAppDimens.current.mediumSpacing)
    )
}

val scrollableBlockLambda3: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
}

/**
 * This gap is fixed at 24dp and does not follow LocalAppDimens, unlike scrollableBlockLambda3 and
 * scrollableBlockLambda5.
 */
val scrollableBlockLambda4: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
}

val scrollableBlockLambda5: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
}

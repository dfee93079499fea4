/*
 * Holds one composable that draws the "my cards" header above the card list in the secondary text
 * colour.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * Заголовок над списком с картами.
 */
@Suppress("ktlint:standard:property-naming")
internal val lambdaNeg1890937725 =
    @Composable
    {
        // The dimension set is read once, so both paddings below take their values from the same
        // instance.
        val appDimens = LocalAppDimens.current
        // The chained paddings add up. With a largeSpacing of 16dp, the text is inset 16dp on the
        // left, right and top, and by nothing at the bottom.
        Texts.FootnoteSemiBold(
            text = stringResource(R.string.lp_lentapay_my_cards),
            modifier = Modifier.padding(
                horizontal = appDimens.largeSpacing,
            ).padding(top = appDimens.largeSpacing),
            color = LocalAppColors.current.textSecondary,
        )
    }

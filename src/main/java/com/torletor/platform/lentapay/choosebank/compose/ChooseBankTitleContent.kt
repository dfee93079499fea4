/*
 * Draws the two-line app bar title: a bold heading over a caption in the secondary text colour,
 * both left-aligned in a column. The texts come only from string resources.
 */
package com.torletor.platform.lentapay.choosebank.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

@Composable
internal fun ChooseBankTitleContent() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // UI tests find the heading by its test tag. maxLines 1 with an ellipsis cuts a long title
        // short instead of wrapping it.
        Texts.BodyBold(
            text = stringResource(id = R.string.lp_lentapay_choose_bank_title),
            modifier = Modifier.testTag(tag = "AppBarTitle"),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // No maxLines is set, so the caption can wrap; the ellipsis applies only when its space
        // runs out.
        Texts.CaptionMedium(
            text = stringResource(id = R.string.lp_lentapay_choose_bank_subtitle),
            color = LocalAppColors.current.textSecondary,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

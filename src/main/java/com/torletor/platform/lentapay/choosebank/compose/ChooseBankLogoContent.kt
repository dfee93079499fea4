/*
 * Draws the header of the bank list: a logo image 120dp wide, centred above a caption in the
 * secondary text colour, stacked in a full-width column. The composable takes no parameters; its
 * content comes only from resources and the app theme.
 */
package com.torletor.platform.lentapay.choosebank.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun ChooseBankLogoContent() {
    // Full width combined with horizontal centring keeps both children centred whatever their own
    // widths.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription makes accessibility services treat the logo as decorative.
        // With the width fixed, wrapContentHeight lets the height follow the image's own
        // proportions.
        Image(
            painter = painterResource(id = R.drawable.img_sbp_logo),
            contentDescription = null,
            modifier = Modifier
                .width(width = 120.dp)
                .wrapContentHeight(),
        )
        // The align call repeats the column's centring. The top padding uses the theme's medium
        // spacing to separate the caption from the logo.
        Texts.Footnote1Medium(
            text = stringResource(id = R.string.lp_lentapay_choose_app_sbp),
            color = LocalAppColors.current.textSecondary,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally)
                .padding(
                    top = LocalAppDimens.current.mediumSpacing,
                ),
            textAlign = TextAlign.Center,
        )
    }
}

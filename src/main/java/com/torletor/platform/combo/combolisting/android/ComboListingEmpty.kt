/*
 * Shows a full-screen empty state for the combo listing: a centred image above a centred bold
 * title, on the primary background colour with horizontal padding from the theme dimensions.
 */
package com.torletor.platform.combo.combolisting.android

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun ComboListingEmpty(
    modifier: Modifier = Modifier
) {
    // Colours and dimensions come from composition locals, so this screen follows whatever theme
    // the caller provides.
    val colors = LocalAppColors.current
    val dimens = LocalAppDimens.current

    // Modifier order matters: the background is drawn before padding, so the colour also fills the
    // padded edges; the caller's modifier is applied first.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = colors.backgroundPrimary, shape = RectangleShape)
            .padding(horizontal = dimens.largeSpacing)
            .testTag("ComboListingEmpty"),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is decorative, so contentDescription is null and accessibility services
            // skip it.
            Image(
                modifier = Modifier
                    .size(size = 200.dp)
                    .testTag("ComboListingEmptyImage"),
                painter = painterResource(id = R.drawable.ic_empty_cat),
                contentDescription = null
            )
            // A fixed 32dp gap separates the image from the title, independent of the theme
            // dimensions.
            Spacer(modifier = Modifier.height(height = 32.dp))
            // Test tags on the box, image and title let UI tests locate each part separately.
            Texts.H1Bold(
                text = stringResource(id = R.string.lp_combo_listing_empty_title),
                modifier = Modifier.testTag("ComboListingEmptyTitle"),
                textAlign = TextAlign.Center
            )
        }
    }
}

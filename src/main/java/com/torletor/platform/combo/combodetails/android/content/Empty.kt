/*
 * Draws the combo details empty state: a full-screen box in the app's primary background colour,
 * centring a column with an illustration above a bold centred title. Colours and side padding come
 * from the uikit composition locals, while the image size and the gap are fixed dp values. Each
 * element has a test tag so UI tests can find it.
 */
package com.torletor.platform.combo.combodetails.android.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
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
internal fun ComboDetailsEmpty() {
    val dimens = LocalAppDimens.current
    // Background comes before padding, so the colour fills the whole screen and only the content
    // is inset by the large spacing. Swapping these two modifiers would leave uncoloured strips at
    // the sides.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = LocalAppColors.current.backgroundPrimary, shape = RectangleShape)
            .padding(horizontal = dimens.largeSpacing)
            .testTag("ComboDetailsEmpty"),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // contentDescription is null, so accessibility services skip the image and only the
            // title is announced.
            Image(
                painter = painterResource(id = R.drawable.ic_empty_cat),
                contentDescription = null,
                modifier = Modifier
                    .size(200.dp)
                    .testTag("ComboDetailsEmptyImage"),
            )
            Spacer(modifier = Modifier.height(32.dp))
            // Centre alignment keeps a title that wraps to several lines centred under the image.
            Texts.H1Bold(
                text = stringResource(R.string.lp_combo_details_empty_title),
                modifier = Modifier
                    .testTag("ComboDetailsEmptyTitle"),
                textAlign = TextAlign.Center
            )
        }
    }
}

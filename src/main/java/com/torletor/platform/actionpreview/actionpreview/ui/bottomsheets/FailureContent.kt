/*
 * Shows a centred failure message inside a full-width column with 32dp side padding: a fixed
 * image, then the headline as a bold heading, then the description in secondary text colour, each
 * spaced below the one above. The caller supplies both texts, and the composable has no callbacks
 * or state.
 */
package com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun FailureContent(
    headline: String,
    description: String,
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 32.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // contentDescription is null, so accessibility services skip the image and the two texts carry
    // the message.
    Image(
        painter = painterResource(id = R.drawable.lp_core_palette_lenta_cat_caught),
        contentDescription = null,
    )

    Texts.H1Bold(
        text = headline,
        modifier = Modifier.padding(
            top = LocalAppDimens.current.mediumSpacing,
        ),
        textAlign = TextAlign.Center,
    )

    Texts.BodyMedium(
        text = description,
        modifier = Modifier.padding(
            top = LocalAppDimens.current.mediumSpacing,
        ),
        color = LocalAppColors.current.textSecondary,
        textAlign = TextAlign.Center,
    )

    // A fixed 32dp gap after the description, the same size as the side padding.
    Spacer(modifier = Modifier.height(32.dp))
}

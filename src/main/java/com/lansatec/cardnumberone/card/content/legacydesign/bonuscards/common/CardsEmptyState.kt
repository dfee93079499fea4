/*
 * Renders an empty state for the bonus cards section: a row with a placeholder barcode image and
 * the caller's title, followed by a full-width outlined button. All state comes from the caller,
 * which supplies both texts, decides when isLoading is true and receives taps through onClick. The
 * composable keeps no state of its own.
 */
package com.lansatec.cardnumberone.card.content.legacydesign.bonuscards.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts

@Composable
fun CardsEmptyState(
    title: String,
    buttonText: String,
    isLoading: Boolean,
    onClick: () -> Unit
) {
    // Padding is applied at the start, top and end only, so nothing is added below the button. All
    // three sides use the same theme spacing value.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image has a null content description, so accessibility services read only the
            // title. Its 12dp vertical padding adds space above and below it inside the row.
            Image(
                painterResource(id = R.drawable.ic_barcode_placeholder),
                contentDescription = null,
                modifier = Modifier.padding(vertical = 12.dp)
            )
            // The 12dp start padding keeps the title apart from the image.
            Texts.BodyBold(
                title,
                Modifier
                    .wrapContentHeight()
                    .padding(start = 12.dp),
                textAlign = TextAlign.Start
            )
        }
        // onClick is passed through unchanged and the button is not disabled while loading, so
        // taps still reach the caller while the spinner shows.
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(
                    LocalAppColors.current.backgroundPrimary,
                    RectangleShape
                ),
            shape = LocalAppShapes.current.buttonShape,
            border = BorderStroke(2.dp, SolidColor(LocalAppColors.current.mainDisable)),
        ) {
            // isLoading swaps the label for a spinner sized by the theme's button loader
            // dimension, while the button keeps its fixed 52dp height in both states.
            if (isLoading) CircularProgressIndicator(
                modifier = Modifier
                    .size(LocalAppDimens.current.buttonLoaderSize),
                color = LocalAppColors.current.mainPrimary,
                strokeWidth = LocalAppDimens.current.loaderStrokeWidth
            ) else Texts.Headline(
                text = buttonText,
                color = LocalAppColors.current.mainPrimary
            )
        }
    }
}

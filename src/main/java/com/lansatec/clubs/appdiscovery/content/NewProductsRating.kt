/*
 * Renders the new-products rating section as a full-width block with three stacked parts: a bold
 * heading, a three-part subtitle whose middle part is set in bold, and a cell-style button with a
 * trailing info icon. NewProductsRating places Title, Subtitle and ReviewInfoButton in that order
 * inside a padded column. The shared inputs are the dimensions, colors and fonts read from the
 * app's composition locals. All wording comes from string resources. The caller's click callback
 * reaches only the info icon.
 */
package com.lansatec.clubs.appdiscovery.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text

import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons
import com.torletor.uikit.components.Texts

@Composable
fun NewProductsRating(
    onClick: () -> Unit
) {
    // Padding is applied on the start, end and bottom only, with no top inset, so the block sits
    // directly under whatever precedes it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.largeSpacing
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Title()
        Subtitle()
        // The lambda only forwards to onClick, so a tap reaches the caller unchanged.
        ReviewInfoButton(onClick = { onClick() })
    }
}

@Composable
fun ReviewInfoButton(
    onClick: () -> Unit
) {
    // The callback is attached to the trailing icon, not to the cell as a whole. The icon's tint
    // lambda returns Color.Unspecified, and the two positional true values follow bodyStart.
    CellButtons.CellButton(
        parameters = CellButtonBodyParameters(
            bodyEnd = BodyEnd.Icon(
                painter = painterResource(
                    id = PlatformPaletteContainer.get().drawables.info
                ),
                tint = { Color.Unspecified },
                onClick = onClick
            ),
            bodyCenter = BodyCenter.Title(
                stringResource(
                    R.string.discovery_club_new_products_rating_info_button
                )
            ),
            bodyStart = BodyStart.Empty,
            true,
            true
        )
    )
}

@Composable
private fun Subtitle() {
    // The three spans share color and 16 sp size and differ only in font (medium, bold, medium),
    // so the second resource string stands out in bold.
    val subtitle = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = LocalAppColors.current.textPrimary,
                fontSize = 16.sp,
                fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily()
            )
        ) {
            append(
                stringResource(R.string.discovery_club_new_products_rating_subtitle_part_1)
            )
            // A space ends each part so neighbouring resource strings do not run together.
            append(" ")
        }

        withStyle(
            style = SpanStyle(
                color = LocalAppColors.current.textPrimary,
                fontSize = 16.sp,
                fontFamily = LocalAppFonts.current.BodyBold.toFontFamily()
            )
        ) {
            append(
                stringResource(R.string.discovery_club_new_products_rating_subtitle_part_2)
            )
            append(" ")
        }

        withStyle(
            style = SpanStyle(
                color = LocalAppColors.current.textPrimary,
                fontSize = 16.sp,
                fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily()
            )
        ) {
            append(
                stringResource(R.string.discovery_club_new_products_rating_subtitle_part_3)
            )
            // The third part also gets a space, which leaves the finished subtitle with a trailing
            // space.
            append(" ")
        }
    }

    // The large bottom spacing separates the subtitle from the button, while the title above uses
    // the smaller medium spacing.
    Text(
        text = subtitle,
        modifier = Modifier.padding(bottom = LocalAppDimens.current.largeSpacing)
    )
}

@Composable
private fun Title() {
    Texts.H3Bold(
        text = stringResource(R.string.discovery_club_new_products_rating_title),
        modifier = Modifier.padding(bottom = LocalAppDimens.current.mediumSpacing)
    )
}

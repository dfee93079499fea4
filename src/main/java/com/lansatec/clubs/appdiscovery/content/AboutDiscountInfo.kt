/*
 * Builds a discount info section from four stacked pieces: a title, a description, a full-width
 * banner image and a footnote whose last part is a link. The caller's onPolicyClick callback is
 * passed down to the footnote and fires only when the link part is tapped. All text is loaded from
 * string resources. Spacing, colors and fonts come from the app theme's composition locals.
 */
package com.lansatec.clubs.appdiscovery.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.Texts

@Composable
fun AboutDiscountInfo(onPolicyClick: () -> Unit) {
    // Sides and bottom get largeSpacing but the top gets none, so the title sits flush with
    // whatever is above. spacedBy puts the same gap between each pair of children in the order
    // they are called below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = 0.dp,
                end = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.largeSpacing
            ),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.largeSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        Title()
        Description()
        Banner()
        Footnote(onPolicyClick)
    }
}

@Composable
private fun Banner() {
    // A null contentDescription marks the image as decorative for accessibility, and Crop fills
    // the width by clipping any overflow instead of letterboxing.
    Image(
        painter = painterResource(R.drawable.discovery_club_discount_banner),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun Description() {
    Texts.BodyMedium(text = stringResource(R.string.discovery_club_about_discount_info_description))
}

@Composable
private fun Footnote(onPolicyClick: () -> Unit) {
    // Both spans use the same 11sp caption font and differ only in color, so the link stands out
    // by color alone.
    val annotatedStringPrivacyPolicy = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = LocalAppColors.current.textSecondary,
                fontSize = 11.sp,
                fontFamily = LocalAppFonts.current.Caption1Medium.toFontFamily()
            )
        ) {
            append(stringResource(R.string.discovery_club_about_discount_info_footnote_part_1))
            // The space stays inside the secondary-colored span, so it is not part of the tappable
            // region.
            append(" ")
        }

        // This annotation is never popped, so it runs to the end of the text and covers exactly
        // the part-2 link appended after it.
        pushStringAnnotation(
            tag = "policy",
            annotation = ""
        )
        withStyle(
            style = SpanStyle(
                color = LocalAppColors.current.mainPrimary,
                fontSize = 11.sp,
                fontFamily = LocalAppFonts.current.Caption1Medium.toFontFamily()
            )
        ) {
            append(stringResource(R.string.discovery_club_about_discount_info_footnote_part_2_clickable))
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ClickableText(
            text = annotatedStringPrivacyPolicy,
            modifier = Modifier
                .fillMaxWidth(),
            onClick = { offset ->
                // Only taps on the "policy" annotated part trigger the callback
                annotatedStringPrivacyPolicy.getStringAnnotations(tag = "policy", start = offset, end = offset)
                    .firstOrNull()
                    ?.let { onPolicyClick() }
            }
        )
    }
}

@Composable
private fun Title() {
    // Uses the H3Bold style, so the title is the most prominent text in the section.
    Texts.H3Bold(text = stringResource(R.string.discovery_club_about_discount_info_title))
}

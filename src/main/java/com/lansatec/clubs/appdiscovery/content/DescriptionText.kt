/*
 * Renders a club description as one paragraph where only the trailing highlighted phrase reacts to
 * taps. The text is built as an annotated string: two body parts in the primary text color, then a
 * "policy" annotation over a final part in the accent color. ClickableText reports the tapped
 * character offset, and the handler checks that offset for the annotation before calling onClick.
 */
package com.lansatec.clubs.appdiscovery.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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

@Composable
 internal fun DescriptionText(onClick: () -> Unit) {
    // This is rebuilt on every recomposition because it is not remembered. It has to be built here
    // because stringResource and the Local values are read inside the composable.
    val annotatedString = buildAnnotatedString {

        withStyle(
            style = SpanStyle(
                color = LocalAppColors.current.textPrimary,
                fontSize = 16.sp,
                fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily()
            )
        ) {
            // The first two parts are appended back to back with no separator, so any spacing
            // between them must come from the resources.
            append(stringResource(R.string.discovery_club_description_part_1))
            append(stringResource(R.string.discovery_club_description_part_2))
        }
        // The annotation stays open so that it covers the clickable tail
        pushStringAnnotation(tag = "policy", annotation = "")

        withStyle(
            style = SpanStyle(
                color = LocalAppColors.current.mainPrimary,
                fontSize = 16.sp,
                fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily()
            )
        ) {
            append(stringResource(R.string.discovery_club_description_part_3_clickable))
        }
    }

    Column(
        modifier =
            Modifier
                .fillMaxWidth(fraction = 1f)
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = LocalAppDimens.current.largeSpacing
                )
                .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ClickableText(
            text = annotatedString,
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            onClick = { offset ->
                annotatedString.getStringAnnotations("policy", offset, offset).firstOrNull()
                    ?.apply {
                        onClick.invoke()
                    }
            }
        )
    }
}

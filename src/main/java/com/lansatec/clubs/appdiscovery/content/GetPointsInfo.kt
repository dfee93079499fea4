/*
 * Builds a Compose section that explains how to earn points: a heading, three numbered step cells
 * and a footnote whose second part can be tapped. GetPointsInfo stacks these in a column in a
 * fixed order and gives each step its own click callback. Only the first step depends on state:
 * isDone and isLoading choose its trailing element and whether it is enabled. Spacing, colors and
 * fonts come from the uikit composition locals, so the section follows whatever theme provides
 * them. The footnote tags its tappable span with a "policy" annotation and forwards a tap only
 * when the tapped character carries that tag.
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Texts

@Composable
internal fun GetPointsInfo(
    isDone: Boolean,
    isLoading: Boolean,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    onThirdClick: () -> Unit,
    onFootnoteClick: () -> Unit,
) {
    // The outer column fills the width and adds only bottom padding. Title and Footnote set their
    // own start padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Title()
        // The call order sets the on-screen order. SecondStep is declared after ThirdStep in the
        // file but is drawn before it.
        FirstStep(isDone, isLoading, onFirstClick)
        SecondStep(onSecondClick)
        ThirdStep(onThirdClick)
        Footnote(onFootnoteClick)
    }
}

@Composable
private fun Title() {
    Texts.H3Bold(
        text = stringResource(id = R.string.discovery_club_get_points_info_title),
        modifier = Modifier
            .padding(start = LocalAppDimens.current.largeSpacing)
    )
}

/**
 * The trailing slot is chosen by checking isDone first. With isDone true, the slot stays empty
 * even if isLoading is also true. With only isLoading true, a loader shows. With both false, a
 * primary-tinted chevron shows and is wired to onClick. enabledOverride is true only when both
 * flags are false. For example, (isDone=false, isLoading=true) gives false, so the cell is
 * disabled while loading and after completion.
 */
@Composable
internal fun FirstStep(
    isDone: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_number1_32),
            ),
            bodyCenter = CellBodyCenter.Title(
                title = stringResource(
                    id = R.string.discovery_club_get_points_first_step_title
                ),
            ),
            bodyEnd = when {
                isDone -> CellBodyEnd.Empty {}
                isLoading -> CellBodyEnd.Loader
                else -> CellBodyEnd.Icon(
                    painter = painterResource(
                        id = R.drawable.lp_core_uikit_ic_chevron_right_24
                    ),
                    onClick = onClick,
                    enabled = true,
                    tint = {
                        LocalAppColors.current.mainPrimary
                    }
                )
            }
        ),
        onClick = onClick,
        enabledOverride = !isLoading && !isDone,
    )
}

/**
 * ThirdStep and SecondStep differ only in the number image and the string resources. Each always
 * enables both the cell and the chevron, and passes the same callback to both.
 */
@Composable
internal fun ThirdStep(onClick: () -> Unit) {
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_number3_32),
            ),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = stringResource(id = R.string.discovery_club_get_points_third_step_title),
                subtitle = stringResource(
                    id = R.string.discovery_club_get_points_third_step_subtitle
                )
            ),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(
                    id = R.drawable.lp_core_uikit_ic_chevron_right_24
                ),
                onClick = onClick,
                enabled = true,
                tint = {
                    LocalAppColors.current.mainPrimary
                }
            )
        ),
        onClick = onClick,
        enabledOverride = true
    )
}

@Composable
internal fun SecondStep(onClick: () -> Unit) {
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_number2_32),
            ),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = stringResource(id = R.string.discovery_club_get_points_second_step_title),
                subtitle = stringResource(
                    id = R.string.discovery_club_get_points_second_step_subtitle
                )
            ),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(
                    id = R.drawable.lp_core_uikit_ic_chevron_right_24
                ),
                tint = {
                    LocalAppColors.current.mainPrimary
                },
                onClick = onClick,
                enabled = true
            )
        ),
        onClick = onClick,
        enabledOverride = true
    )
}

/**
 * Builds the footnote as one AnnotatedString. Part 1 uses the secondary text color and part 2 the
 * primary color, and both use 11sp with the Caption1Medium font. The primary color marks the part
 * that reacts to taps.
 */
@Composable
private fun Footnote(
    onClick: () -> Unit
) {
    val annotatedText = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = LocalAppColors.current.textSecondary,
                fontSize = 11.sp,
                fontFamily = LocalAppFonts.current.Caption1Medium.toFontFamily(),
            )
        ) {
            append(stringResource(id = R.string.discovery_club_description_footnote_part_1))
        }
        // This annotation is never popped, so its range runs from here to the end of the string
        // and covers all of part 2. Part 1 was appended before the push, so it falls outside the
        // range. Only the tag is matched later; the value is never read.
        pushStringAnnotation("policy", "")
        withStyle(
            style = SpanStyle(
                color = LocalAppColors.current.mainPrimary,
                fontSize = 11.sp,
                fontFamily = LocalAppFonts.current.Caption1Medium.toFontFamily(),
            )
        ) {
            append(stringResource(id = R.string.discovery_club_description_footnote_part_2_clickable))
        }
    }
    // The column adds start and top spacing above the footnote. Its child fills the width, so the
    // horizontal centering does not move the text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.largeSpacing
            )
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ClickableText(
            modifier = Modifier.fillMaxWidth(),
            text = annotatedText,
            onClick = { offset ->
                // Only clicks on the "policy" part trigger the callback
                annotatedText.getStringAnnotations("policy", offset, offset)
                    .firstOrNull()?.let {
                        onClick.invoke()
                    }
            }
        )
    }
}

/*
 * Draws a tappable birthday field: a rounded box holding the label, the date and a calendar icon,
 * with an optional error line under it. It is not a text input. The whole column calls onClick,
 * and the shown date changes only through the value the caller passes back. The isError flag picks
 * the red border, red background and red label. The error line appears only when error is
 * non-null.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts

/**
 * Поле даты рождения: без значения — лейбл со звёздочкой обязательности по центру,
 * со значением — лейбл сверху и дата снизу; справа иконка календаря.
 */
@Composable
fun LoyaltyRegistrationBirthdayField(
    modifier: Modifier,
    value: String?,
    isError: Boolean,
    error: String?,
    onClick: () -> Unit,
) {
    // Remembered so the same source survives recomposition; with indication = null below, taps
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Null and "" both count as empty, so either keeps the label centred with no date line.
    val hasValue = !value.isNullOrEmpty()
    // The two-line layout depends only on whether a value is present; nothing else affects it.
    val focused = hasValue
    // Only the label's base colour changes on error; the asterisk span below stays accentRed in
    // both states.
    val labelColor: Color =
        LocalAppColors.current.run { if (isError) accentRed else textInput }
    val labelText = buildAnnotatedString {
        append(stringResource(R.string.lp_profile_birthday))
        withStyle(SpanStyle(color = LocalAppColors.current.accentRed)) { append("*") }
    }

    // The clickable covers the whole Column, so a tap on the error line under the box also
    // triggers onClick.
    Column(
        modifier
            .testTag("RequiredLoyaltyRegBirthday")
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClick = onClick,
            ),
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(Theme.dimens.textInputHeight)
                .then(
                    if (isError) {
                        // The border uses the same buttonShape as the background, so the red
                        // outline follows the rounded corners.
                        Modifier.border(
                            width = 1.dp,
                            color = Theme.colors.accentRed,
                            shape = Theme.shapes.buttonShape,
                        )
                    } else {
                        // The empty Modifier leaves the chain unchanged when there is no error.
                        Modifier
                    },
                )
                .background(
                    if (isError) Theme.colors.secondaryRed else Theme.colors.mainSecondary,
                    Theme.shapes.buttonShape,
                ),
        ) {
            if (focused) {
                // The 40 dp end padding keeps the one-line, ellipsized text clear of the calendar
                // icon at CenterEnd.
                Texts.Footnote1Medium(
                    text = labelText,
                    color = labelColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .padding(
                            start = 12.dp,
                            top = Theme.dimens.mediumSpacing,
                            end = 40.dp,
                        )
                        .align(Alignment.TopStart),
                )
                // Reached only when hasValue is true, so value is non-null here and the template
                // never renders "null".
                Texts.BodyMedium(
                    text = "$value",
                    color = Theme.colors.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .padding(
                            start = 12.dp,
                            end = 40.dp,
                            bottom = Theme.dimens.mediumSpacing,
                        )
                        .align(Alignment.BottomStart),
                )
            } else {
                // With no value, the label takes the BodyMedium style of the date and sits
                // vertically centred.
                Texts.BodyMedium(
                    text = labelText,
                    color = labelColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .padding(start = 12.dp, end = 40.dp)
                        .align(Alignment.CenterStart),
                )
            }
            // Drawn in both states; contentDescription = null treats it as decorative for
            // accessibility.
            Image(
                painter = painterResource(R.drawable.lp_profile_ic_loyalty_calendar),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(Theme.dimens.iconsMediumSize)
                    .align(Alignment.CenterEnd),
            )
        }
        // Depends on error alone, not isError. For example, isError true with error null gives a
        // red box with no message below.
        if (error != null) {
            Texts.Footnote1Medium(
                text = error,
                color = Theme.colors.accentRed,
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = Theme.dimens.smallSpacing,
                ),
            )
        }
    }
}

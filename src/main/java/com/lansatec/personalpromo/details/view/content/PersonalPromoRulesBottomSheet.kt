/*
 * Renders a promo's rules inside a modal bottom sheet: a title, optional labelled fields,
 * HTML-formatted description and rules text, and a confirm button. Links tapped in either HTML
 * block are passed out through onEffect as NavigationEffect.OpenUrl, so navigation is handled by
 * the caller. The close icon and the confirm button both dismiss the sheet through one remembered
 * hide lambda. When rulesState is null, the sheet still exists with an empty title and no body, so
 * its state can be driven before any rules data arrives.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.icemobile.lenta.prod.R
import com.torletor.uikit.Theme
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.htmlcontent.HtmlText
import kotlinx.coroutines.launch

/**
 * The caller owns bottomSheetState and shows the sheet. This function only hides it, and it builds
 * the body only when rulesState is non-null.
 */
@Composable
internal fun PersonalPromoRulesBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    rulesState: PersonalPromoDetailsViewState.RulesBottomSheetViewState?,
    onEffect: (PersonalPromoDetailsEffect) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Keyed on scope and bottomSheetState, so recompositions reuse the same lambda unless either
    // key changes.
    val hideBottomSheet: () -> Unit = remember(scope, bottomSheetState) {
        {
            // hide() suspends while the sheet animates away, so it must be launched in a
            // coroutine. The scope comes from rememberCoroutineScope and is tied to this
            // composable's place in the composition.
            scope.launch { bottomSheetState.hide() }
        }
    }
    // The trailing empty lambda gives BottomSheetUiKit no content of its own beyond what
    // BottomSheetData supplies.
    BottomSheetUiKit(
        data = BottomSheetData(
            title = rulesState?.title ?: "",
            content = {
                rulesState?.let { Content(it, onEffect, onClick = { hideBottomSheet() }) }
            }
        ),
        onCloseClick = { hideBottomSheet() },
        sheetState = bottomSheetState,
    ) {}
}

/**
 * Builds the sheet body from the rules view state. onClick is the dismiss action, and onEffect
 * receives URL-open effects from the HTML blocks.
 */
@Composable
fun Content(
    state: PersonalPromoDetailsViewState.RulesBottomSheetViewState,
    onEffect: (PersonalPromoDetailsEffect) -> Unit,
    onClick: () -> Unit
) {
    // The Box stacks the scrolling column and the button. The button is aligned to the bottom, so
    // it is drawn over the column's lower edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = Theme.dimens.largeSpacing)
            .padding(top = Theme.dimens.largeSpacing),
        contentAlignment = Alignment.TopStart
    ) {
        // The 80.dp bottom padding is applied before verticalScroll. This shrinks the scroll
        // viewport and leaves room for the button overlaid at the Box's bottom, so the last lines
        // of text are not hidden under it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 80.dp)
                .verticalScroll(rememberScrollState())
                .background(Theme.colors.backgroundPrimary, RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Each optional field is shown as a secondary-colour 14.sp label from resources above
            // a primary-colour 16.sp value. When the field is null, both lines are skipped.
            state.promoTitle?.let {
                Text(
                    text = stringResource(id = R.string.personal_promos_rules_name),
                    modifier = Modifier.padding(bottom = Theme.dimens.smallSpacing),
                    style = TextStyle(
                        color = Theme.colors.textSecondary,
                        fontSize = 14.sp,
                        fontFamily = Theme.fonts.CaptionMedium.toFontFamily()
                    )
                )
                Text(
                    text = it,
                    modifier = Modifier.padding(bottom = Theme.dimens.largeSpacing),
                    style = TextStyle(
                        color = Theme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontFamily = Theme.fonts.BodyMedium.toFontFamily()
                    )
                )
            }

            // The validity section follows the same label-and-value pattern, and a null
            // validityPeriod omits it entirely.
            state.validityPeriod?.let {
                Text(
                    text = stringResource(id = R.string.personal_promos_rules_validity),
                    modifier = Modifier.padding(bottom = Theme.dimens.smallSpacing),
                    style = TextStyle(
                        color = Theme.colors.textSecondary,
                        fontSize = 14.sp,
                        fontFamily = Theme.fonts.CaptionMedium.toFontFamily()
                    )
                )
                Text(
                    text = it,
                    modifier = Modifier.padding(bottom = Theme.dimens.largeSpacing),
                    style = TextStyle(
                        color = Theme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontFamily = Theme.fonts.BodyMedium.toFontFamily()
                    )
                )
            }

            // The restriction section follows the same pattern, keyed on a null restriction.
            state.restriction?.let {
                Text(
                    text = stringResource(id = R.string.personal_promos_rules_restriction),
                    modifier = Modifier.padding(bottom = Theme.dimens.smallSpacing),
                    style = TextStyle(
                        color = Theme.colors.textSecondary,
                        fontSize = 14.sp,
                        fontFamily = Theme.fonts.CaptionMedium.toFontFamily()
                    )
                )
                Text(
                    text = it,
                    modifier = Modifier.padding(bottom = Theme.dimens.largeSpacing),
                    style = TextStyle(
                        color = Theme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontFamily = Theme.fonts.BodyMedium.toFontFamily()
                    )
                )
            }

            // isNotBlank also skips descriptions that are empty or contain only whitespace. This
            // prevents an empty block with its large bottom padding from adding a gap.
            if (state.description.isNotBlank()) {
                HtmlText(
                    text = state.description,
                    onUrlClick = { link -> onEffect(NavigationEffect.OpenUrl(link)) },
                    style = TextStyle(
                        color = Theme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontFamily = Theme.fonts.BodyMedium.toFontFamily()
                    ),
                    modifier = Modifier.padding(bottom = Theme.dimens.largeSpacing)
                )
            }

            // Unlike description, text is always rendered, even when it is empty. It is the last
            // item, so it has no bottom padding.
            HtmlText(
                text = state.text,
                onUrlClick = { link -> onEffect(NavigationEffect.OpenUrl(link)) },
                style = TextStyle(
                    color = Theme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontFamily = Theme.fonts.BodyMedium.toFontFamily()
                )
            )
        }

        // The button text comes from the understand_button resource. Pressing it only runs
        // onClick, which in PersonalPromoRulesBottomSheet hides the sheet; it sends no effect.
        Buttons.PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(
                    vertical = Theme.dimens.largeSpacing
                ),
            text = stringResource(R.string.understand_button),
            onClick = onClick,
        )
    }
}

/*
 * Renders a product description block in Compose: an optional headline row, the description
 * clipped to a line limit, and a tappable expand label below it. The description's layout callback
 * measures whether the text was cut off and stores that in a remembered flag. That flag, together
 * with the expandable's visibility, decides whether the label appears, and changes are reported
 * through onExpandedChange. Compact mode drops the horizontal padding and uses a bolder label
 * style. Nothing is drawn when state is null.
 */
package com.torletor.platform.goods.android.expandabletextdelegate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

val DESCRIPTION_LINE_HEIGHT_SP = 20.8.sp

@Composable
fun GoodsExpandableTextDelegate(
    state: ExpandableTextState?,
    isCompact: Boolean = false,
    onExpandedChange: ((Boolean) -> Unit)? = null,
    onMoreClick: () -> Unit
) {
    // Returning here on a null state happens before the leading spacer, so a null state emits
    // nothing at all.
    val newState = remember(state) { state } ?: return
    val expandable = newState.expandable
    val title = newState.title

    Spacer(modifier = Modifier.height(8.dp))
    val horizontalPadding = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing)
    // Non-compact mode insets the whole column by the theme's largeSpacing; compact mode uses no
    // inset.
    val modifier = if (!isCompact) {
        horizontalPadding
    } else {
        Modifier
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!title.isNullOrEmpty()) {
            HeaderRow(title = title, showNutritionText = newState.showNutritionText)
        }
        // Keyed on description and maxLines, so a new text or limit starts unmeasured (false) and
        // is measured again on its next layout.
        val isTextOverflowed = remember(newState.description, newState.maxLines) { mutableStateOf(false) }
        val rememberedExpandable = remember(expandable) { expandable }
        // Wrapping the callback lets the remembered onTextLayout lambda always call the newest
        // onExpandedChange without being recreated.
        val currentOnExpandedChange = rememberUpdatedState(onExpandedChange)
        Texts.BodyMedium(
            text = newState.description,
            color = LocalAppColors.current.textSecondary,
            maxLines = newState.maxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = remember(newState, isTextOverflowed, currentOnExpandedChange) {
                { result ->
                    val maxLines = newState.maxLines
                    val lineCount = result.lineCount
                    // The text is cut off when its last line is ellipsized or it has more lines than allowed
                    val overflowed = lineCount != 0 &&
                        (result.isLineEllipsized(lineCount - 1) || (maxLines > 0 && lineCount > maxLines))
                    // Writing and notifying only on a change keeps repeated layouts from re-firing
                    // the callback. For example, with maxLines 3 and a last line that is
                    // ellipsized, overflowed is true and the callback fires once; later identical
                    // layouts do nothing. When maxLines is 0 or less, only the ellipsis test
                    // counts.
                    if (isTextOverflowed.value != overflowed) {
                        isTextOverflowed.value = overflowed
                        currentOnExpandedChange.value?.invoke(overflowed)
                    }
                }
            },
            lineHeight = DESCRIPTION_LINE_HEIGHT_SP
        )
        // The label shows either because expandable.isVisible forces it even when the text fits,
        // or because the text actually overflowed.
        val canExpand by remember(isTextOverflowed.value, rememberedExpandable.isVisible) {
            derivedStateOf { rememberedExpandable.isVisible || isTextOverflowed.value }
        }

        if (canExpand) {
            Spacer(modifier = Modifier.height(12.dp))
            TextsStyle(
                isCompact = isCompact,
                expandable = rememberedExpandable,
                onMoreClick = onMoreClick
            )
        }
        // This bottom spacer is always emitted, whether or not the label is shown.
        Spacer(modifier = Modifier.height(12.dp))
    }
}

@Composable
private fun HeaderRow(title: String, showNutritionText: Boolean) {
    // The row has a fixed 48dp height, and the title's weight(1f) takes all width not used by the
    // optional per-100 g note, which pushes the note to the end.
    Row(
        modifier = Modifier.height(48.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Texts.Headline(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
        )

        if (showNutritionText) {
            Texts.Footnote1Medium(
                text = stringResource(id = R.string.lp_core_goods_android_per_100_g_of_product),
                color = LocalAppColors.current.textSecondary,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}

@Composable
private fun TextsStyle(isCompact: Boolean, expandable: Expandable, onMoreClick: () -> Unit) {
    val text = expandable.text
    if (isCompact) {
        Texts.FootnoteBold(
            text = text,
            modifier = Modifier.clickableWithoutIndication(onClick = { onMoreClick() }),
            color = LocalAppColors.current.mainPrimary
        )
    } else {
        Texts.FootnoteSemiBold(
            text = text,
            modifier = Modifier.clickableWithoutIndication(onClick = { onMoreClick() }),
            color = LocalAppColors.current.mainPrimary
        )
    }
}

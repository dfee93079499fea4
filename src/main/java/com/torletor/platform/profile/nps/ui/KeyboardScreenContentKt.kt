package com.torletor.platform.profile.nps.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.nps.viewstate.NpsViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.Texts

/**
 * A Composable that displays the NPS survey screen: a vertically scrollable [Column]
 * holding the title, the rating keyboard and, once a rating is selected, the comment block.
 *
 * @param state The current state of the NPS view, used for rendering the content.
 */
@Composable
fun ColumnScope.DrawKeyboardScreenContent(
    state: NpsViewState,
    selectedStars: Int,
    scrollState: ScrollState,
    comment: MutableState<String>,
    counter: MutableState<String>,
    requester: FocusRequester,
    onRatingClick: (Int) -> Unit
) {
    // Column fills the remaining height through weight(1f), which is why this function is an
    // extension on ColumnScope; verticalScroll lets the caller's scrollState scroll the title,
    // rating rows and comment field together.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .verticalScroll(scrollState)
    ) {
        // All state and callbacks pass through unchanged, so this function only adds the scrolling
        // container around the content.
        DrawSuccessContent(state, selectedStars, comment, counter, requester, onRatingClick)
    }
}

/**
 * Lays out the title, the rating keyboard and the comment block one after another in the caller's
 * column, so their order on screen follows the call order here.
 */
@Composable
fun DrawSuccessContent(
    state: NpsViewState,
    selectedStars: Int,
    comment: MutableState<String>,
    counter: MutableState<String>,
    requester: FocusRequester,
    onRatingClick: (Int) -> Unit,
) {
    // The end padding uses largeSpacing and the start padding mediumSpacing, so the title is inset
    // unevenly on its two sides.
    Texts.H3Bold(
        text = stringResource(R.string.lp_profile_rate_service_title),
        modifier = Modifier
            .padding(start = LocalAppDimens.current.mediumSpacing, end = LocalAppDimens.current.largeSpacing)
            .testTag("KeyboardNpsTitle"),
    )
    // The keyboard's rows are centred horizontally inside this full-width column.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) { DrawKeyboard(onRatingClick, selectedStars) }

    // The comment block is called unconditionally and decides for itself whether to show anything,
    // based on selectedStars.
    DrawCommentBlock(selectedStars, state, comment, counter, requester)
}

/**
 * Shows the comment input only after a rating has been picked, and titles it by how high that
 * rating is.
 */
@Composable
fun DrawCommentBlock(
    selectedStars: Int,
    state: NpsViewState,
    comment: MutableState<String>,
    counter: MutableState<String>,
    requester: FocusRequester
) {
    // A selectedStars value of -1 or lower means no rating yet, so nothing is drawn; a value of 0
    // already counts as a selection and shows the field.
    if (selectedStars > -1) {
        TextInputs.MultilineLineTextInput(
            modifier = Modifier
                .testTag("KeyboardNpsComment")
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    top = 12.dp,
                    end = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.largeSpacing,
                ),
            value = comment.value,
            title = when (selectedStars) {
                // For example, a selection of 9 or 10 uses highRatingTitle, 7 or 8 uses
                // mediumRatingTitle, and any other value such as 5 falls to lowRatingTitle; a null
                // title becomes an empty string.
                9, 10 -> state.highRatingTitle
                // hintSecondary is false only when the comment is exactly 200 characters long, so
                // the hint style can change once the limit is reached.
                7, 8 -> state.mediumRatingTitle
                else -> state.lowRatingTitle
            } ?: "",
            hint = counter.value,
            hintSecondary = comment.value.length != 200,
            // The comment is limited to 200 characters; the counter always shows the current length.
            onValueChange = { value ->
                if (value.length <= 200) {
                    // Input longer than 200 characters is dropped and the previous comment is
                    // kept, but the counter below is still rewritten from whatever comment.value
                    // now holds.
                    comment.value = value
                }
                counter.value = "${comment.value.length}/200"
            },
            requester = requester
        )
    }
}

/**
 * Builds the rating keyboard from the emojis list, where each list index is both the rating number
 * and the key for its icon.
 */
@Composable
fun DrawKeyboard(onRatingClick: (Int) -> Unit, selectedStars: Int) {
    // Adds a gap between the title above and the first row of ratings.
    Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
    // The indices are split into rows of three; for example, eleven entries give rows 0–2, 3–5,
    // 6–8 and 9–10, and each row becomes its own LazyRow.
    emojis.mapIndexed { index, _ -> index }.chunked(3).forEach { row ->
        LazyRow(
            contentPadding = PaddingValues(LocalAppDimens.current.smallSpacing),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.largeSpacing),
        ) {
            // The key joins the position within the row with the rating, so entries stay distinct
            // within a row.
            itemsIndexed(row, key = { index, item -> "$index:$item" }) { index, rating ->
                RateBoxItem(
                    rating = rating,
                    isSelected = selectedStars == rating,
                    onRatingClick = onRatingClick,
                    iconRes = emojis[rating]
                )
            }
        }
    }
}

/**
 * Draws one tappable rating circle with its icon and its number underneath.
 */
@Composable
fun RateBoxItem(
    rating: Int,
    iconRes: Int,
    isSelected: Boolean,
    onRatingClick: (Int) -> Unit,
) {
    // The fill colour comes from which rating group the value falls in; a rating in neither
    // highLevelRatings nor mediumLevelRatings is drawn red.
    val color = when (rating) {
        in highLevelRatings -> LocalAppColors.current.secondaryGreen
        in mediumLevelRatings -> LocalAppColors.current.backgroundSecondary
        else -> LocalAppColors.current.secondaryRed
    }

    // mergeDescendants makes the circle, icon and number one accessibility node, reported as a
    // button carrying its selected state.
    Column(
        modifier = Modifier
            .semantics(mergeDescendants = true) {
                this.role = Role.Button
                this.selected = isSelected
            }
            .clickable {
                // The click only reports the rating upward; the selection ring changes only when
                // the caller passes a new selectedStars back in.
                onRatingClick(rating)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The circle is clipped to a 76 dp circle and given a 4 dp accent ring only when it is
        // selected; otherwise the border width is zero.
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .size(76.dp)
                .clip(CircleShape)
                .background(color)
                .border(
                    width = if (isSelected) 4.dp else 0.dp,
                    color = if (isSelected) LocalAppColors.current.accentYellow else LocalAppColors.current.backgroundSecondary,
                    shape = RoundedCornerShape(size = 120.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The icon's content description includes the rating number, so the merged node
            // announces which rating it is.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = stringResource(R.string.lp_profile_a11y_rating, rating),
                modifier = Modifier
                    .size(32.dp)
                    .testTag("KeyboardNpsIcon"),
            )
        }
        // Adds a small gap between the circle and the rating number.
        Spacer(Modifier.height(4.dp))
        // clearAndSetSemantics removes the number's own text from the merged node and leaves only
        // a test tag built from the rating, such as KeyboardNps7.
        Texts.FootnoteSemiBold(
            text = "$rating",
            modifier = Modifier.clearAndSetSemantics { testTag = "KeyboardNps$rating" },
            color = LocalAppColors.current.textSecondary,
        )

    }
}

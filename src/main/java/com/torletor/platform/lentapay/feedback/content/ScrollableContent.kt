/*
 * Renders the scrollable body of the LentaPay feedback screen from one view-state snapshot: a
 * reaction image, a row of rating stars, a title and a multiline comment field, stacked top to
 * bottom in one vertically scrolling column. User actions leave only through the handleEffect
 * callback. Star taps become Stars.Clicked carrying the tapped index, and comment edits become
 * Comment.TextChanged. The comment field keeps its own local text and cursor state, while the
 * count hint and limit highlight come from each new state.
 */
package com.torletor.platform.lentapay.feedback.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackViewState
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackEffect
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.RatingStars
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.Texts

@Composable
internal fun ColumnScope.ScrollableContent(
    content: LentaPayFeedbackViewState.ScrollableContent,
    handleEffect: (LentaPayFeedbackEffect) -> Unit,
) {
    val scrollState = rememberScrollState()
    // weight(1f) gives the column only the height left over in the parent Column, so taller
    // content scrolls inside it instead of pushing later siblings off screen.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ReactionImage(drawable = content.reactionDrawable)

        Stars(data = content.starsData, handleEffect = handleEffect)

        Texts.H3Bold(
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .padding(top = LocalAppDimens.current.largeSpacing)
                .testTag(tag = "FeedbackTitle"),
            text = content.title,
        )

        CommentTextInput(
            comment = content.comment,
            handleEffect = handleEffect
        )
    }
}

@Composable
private fun ColumnScope.Stars(
    data: RatingStars.RatingStarsData,
    handleEffect: (LentaPayFeedbackEffect) -> Unit,
) {
    // The index from the stars component is forwarded unchanged inside the effect.
    RatingStars.LineRatingStars(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.mediumSpacing)
            .align(Alignment.CenterHorizontally),
        data = data,
        onClick = { index -> handleEffect(LentaPayFeedbackEffect.Stars.Clicked(index = index)) },
    )
}

@Composable
private fun ColumnScope.ReactionImage(drawable: Int) {
    // A null contentDescription marks the image as decorative, so accessibility services skip it.
    Image(
        modifier = Modifier
            .padding(top = 26.dp)
            .align(Alignment.CenterHorizontally)
            .testTag(tag = "ReactionIcon"),
        painter = painterResource(id = drawable),
        contentDescription = null
    )
}

@Composable
private fun CommentTextInput(
    comment: LentaPayFeedbackViewState.Comment,
    handleEffect: (LentaPayFeedbackEffect) -> Unit,
) {
    // remember has no keys, so the field is seeded from comment.text once. Later changes to
    // comment.text in the view state do not reset what is shown. The selection at the text length
    // puts the cursor at the end, for example TextRange(4) for "Good".
    val text = remember {
        mutableStateOf(
            TextFieldValue(
                text = comment.text,
                selection = TextRange(comment.text.length)
            )
        )
    }
    TextInputs.MultilineLineTextInput(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = 24.dp, bottom = LocalAppDimens.current.largeSpacing)
            .testTag("CommentTextInput"),
        value = text.value,
        placeholder = stringResource(id = R.string.lp_lentapay_your_comment),
        title = "",
        hint = comment.countText,
        highlighted = comment.maxSymbolsReached,
        hintSecondary = true,
        onValueChange = remember(comment, handleEffect) {
            { newValue: TextFieldValue ->
                val newText = newValue.annotatedString.text
                // Input beyond 200 characters is ignored
                if (newText.length <= 200) {
                    // A rejected edit is dropped whole rather than cut to fit. For example, 199
                    // characters plus a 5-character paste gives 204, so the field keeps its
                    // previous text and no effect is sent.
                    text.value = newValue
                    // Only the plain text is reported, without the selection or any styling.
                    handleEffect(LentaPayFeedbackEffect.Comment.TextChanged(text = newText))
                }
            }
        },
    )
}

package com.torletor.uikit.components.htmlcontent

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import com.torletor.uikit.components.TextsLambda26

@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    maxLines: Int = Int.MAX_VALUE,
    onUrlClick: (String) -> Unit = {},
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    val annotatedText = remember(text, onUrlClick) {
        AnnotatedString.fromHtml(
            htmlString = text,
            linkInteractionListener = TextsLambda26(onUrlClick),
        )
    }
    Text(
        text = annotatedText,
        modifier = modifier,
        style = style,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
    )
}

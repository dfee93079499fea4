package com.torletor.uikit.components.htmlcontent

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml

/**
 * Shows HTML text; a tap on a link passes its url to onUrlClick.
 */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    maxLines: Int = Int.MAX_VALUE,
    onUrlClick: (String) -> Unit = {},
) {
    val annotatedText = remember(text, onUrlClick) {
        AnnotatedString.fromHtml(
            htmlString = text,
            linkInteractionListener = LinkInteractionListener { link ->
                if (link is LinkAnnotation.Url) onUrlClick(link.url)
            },
        )
    }
    Text(
        text = annotatedText,
        modifier = modifier,
        style = style,
        maxLines = maxLines,
    )
}

/*
 * Lazy-list item whose content is picked by classId, with captured holding whatever the chosen
 * branch needs: an intent callback or an FAQ details state.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.torletor.platform.faq.details.viewstate.FaqDetailsViewState
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.uikit.components.Texts

// classId 0 shows the delete-account block, any other value shows the FAQ question title
internal class DeleteAccOrQuestionItem(
    private val captured: Any,
    private val classId: Int,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) = when (classId) {
        // The cast only checks at runtime that captured is a one-argument function, so a function
        // expecting another argument type fails later, when DeleteAccContent calls it.
        0 -> @Suppress("UNCHECKED_CAST") DeleteAccContent(captured as (MyDataIntent) -> Unit)
        else -> {
            // Throws ClassCastException if captured is not a FaqDetailsViewState.
            val state = captured as FaqDetailsViewState
            // The headline gets 16 dp on start, top and end, and a fixed test tag so UI tests can
            // find the question text.
            Texts.Headline(
                text = state.title,
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .testTag("FaqDetailsQuestionText"),
            )
        }
    }
}

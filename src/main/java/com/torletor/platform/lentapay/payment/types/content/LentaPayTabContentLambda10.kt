/*
 * Wraps an empty-state screen in a scrollable column that fills the leftover height of its parent
 * column. invoke needs the parent's ColumnScope and passes the context, title and benefit list to
 * SbpEmptyState.
 */
package com.torletor.platform.lentapay.payment.types.content

import com.torletor.platform.lentapay.payment.types.viewstate.Benefit
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class LentaPayTabContentLambda10(
    private val context: Context,
    private val title: String,
    private val items: List<Benefit>,
) {
    // The weight is taken from the enclosing column.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Weight is applied before verticalScroll, so scrolling happens within the bounded
        // leftover height. The test tag lets UI tests find the block.
        Column(
            modifier =
                with(scope) { Modifier.weight(1f) }
                    .verticalScroll(rememberScrollState())
                    .then(Modifier.testTag("ScrollableBlock")),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SbpEmptyState(context, title, items)
        }
    }
}

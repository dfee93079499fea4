/*
 * Renders the cart's limit rows as a column of cells inside one lazy list item. Each row's end
 * slot follows its state: a loader while loading, annotated text once a value exists. The column's
 * layout callback is a ShowcaseGloballyPositioned given the shared positionState and anchorId, so
 * position data goes into state that the caller owns and reads.
 */
package com.torletor.platform.cart.finish.content

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.LimitViewState
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

private class LimitRowsContent(
    private val anchorId: Long,
    private val positionState: MutableState<Pair<Long, LayoutCoordinatesInfo?>?>,
    private val rows: List<LimitViewState.Row>,
    private val context: Context?
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier.onGloballyPositioned(
                ShowcaseGloballyPositioned(positionState, anchorId)
            )
        ) {
            // Rows are drawn in list order; an empty list leaves the column empty, but it still
            // carries the position callback.
            rows.forEach { state ->
                Cells.Cell(
                    CellBodyParameters(
                        CellBodyStart.Empty,
                        CellBodyCenter.Title(state.title),
                        when (state) {
                            is LimitViewState.Row.Loading -> CellBodyEnd.Loader
                            is LimitViewState.Row.WithText -> CellBodyEnd.AnnotatedText(state.value)
                        },
                        false
                    ),
                    Modifier.testTag(
                        when (state.title) {
                            // The test tag comes from comparing the row title with localized
                            // strings, and the first match wins. With a null context every branch
                            // is null, so a non-null title gets the empty tag, as does any title
                            // matching none of them.
                            context?.getString(R.string.lp_cart_allowable_add_goods) -> "Count"
                            context?.getString(R.string.lp_cart_allowable_weight) -> "Weight"
                            context?.getString(R.string.lp_cart_before_the_start_of_order) -> "Assembly"
                            else -> ""
                        }
                    )
                )
            }
        }
    }
}

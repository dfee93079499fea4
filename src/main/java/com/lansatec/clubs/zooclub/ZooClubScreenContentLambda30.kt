/*
 * Fills a LazyList with the zoo club screen's items in display order: a header, the sheet top, the
 * status block, an optional data section supplied by the caller, the FAQ button and the exit
 * button. The list state and the three measurement states are handed to the item bodies. The
 * measurement states are also handed to callbacks that write into them. Because these states are
 * shared, a value written by one item reaches the others on their next read.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.dp
import com.lansatec.clubs.zooclub.viewstate.ZooClubStatusDataViewState

class ZooClubScreenContentLambda30(
    val listState: LazyListState,
    val measuredHeight: MutableIntState,
    val measuredTop: MutableState<Float>,
    val measuredWidth: MutableState<Rect>,
    val viewState: ZooClubViewState,
    val contentWithData: (Any?) -> Any?,
    val onEvent: (Any?) -> Any?
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val lazyListScope = arg as LazyListScope
        // The header item receives the list state, measuredHeight and measuredTop along with the
        // view state.
        val headerLambda = ZooClubScreenContentLambda2(listState, measuredHeight, measuredTop, viewState)
        lazyListScope.item(
            content = composableLambdaInstance(60368798, true, headerLambda) as @Composable LazyItemScope.() -> Unit
        )
        // With classId 0, this callback stores each Float it receives into measuredTop. The next
        // callback likewise stores each Rect into measuredWidth. Both go to the sheet-top item
        // together with the rounded top shape.
        val zooClubScreenContentLambda3 = ZooClubScreenContentLambda3(measuredTop, 0)
        val zooClubScreenContentLambda4 = ZooClubScreenContentLambda4(measuredWidth)
        val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        val sheetTopLambda = ZooClubScreenContentLambda9(shape, zooClubScreenContentLambda3, zooClubScreenContentLambda4)
        // This is the only item with an explicit key, so it keeps its identity when items before
        // it change. The other items are keyed by position.
        lazyListScope.item(
            key = "ZOO_CLUB_SHEET_TOP",
            content = composableLambdaInstance(-213228756, true, sheetTopLambda) as @Composable LazyItemScope.() -> Unit
        )
        val statusBlockLambda = ZooClubScreenContentLambda5(viewState, onEvent, measuredWidth)
        lazyListScope.item(
            content = composableLambdaInstance(1489524821, true, statusBlockLambda) as @Composable LazyItemScope.() -> Unit
        )
        // When the config is UNAVAILABLE, the caller's data items are left out and the FAQ button
        // follows the status block directly.
        if (viewState.statusDataViewState.statusBlockConfig != ZooClubStatusDataViewState.StatusBlockConfig.UNAVAILABLE) {
            contentWithData.invoke(lazyListScope)
        }
        // Items are added in call order, so the FAQ and exit buttons always end the list, after
        // any data items.
        val faqLambda = ZooClubScreenContentLambda6(viewState, onEvent)
        lazyListScope.item(
            content = composableLambdaInstance(1355820758, true, faqLambda) as @Composable LazyItemScope.() -> Unit
        )
        val exitLambda = ZooClubScreenContentLambda7(viewState, onEvent)
        lazyListScope.item(
            content = composableLambdaInstance(1222116695, true, exitLambda) as @Composable LazyItemScope.() -> Unit
        )
        return Unit
    }
}

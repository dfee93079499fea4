/*
 * Lays out the FAQ details screen as a full-screen box. The box holds a bottom-padded column and,
 * when allowed, a support button and bottom sheet placed over that column. The column always shows
 * the app bar, then exactly one of the error screen, the loading indicator or the question
 * content, chosen from the view state. Every user action leaves through the single function
 * callback as an intent object. Those callbacks are wrapped in small classes that are remembered
 * per composition and rebuilt only when the values they capture change. Nodes are opened and
 * closed on the composer in strict nesting order, so any added element must sit between the
 * matching start and end calls.
 */
package com.torletor.platform.faq.details.ui

import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R
import com.torletor.platform.faq.common.bottomsheet.BottomSheetState
import com.torletor.platform.faq.common.bottomsheet.OpenBottomSheet
import com.torletor.platform.faq.details.viewstate.FaqDetailsViewState
import com.torletor.platform.support.navigation.SupportCommand

class FaqDetailsScaffoldContent(
    private val bottomPadding: Dp,
    private val viewState: FaqDetailsViewState,
    private val function: (Any) -> Unit,
    private val sheetState: ModalBottomSheetState,
    private val listState: LazyListState,
    private val view: WebView,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The body runs unless bits 0-1 of p2 equal 2 and the composer permits skipping; p2 and 1
        // is the force bit that forbids skipping. When skipped, skipToGroupEnd keeps the output of
        // the previous pass.
        if (p1.shouldExecute(p2 and 0x3 != 0x2,
                p2 and 1)
        ) {
            // Outer box filling the whole screen.
            val boxModifier = Modifier.fillMaxSize(1.0f)
            val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxKeyHash = p1.compoundKeyHash
            val boxLocalMap = p1.currentCompositionLocalMap
            val materializedBoxModifier = p1.materializeModifier(boxModifier)
            val constructor = ComposeUiNode.Constructor
            if (p1.applier !is Applier<*>) invalidApplier()
            p1.startReusableNode()
            // On first composition a new layout node is created; on later passes the existing node
            // at this position is reused, so the setters below update it in place.
            if (p1.inserting) p1.createNode(constructor)
            else p1.useNode()
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(p1).set(boxMeasurePolicy, setMeasurePolicy)
            val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(p1).set(boxLocalMap, setResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The compound key hash is remembered in the slot table and pushed to the node only
            // when inserting or when it differs from the stored one, so it is not reset on every
            // pass.
            if (p1.inserting || p1.rememberedValue() != boxKeyHash) {
                p1.updateRememberedValue(boxKeyHash)
                p1.apply(boxKeyHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(p1).set(materializedBoxModifier, setModifier)

            // Column with the app bar and the content, leaving room at the bottom.
            val columnModifier = Modifier.fillMaxSize(1.0f).padding(bottom = bottomPadding)
            // Second node, nested inside the box: it reuses the same constructor and setter
            // references and is closed by the first endNode below.
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, p1, 0)
            val columnKeyHash = p1.compoundKeyHash
            val columnLocalMap = p1.currentCompositionLocalMap
            val materializedColumnModifier = p1.materializeModifier(columnModifier)
            if (p1.applier !is Applier<*>) invalidApplier()
            p1.startReusableNode()
            if (p1.inserting) p1.createNode(constructor)
            else p1.useNode()
            Updater<ComposeUiNode>(p1).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(p1).set(columnLocalMap, setResolvedCompositionLocals)
            if (p1.inserting || p1.rememberedValue() != columnKeyHash) {
                p1.updateRememberedValue(columnKeyHash)
                p1.apply(columnKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(p1).set(materializedColumnModifier, setModifier)

            // The back handler captures both the WebView and the callback, so it is rebuilt when
            // either changes; Composer.Empty marks a slot never written, as on first composition.
            // Remembered values are read from slots in call order, so the order of these remember
            // blocks must not change.
            var changedInstance9: Boolean = p1.changedInstance(this.view)
            val changed9: Boolean = p1.changed(this.function)
            changedInstance9 = (changedInstance9) or (changed9)
            var rememberedValue9: Any? = p1.rememberedValue()
            if ((changedInstance9) || (rememberedValue9 == Composer.Empty)) {
                rememberedValue9 = WebViewBackHandler(this.view, this.function)
                p1.updateRememberedValue(rememberedValue9)
            }
            AppBarContent(this.listState, this.viewState, rememberedValue9 as Function0<Unit>, p1, 0)
            val prevState: FaqDetailsViewState = this.viewState
            // A loading error takes priority over the loading flag: with isLoadingError and
            // isLoading both true, the error screen is shown and isLoading is only handed to it.
            if (prevState.isLoadingError) {
                // Each branch has its own replace group key, so switching branches replaces the
                // old branch's slots instead of misreading them.
                p1.startReplaceGroup(-1539000860)
                val stringResource2: String = stringResource(R.string.lp_faq_error, p1, 0)
                val stringResource3: String = stringResource(R.string.lp_faq_check_connection_error, p1, 0)
                val stringResource4: String = stringResource(R.string.lp_faq_retry, p1, 0)
                val isLoading: Boolean = this.viewState.isLoading
                val changed10: Boolean = p1.changed(this.function)
                var rememberedValue10: Any? = p1.rememberedValue()
                // The retry callback captures only the function, so it is keyed on that alone.
                if ((changed10) || (rememberedValue10 == Composer.Empty)) {
                    rememberedValue10 = RetryClick(this.function)
                    p1.updateRememberedValue(rememberedValue10)
                }
                ErrorScreen(null,
                    null,
                    null,
                    stringResource2,
                    0,
                    stringResource3,
                    0,
                    stringResource4,
                    isLoading,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    rememberedValue10 as Function0<Unit>,
                    p1,
                    0,
                    0,
                    130647)
                p1.endReplaceGroup()
            } else {
                val isLoading2: Boolean = this.viewState.isLoading
                if (isLoading2) {
                    p1.startReplaceGroup(-1019458626)
                    LoadingContent(p1, 0)
                    p1.endReplaceGroup()
                } else {
                    p1.startReplaceGroup(-1538388300)
                    // Receives the same list state as AppBarContent and the same WebView as the
                    // back handler above.
                    QuestionContent(this.listState,
                        this.viewState,
                        this.view,
                        this.function,
                        p1,
                        0)
                    p1.endReplaceGroup()
                }
            }
            // Closes the column; the button and sheet that follow are children of the outer box
            // and are stacked over the column at TopStart.
            p1.endNode()
            val prevState2: FaqDetailsViewState = this.viewState
            // Support button and sheet are composed only while isAskQuestionButtonVisible is true;
            // when it turns false they leave composition.
            if (prevState2.isAskQuestionButtonVisible) {
                p1.startReplaceGroup(-1656047022)
                // SupportClick reads the support methods from the captured view state at click
                // time, so it is rebuilt when the view state changes as well as when the callback
                // changes.
                val changed11: Boolean = (p1.changed(this.function) or p1.changed(this.viewState))
                var rememberedValue11: Any? = p1.rememberedValue()
                if ((changed11) || (rememberedValue11 == Composer.Empty)) {
                    rememberedValue11 = SupportClick(this.viewState, this.function)
                    p1.updateRememberedValue(rememberedValue11)
                }
                SupportButton(rememberedValue11 as Function0<Unit>,
                    p1,
                    6)
                val bottomSheetState: BottomSheetState = this.viewState.bottomSheetState
                val changed12: Boolean = (p1.changed(this.viewState) or p1.changed(this.function))
                var rememberedValue12: Any? = p1.rememberedValue()
                if ((changed12) || (rememberedValue12 == Composer.Empty)) {
                    rememberedValue12 = SupportCommandHandler(this.viewState, this.function)
                    p1.updateRememberedValue(rememberedValue12)
                }
                val changed13: Boolean = p1.changed(this.function)
                var rememberedValue13: Any? = p1.rememberedValue()
                if ((changed13) || (rememberedValue13 == Composer.Empty)) {
                    // Id 0 picks the FAQ variant of each shared action class: log-in navigation
                    // here, then closing the sheet and opening the chat, then closing the sheet.
                    rememberedValue13 = LogInOrBackAction(0, this.function)
                    p1.updateRememberedValue(rememberedValue13)
                }
                val changed14: Boolean = p1.changed(this.function)
                var rememberedValue14: Any? = p1.rememberedValue()
                if ((changed14) || (rememberedValue14 == Composer.Empty)) {
                    rememberedValue14 = CloseAndChatOrRetryAction(0, this.function)
                    p1.updateRememberedValue(rememberedValue14)
                }
                val changed15: Boolean = p1.changed(this.function)
                var rememberedValue15: Any? = p1.rememberedValue()
                if ((changed15) || (rememberedValue15 == Composer.Empty)) {
                    rememberedValue15 = CloseOrCatalogAction(0, this.function)
                    p1.updateRememberedValue(rememberedValue15)
                }
                // The command handler and the log-in, chat and close callbacks are passed in that
                // order, together with the sheet's current state from the view state.
                OpenBottomSheet(this.sheetState,
                    rememberedValue12 as Function1<SupportCommand, Unit>,
                    rememberedValue13 as Function0<Unit>,
                    rememberedValue14 as Function0<Unit>,
                    rememberedValue15 as Function0<Unit>,
                    bottomSheetState,
                    p1,
                    8)
                p1.endReplaceGroup()
            } else {
                // An empty group keeps the group structure of the hidden branch consistent across
                // passes.
                p1.startReplaceGroup(-1654067362)
                p1.endReplaceGroup()
            }
            // Closes the outer box opened at the top.
            p1.endNode()
        } else {
            p1.skipToGroupEnd()
        }
    }
}

/*
 * Builds the order details screen inside a composable function object: a full-screen root box
 * holds a column with the app bar above a box filling the remaining space with the order content.
 * One LazyListState is created here and given to both the app bar and the content, so both share
 * one scroll position. The back and tab bar callbacks are kept in the composer's remembered slots
 * and rebuilt only when onBack or onFirst change. Each UI node is started, configured and ended in
 * strict nesting order.
 */
package com.torletor.platform.orderdetails

import lansatec.addpet.`AddPetScreenContentKt$$ExternalSyntheticOutline1`
import lansatec.subscriptions.subscriptionmanagement.content.`ActiveSubscriptionDelegateKt$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.TabBarAdditionalViewLaunchedEffect
import ru.talrolor.ui.loyalty.integrations.`LoyaltyAnalyticsImpl$$ExternalSyntheticLambda15`

class OrderDetailsScreenLambda22(
    private val state: OrderDetailsViewState,
    private val onBack: () -> Unit,
    private val onFirst: (Any?) -> Unit,
    private val onSecond: (Any?) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2 and the composer allows
        // skipping. For example, changed = 2 gives 2 and 3 = 2, so a skip is allowed, while
        // changed = 1 gives 1 and the body runs.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            // Remembered across recompositions, so the scroll position survives and is shared by
            // the app bar and the content below.
            val lazyListState = rememberLazyListState(composer)
            val backChanged = composer.changed(onBack)
            var backHandler = composer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks an unfilled slot on first composition, so the wrapper is built
            // then and again only when onBack changed; otherwise the same instance is reused.
            if (backChanged || backHandler === empty) {
                backHandler = OrderDetailsScreenLambda23(onBack)
                composer.updateRememberedValue(backHandler)
            }
            LifecycleFixedBackHandler(false, backHandler as () -> Unit, composer, 0, 1)
            val fullSizeModifier = Modifier.fillMaxSize(1f)
            val alignment = Alignment.TopStart

            // Root box filling the screen
            val boxPolicy = maybeCachedBoxMeasurePolicy(alignment, false)
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val boxModifier = composer.materializeModifier(fullSizeModifier)
            val constructor = ComposeUiNode.Constructor
            // The node steps below need an applier; when it is null, invalidApplier is called
            // before any node is started.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new UI node is created; on recomposition the node already at
            // this position is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // Unlike the policy and locals, the hash step runs only when inserting or when the
            // remembered value differs from the current compound key hash.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                `AddPetScreenContentKt$$ExternalSyntheticOutline1`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)

            // Column with the app bar on top of the content
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnModifier = composer.materializeModifier(Modifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocalMap, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                `AddPetScreenContentKt$$ExternalSyntheticOutline1`.m(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
            // As the column's first child it sits above the content box.
            OrderDetailsAppBar(state, onBack, lazyListState, composer, 0)

            // Weighted box holding the order content
            val weightedModifier = `ActiveSubscriptionDelegateKt$$ExternalSyntheticOutline0`.m(1f, Modifier.fillMaxSize(1f), true)
            val contentPolicy = maybeCachedBoxMeasurePolicy(alignment, false)
            val contentKeyHash = composer.compoundKeyHash
            val contentLocalMap = composer.currentCompositionLocalMap
            val contentModifier = composer.materializeModifier(weightedModifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(contentPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(contentLocalMap, setLocals)
            if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
                `AddPetScreenContentKt$$ExternalSyntheticOutline1`.m(contentKeyHash, composer, contentKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(contentModifier, setModifier)
            // Gets the same lazyListState as the app bar; onFirst and onSecond are passed through
            // unchanged.
            OrderDetailsDirectlyContent(state, onFirst, lazyListState, onSecond, composer, 6)
            // Closes the content box, the column and the root box, matching the three
            // startReusableNode calls in reverse order; dropping one would leave the node tree
            // unbalanced.
            composer.endNode()
            composer.endNode()
            composer.endNode()

            // Read after all nodes are closed and handed to the tab bar effect below.
            val isVisible = state.bottomButtonViewState.isVisible
            val firstChanged = composer.changed(onFirst)
            var tabBarCallback = composer.rememberedValue()
            // Same remembered-slot pattern as the back callback: rebuilt only on first composition
            // or when onFirst changes.
            if (firstChanged || tabBarCallback === empty) {
                tabBarCallback = `LoyaltyAnalyticsImpl$$ExternalSyntheticLambda15`(onFirst, 1)
                composer.updateRememberedValue(tabBarCallback)
            }
            TabBarAdditionalViewLaunchedEffect(0, composer, tabBarCallback as (Any?) -> Unit, isVisible)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Serves two callers, chosen by classId. With id 0 it handles a voice search result: source is the
 * effect callback, p is the recognized text and state is a flag that gets cleared. With any other
 * id it fills a lazy list for subscription details: source is the model, p is the LazyListScope
 * and state holds the SubscriptionDetailsViewState. In that case the layout is picked by the enum
 * ordinal of screenContentType. Items appear in the order the scope.item calls run, so reordering
 * calls reorders the screen, and reordering the enum constants changes which layout is built.
 */
package com.torletor.platform.catalog.categories

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsViewModel
import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewState
import lansatec.subscriptions.subscriptiondetails.view.content.columncontent.`OldColumnContentKt$$ExternalSyntheticLambda2`
import lansatec.subscriptions.subscriptiondetails.view.content.columncontent.`OldColumnContentKt$$ExternalSyntheticLambda3`
import lansatec.subscriptions.subscriptiondetails.view.content.columncontent.`OldColumnContentKt$$ExternalSyntheticLambda4`
import lansatec.subscriptions.subscriptiondetails.view.content.columncontent.`OldColumnContentKt$$ExternalSyntheticLambda5`
import lansatec.subscriptions.subscriptiondetails.view.content.columncontent.`OldColumnContentKt$$ExternalSyntheticLambda6`
import lansatec.subscriptions.subscriptiondetails.view.content.columncontent.`OldColumnContentKt$$ExternalSyntheticLambda7`
import lansatec.subscriptions.subscriptiondetails.view.content.columncontent.`OldColumnContentKt$$ExternalSyntheticLambda8`
import lansatec.subscriptions.subscriptiondetails.view.content.columncontent.`OnlineActivatedColumnContentKt$$ExternalSyntheticLambda1`
import lansatec.subscriptions.subscriptiondetails.view.content.columncontent.`OnlineActivatedColumnContentKt$$ExternalSyntheticLambda2`
import lansatec.subscriptions.subscriptiondetails.view.content.columncontent.`OnlineActivatedColumnContentKt$$ExternalSyntheticLambda3`
import lansatec.subscriptions.subscriptiondetails.view.content.columncontent.`OnlineActivatedColumnContentKt$$ExternalSyntheticLambda4`
import lansatec.subscriptions.subscriptiondetails.view.content.columncontent.`OnlineActivatedColumnContentKt$$ExternalSyntheticLambda5`
import lansatec.subscriptions.subscriptiondetails.view.content.columncontent.`OnlineActivatedColumnContentKt$$ExternalSyntheticLambda6`
import lansatec.subscriptions.subscriptiondetails.view.content.columncontent.`OnlineNotActivatedColumnContentKt$$ExternalSyntheticLambda0`
import lansatec.subscriptions.subscriptiondetails.view.content.columncontent.`OnlineNotActivatedColumnContentKt$$ExternalSyntheticLambda1`
import lansatec.subscriptions.subscriptiondetails.view.content.columncontent.`OnlineNotActivatedColumnContentKt$$ExternalSyntheticLambda2`
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import npi.spay.`e$$ExternalSyntheticBUOutline0`
import ru.talrolor.config.`ToggleProvider$$ExternalSyntheticLambda204`
import ru.talrolor.config.`ToggleProvider$$ExternalSyntheticLambda205`
import ru.talrolor.config.`ToggleProvider$$ExternalSyntheticLambda206`
import ru.talrolor.config.`ToggleProvider$$ExternalSyntheticLambda207`
import ru.talrolor.config.`ToggleProvider$$ExternalSyntheticLambda208`

/**
 * source, state and p are untyped; each branch casts them, so a mismatched combination fails with
 * ClassCastException at the first cast.
 */
class SearchAndListLambda(private val source: Any, private val state: MutableState<Any?>, private val classId: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (classId) {
            0 -> {
                val onEffect = source as (GoodsCategoriesEffect) -> Unit
                val text: String = p as String
                // Cleared before the blank check, so even an empty or blank result ends the voice
                // search.
                state.setValue(false)
                // Only non-blank text is acted on: analytics Completed is sent first, then
                // navigation to search with the text; " " sends nothing.
                if (!text.isBlank()) {
                    onEffect(GoodsCategoriesEffect.VoiceSearchAnalytics.Completed(text))
                    onEffect(GoodsCategoriesEffect.Navigation.ToSearch(text, true))
                }
            }
            else -> {
                val model: SubscriptionDetailsViewModel = source as SubscriptionDetailsViewModel
                val scope: LazyListScope = p as LazyListScope
                // The view state is read once per invocation; every item below captures values
                // from this snapshot.
                val viewState: SubscriptionDetailsViewState = state.value as SubscriptionDetailsViewState
                val screenContentType = viewState.screenContentType
                val isScanCellVisible: Boolean = viewState.isScanCellVisible
                // Branches on ordinal, not on the constant, so the order of the enum's declaration
                // decides the layout.
                when (screenContentType.ordinal) {
                    0 -> {
                        // Callbacks are built from the model up front and captured only by the
                        // items that invoke them.
                        val offerCallback = `ToggleProvider$$ExternalSyntheticLambda204`(model, 1)
                        val bottomCallback = `ToggleProvider$$ExternalSyntheticLambda205`(model, 1)
                        // Four items are always added before the optional ones.
                        scope.item(
                            content = composableLambdaInstance(-1198406750, true, `OldColumnContentKt$$ExternalSyntheticLambda2`(viewState))
                        )
                        scope.item(
                            content = composableLambdaInstance(785738251, true, `OldColumnContentKt$$ExternalSyntheticLambda3`(viewState))
                        )
                        scope.item(
                            content = composableLambdaInstance(-251378326, true, `OldColumnContentKt$$ExternalSyntheticLambda4`(viewState))
                        )
                        scope.item(
                            content = composableLambdaInstance(-1288494903, true, `OldColumnContentKt$$ExternalSyntheticLambda5`(viewState))
                        )
                        // Benefit and offer items are added only when their visible flags are set;
                        // e.g. benefit hidden and offer shown gives 4 + 1 + 1 bottom item = 6
                        // items.
                        if (viewState.benefit.isVisible) {
                            scope.item(
                                content = composableLambdaInstance(-963585689, true, `OldColumnContentKt$$ExternalSyntheticLambda6`(viewState))
                            )
                        }
                        // Only this item uses offerCallback.
                        if (viewState.offer.isVisible) {
                            scope.item(
                                content = composableLambdaInstance(
                                    -1184488816,
                                    true,
                                    `OldColumnContentKt$$ExternalSyntheticLambda7`(viewState, offerCallback)
                                )
                            )
                        }
                        // The bottom item is always last and is the only one given bottomCallback.
                        scope.item(
                            content = composableLambdaInstance(1969355816, true, `OldColumnContentKt$$ExternalSyntheticLambda8`(bottomCallback))
                        )
                    }
                    // Online activated layout: three fixed items, an optional scan cell, one more
                    // fixed item, then an optional rules item.
                    1 -> {
                        val rulesCallback = `ToggleProvider$$ExternalSyntheticLambda207`(model, 1)
                        val scanCallback = `ToggleProvider$$ExternalSyntheticLambda208`(model, 1)
                        scope.item(
                            content = composableLambdaInstance(-910826878, true, `OnlineActivatedColumnContentKt$$ExternalSyntheticLambda1`(viewState))
                        )
                        scope.item(
                            content = composableLambdaInstance(-256434709, true, `OnlineActivatedColumnContentKt$$ExternalSyntheticLambda2`(viewState))
                        )
                        scope.item(
                            content = composableLambdaInstance(-391017398, true, `OnlineActivatedColumnContentKt$$ExternalSyntheticLambda3`(viewState))
                        )
                        // The scan cell sits between the third and fourth fixed items and is the
                        // only one given scanCallback.
                        if (isScanCellVisible) {
                            scope.item(
                                content = composableLambdaInstance(976304455, true, `OnlineActivatedColumnContentKt$$ExternalSyntheticLambda4`(scanCallback))
                            )
                        }
                        scope.item(
                            content = composableLambdaInstance(-525600087, true, `OnlineActivatedColumnContentKt$$ExternalSyntheticLambda5`(viewState))
                        )
                        // The rules item appears only for non-empty rulesFull; e.g. scan cell
                        // shown and rulesFull = "" gives 3 + 1 + 1 = 5 items.
                        if (viewState.rulesFull.length > 0) {
                            scope.item(
                                content = composableLambdaInstance(800577392, true, `OnlineActivatedColumnContentKt$$ExternalSyntheticLambda6`(rulesCallback))
                            )
                        }
                    }
                    // Online not activated layout: image and conditions items always, scan cell
                    // optional, giving 2 or 3 items.
                    2 -> {
                        val subscriptionImage = viewState.subscriptionImage
                        val onlineConditions = viewState.onlineConditions
                        // Built from a different provider lambda than the scan callback in the
                        // activated layout.
                        val scanCallback = `ToggleProvider$$ExternalSyntheticLambda206`(model, 1)
                        scope.item(
                            content = composableLambdaInstance(
                                -1310979185,
                                true,
                                `OnlineNotActivatedColumnContentKt$$ExternalSyntheticLambda0`(subscriptionImage)
                            )
                        )
                        scope.item(
                            content = composableLambdaInstance(
                                1536625976,
                                true,
                                `OnlineNotActivatedColumnContentKt$$ExternalSyntheticLambda1`(onlineConditions)
                            )
                        )
                        if (isScanCellVisible) {
                            scope.item(
                                content = composableLambdaInstance(
                                    -799518828,
                                    true,
                                    `OnlineNotActivatedColumnContentKt$$ExternalSyntheticLambda2`(scanCallback)
                                )
                            )
                        }
                    }
                    else -> {
                        // Any other ordinal adds no items and only makes this call.
                        `e$$ExternalSyntheticBUOutline0`.m()
                    }
                }
            }
        }
    }
}

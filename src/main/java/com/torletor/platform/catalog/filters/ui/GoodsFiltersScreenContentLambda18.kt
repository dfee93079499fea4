/*
 * Collects the view model's viewState as Compose state and passes its current value to
 * FiltersScreenRoot. The intent sink is a function reference to the model's accept method. That
 * reference is stored in the composer's remembered slot, so it is built on the first composition
 * and reused afterwards.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState

import com.torletor.platform.catalog.filters.GoodsFiltersViewModel
import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent

import kotlin.reflect.KFunction

class GoodsFiltersScreenContentLambda18(
    private val model: GoodsFiltersViewModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // A skippable group with unchanged input exits here and keeps its previous output.
        if (!composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }

        // Reading viewState.value below ties this group to the flow, so each new emission
        // recomposes it.
        val viewState = model.viewState.collectAsState(composer)
        var remembered: Any? = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered yet, which is the first composition;
        // later passes reuse the stored reference.
        if (remembered === Composer.Empty) {
            val adapted = GoodsFiltersScreenContentAccept1(
                1,
                model,
                GoodsFiltersViewModel::class.java,
                "accept",
                "accept(Lcom/torletor/platform/catalog/filters/intent/GoodsFiltersIntent;)V",
                0
            )
            composer.updateRememberedValue(adapted)
            remembered = adapted
        }

        // The remembered object is cast to a one-argument function on GoodsFiltersIntent; invoking
        // it calls accept on model.
        @Suppress("UNCHECKED_CAST")
        FiltersScreenRoot(
            viewState.value,
            (remembered as KFunction<*>) as (GoodsFiltersIntent) -> Unit,
            composer,
            48
        )
    }
}

/*
 * Root content for the screen. It collects the view model's view state and passes its current
 * value to FilterOneClickRoot, along with a callback into the view model's accept.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickViewModel
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent
import com.torletor.platform.catalog.filtersoneclick.viewstate.FiltersOneClickViewState

private class FiltersOneClickRootComposable(
    private val model: FiltersOneClickViewModel,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        // The body runs only when composer.shouldExecute allows it, based on the low bits of int;
        // otherwise the whole group is skipped.
        if (composer.shouldExecute((int and 3) != 2, int and 1)) {
            val state: State<FiltersOneClickViewState> = model.viewState.collectAsState(composer)
            var value = composer.rememberedValue()
            // The accept reference is built once and stored in the composition, so later
            // recompositions reuse the same callback object.
            if (value == Composer.Empty) {
                val reference = AcceptFunctionReference(1, model, FiltersOneClickViewModel::class.java, "accept", "accept(Lcom/torletor/platform/catalog/filtersoneclick/intent/FiltersOneClickIntent;)V", 0)
                composer.updateRememberedValue(reference)
                value = reference
            }
            FilterOneClickRoot(state.value, value as (FiltersOneClickIntent) -> Unit, composer, 48)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

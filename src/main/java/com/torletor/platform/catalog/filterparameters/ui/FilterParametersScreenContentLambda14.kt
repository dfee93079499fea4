/*
 * Draws the trailing app bar content inside a row. When the app bar state marks the clear button
 * visible, it shows the localized clear label in the primary colour with end padding equal to the
 * large spacing, and a tap goes to the intent callback through a remembered click handler. When
 * hidden it opens and closes an empty group, so the composition keeps a matching structure either
 * way.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent
import com.torletor.platform.catalog.filterparameters.viewstate.AppBarViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import ru.talrolor.config.ToggleProviderLambda77

/**
 * App bar actions: the clear button, shown only when the state allows it.
 *
 * @see HandleAppBar
 */
internal class FilterParametersScreenContentLambda14(
    private val state: AppBarViewState,
    private val function: (FilterParametersIntent) -> Unit
): Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The body runs when the changed bits masked with 0x11 are not exactly 16: changed = 0x11
        // gives 17 and runs, while changed = 0x10 gives 16 and lets shouldExecute skip.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (state.isClearButtonVisible) {
                // Each branch opens a group with its own key, so toggling visibility replaces the
                // group instead of matching the label against nothing.
                composer.startReplaceGroup(-1688004922)
                val text = stringResource(composer, R.string.lp_catalog_clear)
                val color = composer.consume(LocalAppColors).mainPrimary
                val largeSpacing = composer.consume(LocalAppDimens).largeSpacing
                val modifier = Modifier.padding(end = largeSpacing)
                // Click handler is kept across recompositions until the callback changes
                val functionChanged = composer.changed(function)
                // rememberedValue reads the next slot of this group; Composer.Empty means nothing
                // has been stored there yet, as on first composition.
                var onClick = composer.rememberedValue()
                if (functionChanged || onClick == Composer.Empty) {
                    onClick = ToggleProviderLambda77(function, 2)
                    composer.updateRememberedValue(onClick)
                }
                Texts.Footnote1SemiBold_ObP_KrM(
                    0, 0, 0, 0, 0, 1016, color, 0L, composer,
                    modifier.clickableWithoutIndication(onClick as () -> Unit), null, null, text, null
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1687591258)
                composer.endReplaceGroup()
            }
        } else {
            // When skipping, skipToGroupEnd leaves the content drawn earlier in place.
            composer.skipToGroupEnd()
        }
    }

}

package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class BatteryButtonsSimilarProductLambda(
    private val `$receiver`: BatteryButtons,
    private val `$modifier`: Modifier,
    private val `$state`: BatteryButtons.BatteryState.SimilarProducts,
    private val `$onSimilarProductClick`: () -> Unit,
    private val `$changed`: Int,
    private val `$default`: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Re-runs SimilarProductButton with the captured arguments. The incoming changed value is
     * ignored; the captured mask is reused with its lowest bit set.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        `$receiver`.SimilarProductButton(
            `$modifier`,
            `$state`,
            `$onSimilarProductClick`,
            composer,
            updateChangedFlags(`$changed` or 1),
            `$default`,
        )
    }
}

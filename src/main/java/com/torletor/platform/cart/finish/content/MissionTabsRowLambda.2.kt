package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.platform.cart.finish.CartFinishViewState

internal class MissionTabsRowLambda(
    private val tabs: List<CartFinishViewState.CartMissionTab>,
    private val selectedType: CartFinishViewState.CartMissionTab.Type,
    private val onMissionClick: (
        CartFinishViewState.CartMissionTab,
        Boolean,
    ) -> Unit,
    private val modifier: Modifier,
    // accepted but not used
    changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Neither changed nor force reaches MissionTabsRow: its flags always come from
     * updateChangedFlags(1), so only the captured arguments vary between calls.
     */
    override fun invoke(composer: Composer, force: Int) {
        MissionTabsRow(
            tabs = tabs,
            selectedType = selectedType,
            onMissionClick = onMissionClick,
            modifier = modifier,
            composer,
            updateChangedFlags(1),
        )
    }
}

/*
 * Recompose callback that calls MissionTabsRow again with the captured tabs, selected type, click
 * callback and modifier.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.platform.cart.finish.CartFinishViewState.CartMissionTab

class MissionTabsRowLambda(
    val list: List<CartMissionTab>,
    val type: CartMissionTab.Type,
    val content: Function2<CartMissionTab, Boolean, Unit>,
    val modifier: Modifier,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags passed to MissionTabsRow come from updateChangedFlags(1).
        MissionTabsRow(list, type, content, modifier, composer, updateChangedFlags(1))
    }
}

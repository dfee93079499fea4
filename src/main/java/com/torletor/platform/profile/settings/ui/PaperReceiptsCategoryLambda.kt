/*
 * Calls the PaperReceiptsCategory composable again with the captured brand config, state and
 * onAction when the composer invokes it.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import com.torletor.platform.application.type.brand.ProfileBrandConfig
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class PaperReceiptsCategoryLambda(
    private val changed: Int,
    private val config: ProfileBrandConfig,
    private val state: SettingsViewState,
    private val onAction: Function1<Any, Unit>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The captured changed bits are passed with bit 0, the Compose force flag, set by ORing 1;
        // for example, 8 becomes updateChangedFlags(9).
        PaperReceiptsCategory(
            RecomposeScopeImplKt.updateChangedFlags(changed or 1), composer,
            config,
            state,
            onAction,
        )
    }
}

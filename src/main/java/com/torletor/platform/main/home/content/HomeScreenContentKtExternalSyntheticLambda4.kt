/*
 * Composes HomeScreenContent for the captured viewModel, passing updateChangedFlags(1) instead of
 * reading the incoming flags or the changed value given at construction.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.main.home.HomeViewModel

class HomeScreenContentKtExternalSyntheticLambda4(val viewModel: HomeViewModel, changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        val updateChangedFlags = updateChangedFlags(1)
        HomeScreenContent(viewModel, composer, updateChangedFlags)
    }
}

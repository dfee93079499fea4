/*
 * Calls ObserveCmsHostRefreshOnScreenResume with the captured refreshKey and CMS host actions,
 * passing updateChangedFlags(1); neither the incoming flags nor the constructor's changed value
 * are read.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions

class HomeScreenContentKtExternalSyntheticLambda5(val refreshKey: Int, val actions: CmsHostEmbeddingActions, changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        val updateChangedFlags = updateChangedFlags(1)
        ObserveCmsHostRefreshOnScreenResume(refreshKey, actions, composer, updateChangedFlags)
    }
}

/*
 * A stateless singleton LoyaltySectionFactory whose render fills a lazy list with loyalty balance
 * content, handing every argument except the scope, which becomes the receiver, unchanged to
 * addLoyaltyBalancesContent.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState

object UlybkaRadugiLoyaltySectionFactory : LoyaltySectionFactory {
    override fun render(scope: LazyListScope, state: AuthorizedViewState, provider: BrandConfigProvider, screenStep: MutableState<OnBoardComposeState?>, cornerRadius: CornerRadius, onIntent: (intent: AuthorizedIntent) -> Unit) {
        // screenStep is passed as the MutableState itself rather than its value, so the called
        // content shares the same holder as the caller.
        scope.addLoyaltyBalancesContent(state, provider, screenStep, cornerRadius, onIntent)
    }
}

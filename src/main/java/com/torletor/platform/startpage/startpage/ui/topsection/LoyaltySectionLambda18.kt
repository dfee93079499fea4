/*
 * Each invocation emits exactly one effect, the loyalty GetInfo request, and nothing else.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

class LoyaltySectionLambda18(
    private val state: (StartPageEffect) -> Unit,
) : () -> Unit {
    override fun invoke() = state(StartPageEffect.BonusCard.LoyaltyInfo.GetInfo)
}

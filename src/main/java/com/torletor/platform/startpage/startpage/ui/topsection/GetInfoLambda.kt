/*
 * On each call, sends the fixed effect StartPageEffect.BonusCard.LoyaltyInfo.GetInfo to the
 * captured callback. It takes no arguments.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

private class GetInfoLambda(val onEffect: Function1<StartPageEffect, Unit>) : Function0<Unit> {
  override operator fun invoke() {
    onEffect(StartPageEffect.BonusCard.LoyaltyInfo.GetInfo)
}
}

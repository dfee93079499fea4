/*
 * Dispatches an incoming value by class id. Id 0 treats the value as a tutorial effect, records
 * analytics and forwards it to the view model's interactor. Any other id wraps a string in a
 * custom-quantity click effect and passes it to a captured callback.
 */
package com.torletor.platform.loyalty.tutorial

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect

internal class TutorialScreenContentLambda11(
    private val captured: Any,
    private val classId: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                val model = captured as TutorialViewModel
                val effect = value as TutorialEffect
                val interactor = model.interactor
                val loyaltyAnalytics = model.loyaltyAnalytics
                val isBack = effect is TutorialEffect.Navigation.Back
                if (isBack) {
                    // Back reports its source to analytics, OpenQnA reports a FAQ press, and any
                    // other effect records nothing.
                    loyaltyAnalytics.closeTutorial((effect as TutorialEffect.Navigation.Back).source)
                } else if (effect is TutorialEffect.Navigation.OpenQnA) {
                    loyaltyAnalytics.faqPressed()
                }
                // The first time the tutorial is closed it is reported as shown instead of a plain back.
                if (isBack && model.arguments.isFirstTime) {
                    interactor.effect(TutorialEffect.SendTutorialShown((effect as TutorialEffect.Navigation.Back).source))
                } else {
                    interactor.effect(effect)
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val function = captured as (Any?) -> Unit
                // A value that is not a string throws ClassCastException before the callback runs.
                function(GoodsSearchEffect.Items.CustomQtyClick(value as String))
            }
        }
    }
}

/*
 * Three-way callback chosen by id: 0 navigates the activity back, 1 tells a buy subscription view
 * model to close the change account dialog, and any other id just runs a held no-argument
 * function.
 */
package ru.talrolor.activity

import lansatec.subscriptions.buysubscription.BuySubscriptionViewModel
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect

internal class NavigationActivityLambda15 : () -> Unit {
    private val receiver: Any

    /**
     * Set once at construction; the receiver's runtime type must match the branch this value
     * selects.
     */
    private val id: Int

    constructor(receiver: Any, id: Int) : super() {
        this.receiver = receiver
        this.id = id
    }

    override fun invoke() {
        when (id) {
            0 -> {
                (receiver as NavigationActivity).navigator.back()
            }
            1 -> {
                (receiver as BuySubscriptionViewModel)
                    .effect(BuySubscriptionEffect.Dialog.CloseChangeAccountDialog(false))
            }
            else -> {
                (receiver as Function0<Unit>).invoke()
            }
        }
    }
}

/*
 * One callback class with two uses, chosen by id: id 0 returns the activity's main interactor from
 * its provider, and any other id sends a navigate-to-auth start page effect to a held effect
 * handler.
 */
package ru.talrolor.activity

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

import ru.talrolor.main.mvi.MainActivityInteractor

internal class NavigationActivityLambda11 : () -> Any? {
    private val receiver: Any

    /**
     * Fixed at construction; the receiver must be a NavigationActivity for id 0 and an effect
     * handler otherwise, or the cast in invoke fails.
     */
    private val id: Int

    constructor(receiver: Any, id: Int) : super() {
        this.receiver = receiver
        this.id = id
    }

    override fun invoke(): Any? {
        when (id) {
            0 -> {
                return ((receiver as NavigationActivity).mainActivityInteractorProvider.get() as MainActivityInteractor)
            }
            else -> {
                (receiver as Function1<StartPageEffect, Unit>).invoke(StartPageEffect.Navigation.ToAuth())
                return Unit
            }
        }
    }
}

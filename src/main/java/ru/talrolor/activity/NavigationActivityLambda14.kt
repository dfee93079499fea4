/*
 * Callback chosen by id: id 0 asks the activity's navigation store to pop back to the start page,
 * and any other id sends an install-APK intent to a held soft update handler.
 */
package ru.talrolor.activity

import com.torletor.platform.inappupdate.soft.intent.SoftUpdateIntent

import ru.talrolor.navigation.core.action.NavigationAction

internal class NavigationActivityLambda14 : () -> Unit {
    private val receiver: Any

    private val id: Int

    constructor(receiver: Any, id: Int) : super() {
        this.receiver = receiver
        this.id = id
    }

    override fun invoke() {
        // The receiver's type must match the branch for id, otherwise the cast throws
        // ClassCastException when invoked.
        when (id) {
            0 -> {
                (receiver as NavigationActivity).navigationStateStore
                    .dispatch(NavigationAction.App.RequestPopToStartPage)
            }
            else -> {
                (receiver as Function1<SoftUpdateIntent, Unit>).invoke(SoftUpdateIntent.InstallApk)
            }
        }
    }
}

/*
 * Asks the given activity to start its splash screen on the create event, only when the owner's
 * state then reads CREATED.
 */
package ru.talrolor.main.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import ru.talrolor.activity.NavigationActivity

class LifecycleObserver(val callback: NavigationActivity) : DefaultLifecycleObserver {

	override fun onCreate(owner: LifecycleOwner) {
		super.onCreate(owner)

		// Other states fall through without a call.
		when (owner.lifecycle.currentState) {
			Lifecycle.State.CREATED -> callback.handleStartSplashScreen()
			else -> {
				// do nothing
			}
		}
	}
}

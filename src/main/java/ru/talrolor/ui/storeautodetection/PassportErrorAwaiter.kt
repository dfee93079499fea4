package ru.talrolor.ui.storeautodetection

import kotlinx.coroutines.flow.first
import ru.talrolor.activity.NavigationActivity

/**
 * Waits until the passport check is no longer failed, then lets the
 * passport flow controller run its flow after the splash.
 */
internal suspend fun NavigationActivity.awaitPassportCheckThenRunAfterSplash() {
	// Suspends until a state passes the predicate; collection stops after that first match.
	mainActivityInteractor.stateFlow.first { isPassportCheckNotFailed(it) }
	passportFlowController.runAfterSplash(
			isSplashFinished,
			{ requestPermission() }
	                                     )
}

/*
 * On each Resumed effect, reads the current state once and emits a single Loading effect only when
 * shouldReloadAfterWebView is set; otherwise the resume produces nothing.
 */
package com.torletor.kmp.profile.userpreferences.middleware

import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesEffect
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/*
 * On resume, triggers a reload when the current state asks for one after a web view.
 */
internal class UserPreferencesResumeMiddleware : Function2<Flow<UserPreferencesEffect>, Flow<UserPreferencesState>, Flow<UserPreferencesEffect.ScreenData.Loading>> {

	override fun invoke(
		events: Flow<UserPreferencesEffect>,
		state: Flow<UserPreferencesState>,
	): Flow<UserPreferencesEffect.ScreenData.Loading> {
		return events.filterIsInstance<UserPreferencesEffect.Resumed>()
			.flatMapLatest {
				// first() takes one state value and stops collecting, so later state changes alone
				// never emit Loading.
				val currentState = state.first()

				if (currentState.shouldReloadAfterWebView) {
					flowOf(UserPreferencesEffect.ScreenData.Loading)
				} else {
					emptyFlow()
				}
			}
	}
}

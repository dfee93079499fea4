/*
 * Turns each Loading effect into a fetch of the user preferences, emitting Loaded when the
 * response carries data, or else Error when it carries a failure. Because flatMapLatest is used, a
 * newer Loading cancels a fetch that is still running, so only the latest request emits.
 */
package com.torletor.kmp.profile.userpreferences.middleware

import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesEffect
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/*
 * On each Loading effect, fetches the user preferences and emits either Loaded or Error.
 */
internal class UserPreferencesMiddleware(
	private val client: UserClient,
) : Function2<Flow<UserPreferencesEffect>, Flow<UserPreferencesState>, Flow<UserPreferencesEffect>> {

	override fun invoke(
		events: Flow<UserPreferencesEffect>,
		state: Flow<UserPreferencesState>,
	): Flow<UserPreferencesEffect> {
		return events.filterIsInstance<UserPreferencesEffect.ScreenData.Loading>()
			.flatMapLatest {
				flow {
					val userPreferencesData = client.getUserPreferences()
					// When data is present, failure is never checked; when both are null, the flow
					// ends without emitting anything.
					userPreferencesData.data?.let {
						emit(
							UserPreferencesEffect.ScreenData.Loaded(it)
						)
					} ?: userPreferencesData.failure?.let {
						emit(
							UserPreferencesEffect.ScreenData.Error(it)
						)
					}
				}
			}
	}
}

/*
 * Every update goes to the HTTP client first, and the cached user is only changed after the server
 * reports success. Updates that fail leave the cache untouched. If no user is cached, the server
 * call still happens but nothing is written locally.
 */
package com.torletor.platform.goals.di.goaltasks

import com.torletor.kmp.goals.data.GoalTasksUserHttpClient
import com.torletor.kmp.goals.data.result.GoalTasksResult
import com.torletor.kmp.goals.repository.profile.GoalTasksUserRepository
import com.torletor.platform.entity.user.User
import com.torletor.platform.user.CachedUserRepository
import java.text.SimpleDateFormat
import java.util.Locale

// Wraps the HTTP profile client and mirrors successful birth date and gender
// updates into CachedUserRepository.
class CachingGoalTasksUserRepository(
    private val delegate: GoalTasksUserHttpClient,
    private val cachedUserRepository: CachedUserRepository,
) : GoalTasksUserRepository {

    override suspend fun updateUserBirthDate(birthDate: String): GoalTasksResult<Unit> {
        val result = delegate.updateUserBirthDate(birthDate)
        if (result.isSuccess) {
            // The string is parsed with the pattern yyyy-MM-dd in the default locale, e.g.
            // "1990-05-17". SimpleDateFormat.parse throws ParseException for text not in that
            // form, and this happens after the server update has already succeeded.
            cachedUserRepository.user()?.copy(birthDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthDate))
                ?.let { cachedUserRepository.update(it) }
        }
        // The delegate's result is returned unchanged, whether or not the cache was written.
        return result
    }

    override suspend fun updateUserGender(gender: String): GoalTasksResult<Unit> {
        val result = delegate.updateUserGender(gender)
        if (result.isSuccess) {
            cachedUserRepository.user()?.let { cached ->
                // "f"/"2" map to sex id 2, "m"/"1" to sex id 1; anything else keeps the cached value.
                val newSexId = when (gender.lowercase()) {
                    "f", "2" -> 2
                    "m", "1" -> 1
                    else -> cached.sexId
                }
                // Example: "F" lowercases to "f", so the cached sexId becomes 2.
                cachedUserRepository.update(cached.copy(sexId = newSexId))
            }
        }
        return result
    }

    /**
     * Passed straight through; the cached user is not updated for this field.
     */
    override suspend fun updateUserHasVehicle(hasVehicle: Boolean): GoalTasksResult<Unit> =
        delegate.updateUserHasVehicle(hasVehicle)
}

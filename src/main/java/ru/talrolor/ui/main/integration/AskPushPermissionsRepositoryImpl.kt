/*
 * Tracks when the push-permission prompt was shown by combining an in-memory session flag with a
 * timestamp and a system-prompt flag stored in PreferencesApi. Every method runs under one Mutex,
 * so the paired writes in the on* methods never interleave with reads.
 * isAskingPermissionPeriodElapsed compares whole days since the stored time against the toggle's
 * period.
 */
package ru.talrolor.ui.main.integration

import com.torletor.platform.main.repository.AskPushPermissionRepository
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AskPushPermissionsRepositoryImpl(
    private val preferences: PreferencesApi,
    private val togglesRepository: TogglesRepository,
) : AskPushPermissionRepository {

    /**
     * Lives only in memory, so a new instance always starts at false whatever the preferences
     * hold.
     */
    @Volatile
    private var askedInCurrentSession: Boolean = false

    private val mutex = Mutex()

    override suspend fun isAskedInCurrentSession(): Boolean {
        return mutex.withLock {
            askedInCurrentSession
        }
    }

    override suspend fun isAskedSystemPermission(): Boolean {
        return mutex.withLock {
            preferences.askedSystemPushPermission
        }
    }

    override suspend fun isAskingPermissionPeriodElapsed(): Boolean {
        mutex.withLock {
            val now = System.currentTimeMillis()
            // Integer division truncates: a gap of 36 hours counts as 1 day, so with a period of 2
            // the method returns false.
            val daysDifference = (now - preferences.askPushPermissionTime) / MILLIS_IN_ONE_DAY
            if (daysDifference < togglesRepository.expAskPushPermissionPeriod()){
                return false
            }
            return true
        }
    }

    override suspend fun onAskPushPermission() {
        mutex.withLock {
            askedInCurrentSession = true
            preferences.askPushPermissionTime = System.currentTimeMillis()
        }
    }

    override suspend fun onAskSystemPushPermission() {
        mutex.withLock {
            askedInCurrentSession = true
            preferences.askPushPermissionTime = System.currentTimeMillis()
            // Unlike onAskPushPermission, this also records that the system dialog itself was
            // requested.
            preferences.setAskedSystemPushPermission()
        }
    }

    private companion object {
        const val MILLIS_IN_ONE_DAY = 1000 * 60 * 60 * 24
    }
}

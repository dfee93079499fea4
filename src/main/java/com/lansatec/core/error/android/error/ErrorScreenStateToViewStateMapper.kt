package com.lansatec.core.error.android.error

import com.lansatec.core.error.android.mvi.ErrorScreenState
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.entity.app.AppVersionComparator
import com.torletor.platform.toggle.TogglesRepository

internal class ErrorScreenStateToViewStateMapper(
    private val togglesRepository: TogglesRepository,
    private val appVersion: AppVersion
) : (ErrorScreenState) -> ErrorScreenViewState {

    override fun invoke(state: ErrorScreenState): ErrorScreenViewState {
        var shouldShowAppUpdate = false
        // The update prompt stays off unless this toggle is enabled.
        if (togglesRepository.updateAppIfFullScreenErrorEnabled()) {
            // Installed app version
            val installedAppVersion = "6.104.0"
            val inStoreAppVersion = togglesRepository.inStoreAppVersion()
            val installedRelease = with(AppVersionComparator) { installedAppVersion.toReleaseNumber() }
            val inStoreRelease = with(AppVersionComparator) { inStoreAppVersion.toReleaseNumber() }
            // Update is offered when the store is at least two releases ahead
            shouldShowAppUpdate = if (installedRelease != null && inStoreRelease != null) {
                inStoreRelease - installedRelease >= 2
            } else {
                // Used when either release number is null, as for a store version given as a
                // version code. It compares the app's version code with it numerically.
                appVersion < inStoreAppVersion
            }
        }
        return ErrorScreenViewState(
            shouldShowAppUpdate = shouldShowAppUpdate
        )
    }
}

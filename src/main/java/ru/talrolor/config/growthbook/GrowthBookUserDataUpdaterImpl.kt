/*
 * Gathers the user's card number, segments and passport id from the cached user repository, along
 * with the Snowplow session user id. It turns them into toggle attributes through
 * GrowthBookAttributesFactory and pushes them to the experiments provider. Each call to updated
 * rebuilds the whole attribute map from the current state.
 */
package ru.talrolor.config.growthbook

import com.torletor.platform.application.type.runtime.RetailBrandProvider
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.toggle.GrowthBookExperimentsProvider
import com.torletor.platform.toggle.GrowthBookUserDataUpdater
import com.torletor.platform.user.CachedUserRepository
import com.snowplowanalytics.core.tracker.TrackerControllerImpl
import com.snowplowanalytics.snowplow.Snowplow

class GrowthBookUserDataUpdaterImpl(
    private val cachedUserRepository: CachedUserRepository,
    private val appVersion: AppVersion,
    private val retailBrandProvider: RetailBrandProvider,
    private val preferencesApi: PreferencesApi,
    private val growthBookExperimentsProvider: GrowthBookExperimentsProvider
) : GrowthBookUserDataUpdater {

    override fun updated() {
        // When there is no cached user, both kpp and customerGroups are null, so neither attribute
        // is sent.
        val kpp = cachedUserRepository.user()?.cardNumber
        val customerGroups = cachedUserRepository.user()?.segments
        val passportId = cachedUserRepository.userPassportId()
        // Контроллер трекера создаётся при первом обращении
        val serviceProvider = Snowplow.defaultServiceProvider
        // Without a default service provider, userId stays null. A newly created controller is
        // stored on the provider, so later calls reuse it.
        val trackerController = serviceProvider?.let { provider ->
            provider.trackerController ?: TrackerControllerImpl(provider).also { provider.trackerController = it }
        }
        val userId = trackerController
            ?.session
            ?.userId
        growthBookExperimentsProvider.refreshData(
            GrowthBookAttributesFactory.build(
                retailBrandProvider,
                preferencesApi,
                appVersion,
                kpp,
                customerGroups,
                passportId,
                userId
            )
        )
    }
}

/*
 * Handles developer-settings effects that ask to save a custom server URL by writing that URL to
 * the server change data source. The write is skipped when the session facade supports developer
 * server changes itself.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.developersettings.datasource.ServerChangeDataSource
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.platform.profile.session.ProfileDeveloperServerChangeCapability
import com.torletor.platform.profile.session.ProfileSessionTransitionFacade

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * [SaveCustomServerUrlMiddleware] сохраняет пользовательский URL сервера, если
 * [sessionTransitionFacade] не реализует [ProfileDeveloperServerChangeCapability].
 */
internal class SaveCustomServerUrlMiddleware(
   private val serverChangeDataSource: ServerChangeDataSource,
   private val sessionTransitionFacade: ProfileSessionTransitionFacade,
) : (Flow<DevelopSettingsEffect>, Flow<*>) -> Flow<*> {
   /**
    * Only SaveCustomServerUrl effects are handled and the states flow is never read; each matching
    * effect runs its side effect in onEach before emptyFlatMap.
    */
   override fun invoke(
      effects: Flow<DevelopSettingsEffect>,
      states: Flow<*>,
   ) = effects
      .filterIsInstance<DevelopSettingsEffect.SaveCustomServerUrl>()
      .onEach {
         // The facade is a constructor val, so this check gives the same result for every effect
         // from this instance.
         if (sessionTransitionFacade !is ProfileDeveloperServerChangeCapability) {
            // The URL is passed on unchanged, with no validation or empty check here.
            serverChangeDataSource.setCustomServerUrl(it.url)
         }
      }.emptyFlatMap<_, Any>()
}

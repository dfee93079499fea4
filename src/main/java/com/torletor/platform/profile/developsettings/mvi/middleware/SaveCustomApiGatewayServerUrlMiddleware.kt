/*
 * Writes the URL carried by each SaveCustomApiGatewayServerUrl effect to the server change data
 * source, but only when the session transition facade is not a
 * ProfileDeveloperServerChangeCapability.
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
 * This class checks only the facade's type and calls none of its methods.
 */
internal class SaveCustomApiGatewayServerUrlMiddleware(
    private val serverChangeDataSource: ServerChangeDataSource,
    private val sessionTransitionFacade: ProfileSessionTransitionFacade?,
) : (Flow<*>, Flow<*>) -> Flow<*> {

    override fun invoke(actions: Flow<*>, state: Flow<*>): Flow<*> =
        actions.filterIsInstance<DevelopSettingsEffect.SaveCustomApiGatewayServerUrl>()
            .onEach {
                // A null facade also fails this check, so with no facade every effect's URL is
                // written.
                if (sessionTransitionFacade !is ProfileDeveloperServerChangeCapability) {
                    serverChangeDataSource.setApiGatewayCustomServerUrl(it.url)
                }
            }
            .emptyFlatMap<_, Any>()
}

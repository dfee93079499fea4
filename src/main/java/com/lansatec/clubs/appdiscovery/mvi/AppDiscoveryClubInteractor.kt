/*
 * Defines the club screen contract: a state/effect Model that also serves as a CoroutineScope.
 */
package com.lansatec.clubs.appdiscovery.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface AppDiscoveryClubInteractor :
    Model<AppDiscoveryClubState, AppDiscoveryClubEffect>, CoroutineScope

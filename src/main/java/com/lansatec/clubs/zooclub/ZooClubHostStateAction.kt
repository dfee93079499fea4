/*
 * Takes each new CMS host state and stores it in shared Compose state, which the screen reads for
 * its refreshing and loading checks. It then forwards the same value to the screen as a
 * HostStateChanged effect.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.runtime.MutableState
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState

internal class ZooClubHostStateAction(
    private val hostState: MutableState<CmsConstructorHostState?>,
    private val onEffect: (ZooClubEffect) -> Unit,
) : (CmsConstructorHostState) -> Unit {

    override fun invoke(hostStateValue: CmsConstructorHostState) {
        hostState.value = hostStateValue
        onEffect(ZooClubEffect.CmsHost.HostStateChanged(hostStateValue))
    }
}

/*
 * Relays tab bar fade changes to collectors through a shared flow. It has no replay and no buffer,
 * so an emit with no collector is lost.
 */
package ru.talrolor.ui.main.integration

import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class TabBarFadeManagementRepositoryImpl : TabBarFadeManagementRepository {

    private val tabBarFadenessMutableFlow = MutableSharedFlow<Boolean>()
    override fun getTapBarFadeness(): SharedFlow<Boolean> = tabBarFadenessMutableFlow

    override suspend fun setFade(isFade: Boolean) {
        tabBarFadenessMutableFlow.emit(isFade)
    }
}

/*
 * Turns settings effects into further effects by splitting the incoming flow into two branches and
 * merging them back into one. ReadHaptic effects cause a lookup that is emitted as HapticReceived.
 * HapticFeedback change effects are written to the data source and then passed through
 * emptyFlatMap. Each branch applies flowOn to its own data-source call, so that call runs on the
 * IO dispatcher.
 */
package com.torletor.platform.profile.settings.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.settings.mvi.SettingsEffect
import com.torletor.platform.settings.datasource.SettingsDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform

/**
 * Reads and stores the haptic feedback setting. The second flow is not used.
 */
internal fun settingsUserMiddleware(
    dispatchers: AppDispatchers,
    settingsDataSource: SettingsDataSource,
): (Flow<SettingsEffect>, Flow<*>) -> Flow<SettingsEffect> = { userAction, _ ->
    merge(
        userAction.filterIsInstance<SettingsEffect.ReadHaptic>()
            .transform {
                // The value is read again for every ReadHaptic effect and wrapped in
                // HapticReceived. The flowOn below moves this read onto the IO dispatcher, but not
                // the downstream collector.
                settingsDataSource.hapticFeedbackEnabled
                    .let(SettingsEffect::HapticReceived)
                    .run { emit(this) }
            }
            .flowOn(dispatchers.io),
        userAction.filterIsInstance<SettingsEffect.Change.HapticFeedback>()
            .onEach { settingsDataSource.setHapticFeedback(it.isEnabled) }
            .flowOn(dispatchers.io)
            .emptyFlatMap(),
    )
}

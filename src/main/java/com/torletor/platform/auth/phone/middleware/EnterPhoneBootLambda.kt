/*
 * A middleware stage that reacts only to Started. It reads the advertising-communication
 * permission from the backend settings repository and feeds the result back into the effect
 * stream. It emits nothing for any other effect.
 */
package com.torletor.platform.auth.phone.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneEffect
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneState
import com.torletor.platform.auth.repository.BackendSettingsRepository
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * На [EnterPhoneEffect.Started] запрашивает разрешение на рекламные коммуникации.
 * При успехе отдаёт результат и [EnterPhoneEffect.ScreenShown], при ошибке — только false.
 */
internal class EnterPhoneBootLambda(
    private val repository: BackendSettingsRepository,
    private val logger: LentaLogger,
) : Function2<Flow<EnterPhoneEffect>, Flow<EnterPhoneState>, Flow<EnterPhoneEffect>> {

    override fun invoke(
        effects: Flow<EnterPhoneEffect>,
        state: Flow<EnterPhoneState>,
    ): Flow<EnterPhoneEffect> = effects.transform { effect ->
        if (effect !is EnterPhoneEffect.Started) return@transform

        val permission =
            try {
                repository.permissionAdvCommunications()
            } catch (t: CancellationException) {
                // Cancellation is rethrown so the collecting coroutine stops normally, instead of
                // being logged and reported as a denied permission.
                throw t
            } catch (t: Throwable) {
                logger.logError(t)
                // On failure the permission resolves to false and the stage returns early, so
                // ScreenShown is not emitted.
                emit(EnterPhoneEffect.AdvertisingPermissionResolved(false))
                return@transform
            }
        // On success the permission is emitted first and ScreenShown second, so downstream sees
        // the resolved value before the screen-shown effect.
        emit(EnterPhoneEffect.AdvertisingPermissionResolved(permission))
        emit(EnterPhoneEffect.ScreenShown)
    }
}

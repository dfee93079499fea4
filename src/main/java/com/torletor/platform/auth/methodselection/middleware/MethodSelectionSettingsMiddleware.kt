package com.torletor.platform.auth.methodselection.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionEffect
import com.torletor.platform.auth.repository.BackendSettingsRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * По `Started` читает разрешение на рекламные коммуникации и эмитит
 * `AdvertisingPermissionResolved`. `flatMapLatest`, чтобы повторный `Started` отменял
 * незавершённое чтение. Ошибка чтения настроек логируется и даёт `false`;
 * отмена корутины пробрасывается дальше.
 */
fun methodSelectionSettingsMiddleware(
    backendSettingsRepository: BackendSettingsRepository,
    logger: LentaLogger,
): (Flow<MethodSelectionEffect>, Flow<*>) -> Flow<MethodSelectionEffect> = { effects, _ ->
    effects.filterIsInstance<MethodSelectionEffect.Started>().flatMapLatest {
        flow {
            val granted = try {
                backendSettingsRepository.permissionAdvCommunications()
            } catch (e: CancellationException) {
                // Rethrow so cancellation from a newer Started, via flatMapLatest, ends this read
                // instead of emitting false for it.
                throw e
            } catch (error: Throwable) {
                logger.logError(error)
                false
            }
            // Emit stays outside the try, so a failure downstream is not caught here and reported
            // as a denied permission.
            emit(MethodSelectionEffect.AdvertisingPermissionResolved(granted))
        }
    }
}

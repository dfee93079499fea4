/*
 * Turns an allow-push button choice into communication consents and reports the result of saving
 * them as a stream of effects. patch picks the consents and passes them to
 * updateCommunicationConsents, which returns a cold flow. Each time the flow is collected, it
 * emits Start first and then exactly one Error or Success, repeating the user check and the update
 * call.
 */
package com.torletor.platform.orderstatus.mvi.middleware.allowpush

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.entity.user.CommunicationConsents
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Sends the communication consents chosen with the allow-push button and reports
 * the outcome as [OrderStatusEffect.AllowPush.Patch] effects.
 */
internal class AllowPushConsentsPatchDelegate(
    private val cachedUserRepository: CachedUserRepository,
    private val userRepositoryApiGateway: UserRepositoryApiGateway,
    private val logger: LentaLogger,
) {

    fun patch(
        type: OrderStatusState.AllowPushButtonType,
    ): Flow<OrderStatusEffect> {
        // The when is an expression with no else branch, so a new button type won't compile until
        // it has a branch here.
        val consents =
            when (type) {
                OrderStatusState.AllowPushButtonType.ALL_NOTICES ->
                    CommunicationConsents(
                        isPromoPushEnabled = true,
                        isOrderPushEnabled = true,
                        isSurveyPushEnabled = true,
                    )

                // Only the order flag is set explicitly; the other flags keep the constructor's
                // defaults.
                OrderStatusState.AllowPushButtonType.STATUS_ONLY ->
                    CommunicationConsents(isOrderPushEnabled = true)
            }

        return updateCommunicationConsents(consents)
    }

    fun updateCommunicationConsents(consents: CommunicationConsents): Flow<OrderStatusEffect> {
        return flow {
            emit(OrderStatusEffect.AllowPush.Patch.Start)
            // The PATCH is only sent for a user that is already cached.
            if (cachedUserRepository.user() == null) {
                logger.logError(throwable = IllegalStateException("Cached user is null for allow-push PATCH"))
                emit(OrderStatusEffect.AllowPush.Patch.Error)
                // Returning ends the flow right after Error, so no update request is made without
                // a cached user.
                return@flow
            }
            when (
                val result = userRepositoryApiGateway.updateUser(consents = consents)
            ) {
                is NetworkResult.Success ->
                    emit(OrderStatusEffect.AllowPush.Patch.Success)
                is NetworkResult.Error -> {
                    // The failure is logged before Error is emitted.
                    logger.logError(result.error)
                    emit(OrderStatusEffect.AllowPush.Patch.Error)
                }
            }
        }
    }
}

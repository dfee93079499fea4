/*
 * Maps each value from the repository's approvementFlow into a ChangePaymentConfirm.Success effect
 * that carries whether approval is required. The returned flow emits once per repository emission.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.torletor.platform.lentapay.PayApprovementRepository
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayTabState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ObserveApprovementChangedMiddleware(
    private val payApprovementRepository: PayApprovementRepository
) : (Flow<LentaPayTabEffect>, Flow<LentaPayTabState>) -> Flow<LentaPayTabEffect> {
    /**
     * The return type is narrowed to the Success subtype, which still satisfies the declared
     * function type because Flow is covariant in its element type.
     */
    override fun invoke(
        effects: Flow<LentaPayTabEffect>,
        states: Flow<LentaPayTabState>
    ): Flow<LentaPayTabEffect.ChangePaymentConfirm.Success> {
        return payApprovementRepository
            .approvementFlow
            .map { approvementIsRequired ->
                LentaPayTabEffect.ChangePaymentConfirm.Success(approvementIsRequired)
            }
    }
}

/*
 * Decides whether an update prompt should appear and of which kind. The TogglesRepository
 * extension checks the hard-update toggle first and falls back to the soft one. Both go through
 * the same pure check, which shows a prompt only when its flag is on, data exists, the running
 * version is older and the promo rule allows it.
 */
package com.torletor.platform.inappupdate

import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.entity.toggles.UpdateApplicationData
import com.torletor.platform.toggle.TogglesRepository

sealed interface UpdateApplicationState {
    data object Hide : UpdateApplicationState

    data class Show(
        val type: UpdateApplicationType,
        val data: UpdateApplicationData,
        val promocode: String?,
    ) : UpdateApplicationState
}

fun TogglesRepository.shouldShowUpdateApplication(
    version: AppVersion,
    promoAllowed: Boolean,
    hideUpdate: Boolean,
): UpdateApplicationState {
    // hideUpdate overrides every toggle and returns Hide without reading any of them.
    if (hideUpdate) return UpdateApplicationState.Hide
    val hardState = shouldShowUpdateApplication(
        expHardUpdateGrowbook = expHardUpdateGrowbook(),
        updateApplicationData = hardUpdateApplication(),
        version = version,
        promoAllowed = promoAllowed,
        type = UpdateApplicationType.Hard
    )
    // Hard takes priority: if both hard and soft qualify, only the hard prompt is returned.
    if (hardState is UpdateApplicationState.Show) return hardState

    return shouldShowUpdateApplication(
        expHardUpdateGrowbook = expSoftUpdateGrowbook(),
        updateApplicationData = softUpdateApplication(),
        version = version,
        promoAllowed = promoAllowed,
        type = UpdateApplicationType.Soft
    )
}

fun shouldShowUpdateApplication(
    expHardUpdateGrowbook: Boolean,
    updateApplicationData: UpdateApplicationData?,
    version: AppVersion,
    promoAllowed: Boolean,
    type: UpdateApplicationType,
): UpdateApplicationState {
    if (!expHardUpdateGrowbook) return UpdateApplicationState.Hide
    val data = updateApplicationData ?: return UpdateApplicationState.Hide
    // The prompt appears only for strictly older versions. When the running version equals or
    // exceeds data.version, the result is Hide.
    if (version >= data.version) return UpdateApplicationState.Hide
    // Promo-flagged data is suppressed when promos are not allowed; non-promo data ignores
    // promoAllowed.
    if (data.promo && !promoAllowed) return UpdateApplicationState.Hide
    // This path always sets the promocode to null.
    return UpdateApplicationState.Show(
        type = type,
        data = data,
        promocode = null
    )
}

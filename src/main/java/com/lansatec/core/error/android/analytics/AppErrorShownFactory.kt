/*
 * Assembles an AppErrorShown analytics event. It combines the caller's screen and error details,
 * optional diagnostics, a fresh connectivity snapshot, and the cached user, cart and delivery
 * preference. Connectivity is sampled once per create call.
 */
package com.lansatec.core.error.android.analytics

import com.lorsatro.domains.common.FailureKind
import com.lorsatro.domains.common.ReceivingMethod
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorShown
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.ConnectivitySnapshotProvider
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.ErrorType14
import com.torletor.platform.cart.CartCache
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.user.CachedUserRepository

class AppErrorShownFactory(
    private val connectivitySnapshotProvider: ConnectivitySnapshotProvider,
    private val cartCache: CartCache,
    private val cachedUserRepository: CachedUserRepository,
    private val preferencesApi: PreferencesApi
) {

    fun create(
        screenName: String,
        errorType: ErrorType14,
        triggerAction: String,
        diagnostics: AppErrorDiagnosticsPayload?
    ): AppErrorShown {
        // The snapshot is taken once, so every network field and the degraded check describe the
        // same moment.
        val snapshot = connectivitySnapshotProvider.snapshot()
        // A missing user or cart becomes an empty id string. The delivery type maps to
        // ReceivingMethod by matching enum names, and a type with no entry of the same name is
        // reported as SHOP.
        return AppErrorShown(
            buyer_id = cachedUserRepository.user()?.cardNumber.orEmpty(),
            cart_id = cartCache.getCart()?.id.orEmpty(),
            error_code = diagnostics?.errorCode,
            error_description = diagnostics?.errorDescription,
            error_message = screenName,
            error_origin = diagnostics?.errorOrigin,
            error_type = errorType,
            failure_kind = diagnostics?.failureKind
                ?: FailureKind.NETWORK_DEGRADED.takeIf {
                    // Without a diagnosed kind, NETWORK_DEGRADED is reported only when a network
                    // exists but is not validated; otherwise failure_kind stays null.
                    snapshot.hasNetwork && !snapshot.isNetworkValidated
                },
            has_network = snapshot.hasNetwork,
            is_network_validated = snapshot.isNetworkValidated,
            is_vpn_active = snapshot.isVpnActive,
            network_transport = snapshot.networkTransport,
            receiving_method = preferencesApi.deliveryType.let { deliveryType ->
                ReceivingMethod.entries.find { it.name == deliveryType.name }
            } ?: ReceivingMethod.SHOP,
            screen_name = triggerAction
        )
    }
}

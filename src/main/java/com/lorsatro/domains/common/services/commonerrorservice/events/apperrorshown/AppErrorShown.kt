/*
 * Holds the fields of an error-shown analytics event and exposes them as a parameter builder for a
 * HashMap.
 */
package com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown

import com.lorsatro.domains.common.FailureKind
import com.lorsatro.domains.common.NetworkTransport
import com.lorsatro.domains.common.ReceivingMethod

class AppErrorShown(
    val buyer_id: String?,
    val cart_id: String?,
    val error_code: String?,
    val error_description: String?,
    val error_message: String,
    val error_origin: String?,
    val error_type: ErrorType14?,
    val failure_kind: FailureKind?,
    val has_network: Boolean?,
    val is_network_validated: Boolean?,
    val is_vpn_active: Boolean?,
    val network_transport: NetworkTransport?,
    val receiving_method: ReceivingMethod?,
    val screen_name: String
) {
    /**
     * A new AppErrorShownLambda is built on each read. It is typed as a receiver lambda so it fits
     * the params argument of CoreAnalytics.logEvent.
     */
    val params: HashMap<String, Any?>.() -> Unit
        get() = AppErrorShownLambda(this)

    /**
     * Needs a HashMap<String, Any?> context argument and writes all fourteen fields into it.
     */
    context(map: HashMap<String, Any?>)
    fun toParams() = params(map)
}

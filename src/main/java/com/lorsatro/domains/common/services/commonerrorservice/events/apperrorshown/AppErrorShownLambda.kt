/*
 * Copies each AppErrorShown field into an analytics parameter map under the field's own name.
 */
package com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown

class AppErrorShownLambda(
    private val shown: AppErrorShown
) : (HashMap<String, Any?>) -> kotlin.Unit {
    override fun invoke(p1: HashMap<String, Any?>) {
        // All fourteen keys are always written, and nullable fields go in as null entries. Keys of
        // the same name already in the map are replaced. error_message and screen_name are the
        // only values that cannot be null.
        p1.putAll(
            mapOf(
                "buyer_id" to shown.buyer_id,
                "cart_id" to shown.cart_id,
                "error_code" to shown.error_code,
                "error_description" to shown.error_description,
                "error_message" to shown.error_message,
                "error_origin" to shown.error_origin,
                "error_type" to shown.error_type,
                "failure_kind" to shown.failure_kind,
                "has_network" to shown.has_network,
                "is_network_validated" to shown.is_network_validated,
                "is_vpn_active" to shown.is_vpn_active,
                "network_transport" to shown.network_transport,
                "receiving_method" to shown.receiving_method,
                "screen_name" to shown.screen_name
            )
        )
    }
}

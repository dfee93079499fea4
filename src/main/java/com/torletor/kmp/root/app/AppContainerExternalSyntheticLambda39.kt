/*
 * Builds the headers for a network dispatch from the container's current network binding. It
 * returns null when the network module is closed or has no binding.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.network.NetworkDispatchScope

class AppContainerExternalSyntheticLambda39(val container: AppContainer) : ((Boolean, String) -> NetworkDispatchScope?) {
  override fun invoke(bff: Boolean, userAgent: String): NetworkDispatchScope? {
    val networkModule = container.networkModule
    if (!networkModule.closed) {
      val binding = networkModule.binding.value
      if (binding != null) {
        val headers = binding.dynamicValues.snapshot()
        val commonHeaders = buildMap {
          put("X-Retail-Brand", headers.retailBrand)
          val experiments = networkModule.experiments()
          if (experiments != null) {
            put("Experiments", experiments)
          }
        }
        val platformHeaders = mapOf(
          "X-Platform" to headers.platform,
          "X-Storefront-Labels" to headers.storefrontLabels.joinToString(","),
        )
        // When bff is true the result holds X-Retail-Brand, then Experiments if present, then
        // User-Agent, X-Platform, X-Storefront-Labels and X-Delivery-Mode. Labels [a, b] become
        // "a,b".
        val baseHeaders = commonHeaders + ("User-Agent" to headers.userAgent)
        // The userAgent argument goes to NetworkDispatchScope on its own; the User-Agent header
        // comes from the snapshot instead.
        if (bff) {
          val deliveryHeaders = (baseHeaders + platformHeaders) + ("X-Delivery-Mode" to headers.deliveryMode)
          return NetworkDispatchScope(userAgent, deliveryHeaders)
        }
        // Monolith REST keeps the platform headers apart from the base ones
        return NetworkDispatchScope(
          NetworkDispatchScope.Transport.MONOLITH_REST,
          userAgent,
          baseHeaders,
          commonHeaders + platformHeaders,
        )
      }
    }
    return null
  }
}

/*
 * Builds a new loyalty program status service on each invoke. An HTTP client over UsersLoyaltyApi
 * and a GatewayClient on the container's v1 client feeds a coordinator that runs in the
 * container's resource scope.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.UsersLoyaltyApi
import com.torletor.kmp.loyalty.programstatus.GATEWAY_JSON
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinatorImpl
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusServiceImpl
import com.torletor.kmp.loyalty.programstatus.data.LoyaltyProgramStatusHttpClient
import com.torletor.kmp.loyalty.programstatus.repository.LoyaltyProgramStatusCache

class AppContainerExternalSyntheticLambda36(val container: AppContainer) : () -> Any? {
  override fun invoke(): Any? {
    val v1 = container.networkModule.v1
    val scope = container.resources.scope
    // The same cache goes to both the coordinator and the returned service, so they share state; a
    // second invoke gets a separate cache.
    val cache = LoyaltyProgramStatusCache()
    val coordinator = LoyaltyProgramStatusCoordinatorImpl(
      scope,
      LoyaltyProgramStatusHttpClient(UsersLoyaltyApi(GatewayClient(v1, GATEWAY_JSON))),
      cache,
    )
    return LoyaltyProgramStatusServiceImpl(coordinator, cache)
  }
}

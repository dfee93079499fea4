/*
 * Zero-argument function whose behaviour is picked by classId. For 0 it builds a new
 * DefaultAuthFeature from the captured AppContainer. For any other value it treats the captured
 * object as an AuthorizedIntent callback, sends it AuthorizedIntent.Orders and returns Unit.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.auth.DefaultAuthFeature
import com.torletor.kmp.auth.common.GatewayEnterPhoneApiClient
import com.torletor.kmp.auth.confirmphonecall.data.GatewayConfirmPhoneCallApiClient
import com.torletor.kmp.auth.entersms.data.GatewayEnterSmsApiClient
import com.torletor.kmp.auth.methodselection.data.GatewaySocialAuthClient
import com.torletor.kmp.root.network.AppStack
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent

class AppContainerExternalSyntheticLambda32(val captured: Any, val classId: Int) : () -> Any? {
  override fun invoke(): Any? {
    when (classId) {
      0 -> {
        val container = captured as AppContainer
        val scope = container.featureParentScope()
        val networkModule = container.networkModule
        val v1 = networkModule.v1
        // v2Transport is read from networkModule.bound() cast to AppStack, so if the bound stack
        // is not an AppStack this line throws.
        val v2Transport = (networkModule.bound() as AppStack).runtime.v2Transport
        val core = container.core
        val analytics = core.analytics
        val toggle = core.toggle
        val logger = core.logger
        // This one phone client is also passed into the SMS and phone-call clients, so all three
        // share the same instance.
        val client = GatewayEnterPhoneApiClient(v1, v2Transport)
        return DefaultAuthFeature(
          client,
          GatewayEnterSmsApiClient(v1, v2Transport, client),
          GatewayConfirmPhoneCallApiClient(v1, client),
          analytics,
          toggle,
          logger,
          scope.coroutineContext,
          GatewaySocialAuthClient(v1),
        )
      }
      else -> {
        val direct = captured as ((AuthorizedIntent) -> Unit)
        direct(AuthorizedIntent.Orders)
        return Unit
      }
    }
  }
}

/*
 * Zero-argument function switched on classId. For 0 it builds a new DefaultCatalogFiltersFeature
 * from the container's v1 network client, its core services and the coroutine context of the
 * feature parent scope. For any other value it sends AuthorizedIntent.AboutService to the captured
 * callback and returns Unit.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.catalog.filters.DefaultCatalogFiltersFeature
import com.torletor.kmp.catalog.service.FilterValuesHttpClient
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent

class AppContainerExternalSyntheticLambda33(val captured: Any, val classId: Int) : () -> Any? {
  override fun invoke(): Any? {
    when (classId) {
      0 -> {
        val container = captured as AppContainer
        val scope = container.featureParentScope()
        val core = container.core
        val analytics = core.analytics
        val toggle = core.toggle
        val logger = core.logger
        // Each call makes a new FilterValuesHttpClient, so nothing is cached between invocations.
        val client = FilterValuesHttpClient(container.networkModule.v1)
        return DefaultCatalogFiltersFeature(client, analytics, logger, scope.coroutineContext, toggle)
      }
      else -> {
        val direct = captured as ((AuthorizedIntent) -> Unit)
        direct(AuthorizedIntent.AboutService)
        return Unit
      }
    }
  }
}

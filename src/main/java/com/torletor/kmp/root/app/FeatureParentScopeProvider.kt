package com.torletor.kmp.root.app

/**
 * Resolves the feature parent scope from the [AppContainer] on each call.
 */
internal class FeatureParentScopeProvider(private val appContainer: AppContainer) : () -> Any? {
    /**
     * Not cached: every invocation asks the container again, so callers see its current scope.
     */
    override fun invoke(): Any? = appContainer.featureParentScope()
}

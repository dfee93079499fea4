/*
 * Builds a DefaultChildrenFeature from a repository and a platform bridge passed on each call,
 * plus analytics and a logger fixed at construction. The factory does not store a coroutine
 * context. Each create call invokes the scope provider again and takes the context of the scope it
 * returns, so features made at different times follow whichever scope the provider yields then.
 */
package com.torletor.kmp.children;

import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.children.repository.ChildrenRepository;
import com.torletor.kmp.log.LentaLogger;
import com.torletor.platform.children.data.CachedChildrenRepositoryBridge;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class DefaultChildrenFactory implements ChildrenFactory {

    /**
     * Аналитика.
     */
    public final Analytics analytics;

    /**
     * Логгер фичи.
     */
    public final LentaLogger logger;

    /**
     * Провайдер scope, из которого берётся CoroutineContext фичи.
     */
    public final Function0<?> scopeProvider;

    /**
     * @param analytics аналитика
     * @param logger    логгер
     * @param scopeProvider поставщик CoroutineScope
     */
    public DefaultChildrenFactory(
        final Analytics analytics,
        final LentaLogger logger,
        final Function0<?> scopeProvider
    ) {
        this.analytics = analytics;
        this.logger = logger;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public final DefaultChildrenFeature create(final ChildrenRepository repository, final CachedChildrenRepositoryBridge platformRepo) {
        // The provider is typed as Function0 of anything, so this cast throws ClassCastException
        // if it returns something other than a CoroutineScope.
        final CoroutineScope parentScope = (CoroutineScope) scopeProvider.invoke();
        final CoroutineContext cachedContext = parentScope.getCoroutineContext();
        return new DefaultChildrenFeature(
            repository, platformRepo, analytics, logger, cachedContext
        );
    }
}

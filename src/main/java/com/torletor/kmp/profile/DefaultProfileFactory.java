/*
 * Creates a DefaultProfileFeature for a given UserClient, passing along a user cache, analytics, a
 * logger and a toggle held by the factory. The coroutine context is not fixed at construction.
 * Each create call invokes the scope provider and hands the resulting scope's context to the new
 * feature, so one factory can serve repeated creates.
 */
package com.torletor.kmp.profile;

import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.log.LentaLogger;
import com.torletor.kmp.profile.repository.UserClient;
import kotlin.jvm.functions.Function0;
import com.torletor.kmp.toggle.api.kmp.Toggle;
import com.torletor.kmp.user.cache.api.kmp.UserCache;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class DefaultProfileFactory implements ProfileFactory {

    /**
     * Кеш пользователя (передаётся сквозь фабрику в фичу).
     */
    public final UserCache cache;

    /**
     * Аналитика.
     */
    public final Analytics analytics;

    /**
     * Логгер.
     */
    public final LentaLogger logger;

    /**
     * Фича-флаги.
     */
    public final Toggle toggle;

    /**
     * Провайдер scope, из которого берётся CoroutineContext фичи.
     */
    public final Function0<?> scopeProvider;

    /**
     * @param cache         кеш пользователя
     * @param analytics     аналитика
     * @param logger        логгер
     * @param toggle        фича-флаги
     * @param scopeProvider поставщик CoroutineScope
     */
    public DefaultProfileFactory(
        final UserCache cache,
        final Analytics analytics,
        final LentaLogger logger,
        final Toggle toggle,
        final Function0<?> scopeProvider
    ) {
        this.cache = cache;
        this.analytics = analytics;
        this.logger = logger;
        this.toggle = toggle;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public final DefaultProfileFeature create(final UserClient client) {
        // Throws ClassCastException if the provider returns something other than a CoroutineScope,
        // before any feature is built.
        final CoroutineContext applicationScopeContext = ((CoroutineScope) scopeProvider.invoke()).getCoroutineContext();
        // The cache instance is shared: every feature made by this factory receives the same
        // UserCache reference.
        final DefaultProfileFeature feature = new DefaultProfileFeature(
            client, cache, analytics, logger, toggle, applicationScopeContext
        );
        return feature;
    }
}

/*
 * Gathers a token store, a packages repository and an analytics sender, along with a coroutine
 * scope bound to the IO scheduler. The constructor only checks and stores these; it launches no
 * work.
 */
package ru.rustore.sdk.pushclient.tasks;

import com.vk.push.common.analytics.AnalyticsSender;
import com.vk.push.core.domain.repository.PackagesRepository;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class PackagesAnalyticsTracker {
    public final AnalyticsSender analyticsSender;

    public final ContextScope scope;

    public final TokenStore tokenStore;

    public final PackagesRepository packagesRepository;

    public PackagesAnalyticsTracker(TokenStore tokenStore, PackagesRepository packagesRepository, AnalyticsSender analyticsSender) {
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        DefaultIoScheduler ioScheduler = DefaultIoScheduler.INSTANCE;
        // Coroutines launched in this scope run on the IO scheduler. The cast relies on
        // CoroutineScope(context) returning a ContextScope.
        ContextScope scope = (ContextScope) CoroutineScopeKt.CoroutineScope(ioScheduler);

        // Each dependency is null-checked, so a missing one fails at construction instead of on
        // first use.
        this.tokenStore = Objects.requireNonNull(tokenStore);
        this.packagesRepository = Objects.requireNonNull(packagesRepository);
        this.analyticsSender = Objects.requireNonNull(analyticsSender);
        this.scope = scope;
    }
}

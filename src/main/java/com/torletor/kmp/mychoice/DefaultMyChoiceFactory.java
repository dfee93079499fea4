/*
 * Creates a DefaultMyChoiceFeature from per-call dependencies together with a graph, analytics,
 * toggle, Boolean provider and logger kept by the factory. The coroutine context comes from the
 * scope that the scope provider returns at each create call.
 */
package com.torletor.kmp.mychoice;

import kotlin.jvm.functions.Function0;
import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.log.LentaLogger;
import com.torletor.kmp.toggle.api.kmp.Toggle;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class DefaultMyChoiceFactory implements MyChoiceFactory {
    public final MyChoiceGraph graph;
    public final Analytics analytics;
    public final Toggle toggle;
    public final Function0<?> provider;
    public final LentaLogger logger;
    public final Function0<?> scopeProvider;

    public DefaultMyChoiceFactory(MyChoiceGraph graph, Analytics analytics, Toggle toggle, Function0<?> provider, LentaLogger logger, Function0<?> scopeProvider) {
        this.graph = graph;
        this.analytics = analytics;
        this.toggle = toggle;
        this.provider = provider;
        this.logger = logger;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public final DefaultMyChoiceFeature create(MyChoiceDependencies dependencies) {
        CoroutineContext coroutineContext = ((CoroutineScope) this.scopeProvider.invoke()).getCoroutineContext();
        // The cast to Function0 of Boolean is unchecked because generics are erased, so a provider
        // returning another type fails only where its result is used as a Boolean.
        return new DefaultMyChoiceFeature(dependencies, this.graph, this.analytics, this.toggle, (Function0<Boolean>) this.provider, this.logger, coroutineContext);
    }
}

/*
 * Creates a DefaultGoalsFeature by combining four data sources supplied on each call with
 * analytics, a toggle and a logger held by the factory. The coroutine context is resolved late:
 * every create call invokes the scope provider and passes the returned scope's context to the
 * feature, so no scope is touched at construction.
 */
package com.torletor.kmp.goals;

import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.goals.data.GoalTasksChildrenHttpClient;
import com.torletor.kmp.goals.data.GoalTasksGoalsHttpClient;
import com.torletor.kmp.log.LentaLogger;
import kotlin.jvm.functions.Function0;
import com.torletor.kmp.toggle.api.kmp.Toggle;
import com.torletor.platform.goals.di.goaltasks.CachingGoalTasksUserRepository;
import com.torletor.platform.goals.di.goaltasks.GoalTasksOrderRepositoryBridge;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class DefaultGoalsFactory implements GoalsFactory {
    public final Analytics analytics;
    public final Toggle toggle;
    public final LentaLogger logger;
    public final Function0<?> scopeProvider;

    public DefaultGoalsFactory(Analytics analytics, Toggle toggle, LentaLogger logger, Function0<?> scopeProvider) {
        this.analytics = analytics;
        this.toggle = toggle;
        this.logger = logger;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public final DefaultGoalsFeature create(GoalTasksGoalsHttpClient goalTasksGoalsHttpClient, CachingGoalTasksUserRepository cachingGoalTasksUserRepository, GoalTasksChildrenHttpClient goalTasksChildrenHttpClient, GoalTasksOrderRepositoryBridge goalTasksOrderRepositoryBridge) {
        // The cast to CoroutineScope throws ClassCastException if the untyped provider yields
        // anything else.
        CoroutineContext coroutineContext = ((CoroutineScope) this.scopeProvider.invoke()).getCoroutineContext();
        // The four per-call arguments come first, then the factory's own fields, then the context
        // last, matching the feature's constructor order.
        return new DefaultGoalsFeature(goalTasksGoalsHttpClient, cachingGoalTasksUserRepository, goalTasksChildrenHttpClient, goalTasksOrderRepositoryBridge, this.analytics, this.toggle, this.logger, coroutineContext);
    }
}

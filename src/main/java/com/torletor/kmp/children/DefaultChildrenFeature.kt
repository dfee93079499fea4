/*
 * Builds the my-children and child-profile screen models, each with built-in middlewares plus the
 * caller's ones. One supervisor scope, created with the feature, is the parent of every model
 * scope, so close cancels all models handed out and makes later create calls fail. Both create
 * methods follow the same order: guard the scope, derive a main-thread child scope, assemble
 * middlewares, build the initial state, and wrap everything in StoreData with the matching
 * reducer.
 */
package com.torletor.kmp.children

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.children.childprofile.middleware.childProfileAnalyticsMiddleware
import com.torletor.kmp.children.childprofile.middleware.childProfileSaveMiddleware
import com.torletor.kmp.children.childprofile.mvi.ChildProfileConfig
import com.torletor.kmp.children.childprofile.mvi.ChildProfileEffect
import com.torletor.kmp.children.childprofile.mvi.ChildProfileMode
import com.torletor.kmp.children.childprofile.mvi.ChildProfileModel
import com.torletor.kmp.children.childprofile.mvi.ChildProfileState
import com.torletor.kmp.children.childprofile.reducer.ChildProfileReducer
import com.torletor.kmp.children.data.Gender
import com.torletor.kmp.children.mvi.ChildrenStoreFactory
import com.torletor.kmp.children.mychildren.middleware.myChildrenAnalyticsMiddleware
import com.torletor.kmp.children.mychildren.middleware.myChildrenDeleteMiddleware
import com.torletor.kmp.children.mychildren.middleware.myChildrenObserveMiddleware
import com.torletor.kmp.children.mychildren.mvi.MyChildrenEffect
import com.torletor.kmp.children.mychildren.mvi.MyChildrenModel
import com.torletor.kmp.children.mychildren.mvi.MyChildrenState
import com.torletor.kmp.children.mychildren.reducer.MyChildrenReducer
import com.torletor.kmp.children.repository.ChildrenRepository
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.mvi.StoreData
import com.torletor.platform.children.data.CachedChildrenRepositoryBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlin.coroutines.CoroutineContext

/**
 * Дефолтная реализация [ChildrenFeature]: владеет [scope] — parent'ом scope-а
 * каждой выдаваемой модели.
 */
public class DefaultChildrenFeature(
    repository: ChildrenRepository,
    cachedChildrenRepository: CachedChildrenRepositoryBridge,
    analytics: Analytics,
    logger: LentaLogger,
    dispatchers: CoroutineContext,
) : ChildrenFeature {
    /**
     * Both create methods read the repositories, analytics and logger back from this object, not
     * from the constructor parameters.
     */
    private val storeFactory = ChildrenStoreFactory(
        childrenRepository = repository,
        cachedChildrenRepository = cachedChildrenRepository,
        analytics = analytics,
        logger = logger,
    )
    /**
     * The SupervisorJob is linked to the Job in dispatchers, if there is one, so cancelling that
     * outer Job also closes the feature. Failure in one model's job does not cancel the feature
     * scope or the sibling models.
     */
    private val scope: CoroutineScope = CoroutineScope(dispatchers + SupervisorJob(dispatchers[Job]))

    override fun createMyChildren(middlewares: Set<Middleware<MyChildrenEffect, MyChildrenState>>): MyChildrenModel {
        // After close the scope is inactive, so this throws IllegalStateException instead of
        // returning a model whose scope would be cancelled from the start.
        check(scope.isActive) { "ChildrenFeature уже закрыт: экран создать нельзя" }
        val parentContext = scope.coroutineContext
        // Scope модели — дочерний к scope-у фичи, на главном потоке.
        val childScope = CoroutineScope(parentContext + SupervisorJob(parentContext[Job]) + Dispatchers.Main)
        // The built-in middlewares come first. Adding the caller's set keeps that order and drops
        // any element equal to one already present.
        val consumers =
            setOf(
                myChildrenObserveMiddleware(storeFactory.cachedChildrenRepository),
                myChildrenDeleteMiddleware(
                    childrenRepository = storeFactory.childrenRepository,
                    cachedChildrenRepository = storeFactory.cachedChildrenRepository,
                    logger = storeFactory.logger,
                ),
                myChildrenAnalyticsMiddleware(storeFactory.analytics),
            ) + middlewares
        // Every new list model starts from the same empty state: an empty list, an empty set and
        // two nulls.
        val state = MyChildrenState(emptyList(), emptySet(), null, null)
        val data = StoreData(
            consumers,
            state,
            emptyList(),
            storeFactory.logger,
            MyChildrenReducer,
            storeFactory.dispatchers,
        )
        // The model owns childScope, so close on the feature cancels this model as well.
        return MyChildrenModel(childScope, data)
    }

    override fun createChildProfile(
        config: ChildProfileConfig,
        middlewares: Set<Middleware<ChildProfileEffect, ChildProfileState>>,
    ): ChildProfileModel {
        check(scope.isActive) { "ChildrenFeature уже закрыт: экран создать нельзя" }
        val parentContext = scope.coroutineContext
        // Scope модели — дочерний к scope-у фичи, на главном потоке.
        val childScope = CoroutineScope(parentContext + SupervisorJob(parentContext[Job]) + Dispatchers.Main)
        // Both built-in profile middlewares receive the same config that shapes the initial state
        // below, and the caller's middlewares are appended after them.
        val consumers =
            setOf(
                childProfileSaveMiddleware(
                    config = config,
                    childrenRepository = storeFactory.childrenRepository,
                    cachedChildrenRepository = storeFactory.cachedChildrenRepository,
                ),
                childProfileAnalyticsMiddleware(config = config, analytics = storeFactory.analytics),
            ) + middlewares
        // В режиме редактирования форма заполняется данными ребёнка.
        val edit = config.mode as? ChildProfileMode.Edit
        // Any mode other than Edit gets NOT_SPECIFIED; in Edit mode the stored gender is copied as
        // it is.
        val gender = if (edit != null) edit.gender else Gender.NOT_SPECIFIED
        // Example: a non-Edit mode gives name "", birthdate null, gender NOT_SPECIFIED and false.
        // In Edit mode the name and birthdate come from the child, and the last value is still
        // false.
        val state = ChildProfileState(edit?.name ?: "", edit?.birthdate, gender, false)
        val data = StoreData(
            consumers,
            state,
            emptyList(),
            storeFactory.logger,
            ChildProfileReducer,
            storeFactory.dispatchers,
        )
        return ChildProfileModel(childScope, data)
    }

    /**
     * Cancelling an already cancelled scope has no further effect. The outer Job from dispatchers
     * stays active, because cancelling a child job does not cancel its parent.
     */
    override fun close() {
        scope.cancel()
    }
}

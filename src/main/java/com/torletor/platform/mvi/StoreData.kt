package com.torletor.platform.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class StoreData<Effect : Any, State>(
    middlewares: Collection<(Flow<Effect>, Flow<State>) -> Flow<Effect>>,
    initialState: State,
    initialEffects: List<Effect> = emptyList(),
    val logger: LentaLogger,
    reducer: (Effect, State) -> State?,
    val dispatchers: AppDispatchers,
    val errorHandler: suspend (FlowCollector<Any>, Throwable) -> Unit = { _, _ -> },
    val retry: Int = -1,
) {
    val initState: State = initialState
    val initEffects: List<Any> = initialEffects
    val middleware = middlewares.map { it as (Flow<Any>, Flow<State>) -> Flow<Any> }
    val reducer: (Any, State) -> State = { effect, state -> (reducer as (Any, State) -> State?)(effect, state) ?: state }
}

@Suppress("UNCHECKED_CAST")
fun <E : Any, S> StoreData(
    blockDelegates: Collection<Middleware<E, S>>? = null, initialState: S? = null, initialEffects: List<E>? = null,
    logger: LentaLogger? = null, reducer: ((E, S) -> S?)? = null, dispatchers: AppDispatchers? = null,
    middlewares: Collection<Middleware<E, S>>? = null, actorSet: Collection<Middleware<E, S>>? = null,
    actors: Collection<Middleware<E, S>>? = null, aliases: Collection<Middleware<E, S>>? = null,
    analyticsHandlers: Collection<Middleware<E, S>>? = null, bootstrap: Collection<Middleware<E, S>>? = null,
    bootstrapper: Collection<Middleware<E, S>>? = null, dependencies: Collection<Middleware<E, S>>? = null,
    effectCompositions: Collection<Middleware<E, S>>? = null, effectDependencies: Collection<Middleware<E, S>>? = null,
    effectHandler: Collection<Middleware<E, S>>? = null, effectHandlerProviders: Collection<Middleware<E, S>>? = null,
    effectHandlerSet: Collection<Middleware<E, S>>? = null, effectHandlers: Collection<Middleware<E, S>>? = null,
    effectMiddlewares: Collection<Middleware<E, S>>? = null, effectProducers: Collection<Middleware<E, S>>? = null,
    effectSources: Collection<Middleware<E, S>>? = null, effects: Collection<Middleware<E, S>>? = null,
    effectsListeners: Collection<Middleware<E, S>>? = null, effectsProducers: Collection<Middleware<E, S>>? = null,
    elementsBuilder: Collection<Middleware<E, S>>? = null, externalEffects: Collection<Middleware<E, S>>? = null,
    extraEffectsBuilder: Collection<Middleware<E, S>>? = null, factory: Collection<Middleware<E, S>>? = null,
    fxHandlers: Collection<Middleware<E, S>>? = null, groupModels: Collection<Middleware<E, S>>? = null,
    handlerFactories: Collection<Middleware<E, S>>? = null, initEvents: Collection<Middleware<E, S>>? = null,
    interactors: Collection<Middleware<E, S>>? = null, interceptors: Collection<Middleware<E, S>>? = null,
    listOfInteractors: Collection<Middleware<E, S>>? = null, middleware: Collection<Middleware<E, S>>? = null,
    middlewareSet: Collection<Middleware<E, S>>? = null, middleware_set: Collection<Middleware<E, S>>? = null,
    modelEffectHandlers: Collection<Middleware<E, S>>? = null, modifiers: Collection<Middleware<E, S>>? = null,
    modules: Collection<Middleware<E, S>>? = null, operators: Collection<Middleware<E, S>>? = null,
    plugins: Collection<Middleware<E, S>>? = null, reactors: Collection<Middleware<E, S>>? = null,
    reducers: Collection<Middleware<E, S>>? = null, sideEffects: Collection<Middleware<E, S>>? = null,
    storeFlowScript: Collection<Middleware<E, S>>? = null, subscribers: Collection<Middleware<E, S>>? = null,
    tabsNeededEffects: Collection<Middleware<E, S>>? = null, transformers: Collection<Middleware<E, S>>? = null,
    defaultState: S? = null, initState: S? = null, initialViewState: S? = null, preloadedState: S? = null,
    startState: S? = null, started: S? = null, state: S? = null, actions: List<E>? = null,
    actionsScript: List<E>? = null, additionalEffects: List<E>? = null, bootstrapperEffects: List<E>? = null,
    bootstrappers: List<E>? = null, defaultEffects: List<E>? = null, effectSet: List<E>? = null, init: List<E>? = null,
    initDomainEvents: List<E>? = null, initEffects: List<E>? = null, initialActions: List<E>? = null,
    initialEvents: List<E>? = null, listOfBoostrapers: List<E>? = null, listeners: List<E>? = null,
    loadingState: List<E>? = null, logTags: List<E>? = null, managers: List<E>? = null, parentEffects: List<E>? = null,
    pendingEffects: List<E>? = null, preAction: List<E>? = null, preloadedEffects: List<E>? = null,
    startActions: List<E>? = null, startEffect: List<E>? = null, startEffects: List<E>? = null,
    stateMiddlewares: List<E>? = null, workers: List<E>? = null, appLogger: LentaLogger? = null,
    lentaLogger: LentaLogger? = null, storeLogic: ((E, S) -> S?)? = null, storeReducer: ((E, S) -> S?)? = null,
    appDispatchers: AppDispatchers? = null, appDispatchersProvider: AppDispatchers? = null,
    coroutineContextProvider: AppDispatchers? = null, coroutineDispatchers: AppDispatchers? = null,
    dispatcher: AppDispatchers? = null, dispatcherProvider: AppDispatchers? = null,
) = StoreData(
    listOfNotNull(middlewares, actorSet, actors, aliases, analyticsHandlers, blockDelegates, bootstrap, bootstrapper,
        dependencies, effectCompositions, effectDependencies, effectHandler, effectHandlerProviders, effectHandlerSet,
        effectHandlers, effectMiddlewares, effectProducers, effectSources, effects, effectsListeners, effectsProducers,
        elementsBuilder, externalEffects, extraEffectsBuilder, factory, fxHandlers, groupModels, handlerFactories,
        initEvents, interactors, interceptors, listOfInteractors, middleware, middlewareSet, middleware_set,
        modelEffectHandlers, modifiers, modules, operators, plugins, reactors, reducers, sideEffects, storeFlowScript,
        subscribers, tabsNeededEffects, transformers).flatten(),
    (initialState ?: defaultState ?: initState ?: initialViewState ?: preloadedState ?: startState ?: started ?:
        state) as S,
    listOfNotNull(initialEffects, actions, actionsScript, additionalEffects, bootstrapperEffects, bootstrappers,
        defaultEffects, effectSet, init, initDomainEvents, initEffects, initialActions, initialEvents,
        listOfBoostrapers, listeners, loadingState, logTags, managers, parentEffects, pendingEffects, preAction,
        preloadedEffects, startActions, startEffect, startEffects, stateMiddlewares, workers).flatten(),
    (logger ?: appLogger ?: lentaLogger)!!,
    (reducer ?: storeLogic ?: storeReducer)!!,
    (dispatchers ?: appDispatchers ?: appDispatchersProvider ?: coroutineContextProvider ?: coroutineDispatchers ?:
        dispatcher ?: dispatcherProvider)!!,
)

fun <E : Any, S> StoreData(
    effectProducers: Collection<Middleware<E, S>>, state: S, initialEffects: Collection<E>, logger: LentaLogger,
    reducer: (E, S) -> S?, dispatcher: AppDispatchers,
) = StoreData(effectProducers, state, initialEffects.toList(), logger, reducer, dispatcher)

fun <E : Any, S> StoreData(
    effectHandler: Collection<Middleware<E, S>>, initialState: S, initialEffects: Iterable<E>, logger: LentaLogger,
    reducer: (E, S) -> S?, dispatchers: AppDispatchers,
) = StoreData(effectHandler, initialState, initialEffects.toList(), logger, reducer, dispatchers)

fun <E : Any, S> StoreData(
    tabsNeededEffects: Collection<Middleware<E, S>>, state: S, effects: List<E>, reducer: (E, S) -> S?,
    dispatchers: AppDispatchers, logger: LentaLogger,
) = StoreData(tabsNeededEffects, state, effects, logger, reducer, dispatchers)

fun <E : Any, S> StoreData(
    initEffects: Collection<Middleware<E, S>>, pendingEffects: List<E>, initialState: S, logger: LentaLogger,
    reducer: (E, S) -> S?, dispatchers: AppDispatchers,
) = StoreData(initEffects, initialState, pendingEffects, logger, reducer, dispatchers)

fun <E : Any, S> StoreData(
    actors: Collection<Middleware<E, S>>, startEffect: List<E>, initialViewState: S, logger: LentaLogger,
    dispatchers: AppDispatchers, reducers: (E, S) -> S?,
) = StoreData(actors, initialViewState, startEffect, logger, reducers, dispatchers)

/*
 * Adapts a Store of NotificationsListState into the screen model. The store's state flow is mapped
 * into a public state flow, and screen effects are wrapped before they reach the store. The first
 * start call sends a Start effect, and later calls do nothing.
 */
package com.torletor.kmp.notifications.list.mvi

import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.notifications.list.publicstate.NotificationsListPublicState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Реализация MVI-модели экрана списка уведомлений.
 */
class NotificationsListModelImpl(
    scope: CoroutineScope,
    data: StoreData<NotificationsListStoreEffect, NotificationsListState>,
) : NotificationsListModel, CoroutineScope by scope {

    override val publicStateFlow: StateFlow<NotificationsListPublicState>
    private val store = Store<NotificationsListStoreEffect, NotificationsListState>(this, data)

    /**
     * Set by the first start call, so Start reaches the store at most once per model.
     */
    private var started = false

    init {
        // Mapping runs on data.dispatchers.default; the empty flag is true only when items is
        // empty, no initial load is running and initialError is null, so loading or failed screens
        // never show as empty.
        publicStateFlow = store.stateFlow.map(
            scope = this,
            mainContext = data.dispatchers.default,
        ) { state ->
            NotificationsListPublicState(
                state.items,
                state.section,
                state.isInitialLoading,
                state.initialError,
                state.isNextPageLoading,
                state.nextPageError,
                state.isLastPage,
                state.items.isEmpty()
                    && !state.isInitialLoading
                    && state.initialError == null,
                state.isEducationVisible,
            )
        }
    }

    override fun effect(effect: NotificationsListEffect) {
        // Wrapping in Public keeps screen effects apart from internal store effects such as Start.
        store.effect(NotificationsListStoreEffect.Public(effect))
    }

    /**
     * Стартовая загрузка списка. Повторный вызов игнорируется.
     */
    override fun start() {
        if (started) return
        started = true
        store.effect(NotificationsListStoreEffect.Start)
    }
}

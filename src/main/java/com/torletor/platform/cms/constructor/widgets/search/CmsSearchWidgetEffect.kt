/*
 * Lists every event the search widget model handles: shared base effects, loaded widget data, hint
 * changes, navigation requests and analytics events. Because the hierarchy is sealed, Kotlin can
 * check that a when over these types covers every case.
 */
package com.torletor.platform.cms.constructor.widgets.search

import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

sealed interface CmsSearchWidgetEffect {

    /** Базовый эффект */
    data class Base(
        val effect: BaseCmsWidgetEffect,
    ) : CmsSearchWidgetEffect

    /** Данные для виджета успешно получены */
    data class SearchDataLoaded(
        val data: CmsConstructorWidget.Search,
    ) : CmsSearchWidgetEffect

    /**
     * newHint may be null here, while CustomSearchHintFetched always carries a non-null hint.
     */
    data class SearchHintUpdated(val newHint: String?) : CmsSearchWidgetEffect

    data class CustomSearchHintFetched(val hint: String) : CmsSearchWidgetEffect

    /**
     * Grouping all screen transitions under one subtype lets a middleware select them by type
     * alone.
     */
    sealed interface Navigation : CmsSearchWidgetEffect {

        /** Переход на экран сканирования */
        data object ToScan : Navigation

        /** Переход на экран «Мой выбор» */
        data object ToMyChoice : Navigation

        /** Переход на результаты поиска */
        data class ToSearch(
            val searchText: String?,
            val isAiSearch: Boolean,
        ) : Navigation
    }

    /**
     * Voice search events are kept apart from navigation so they can be handled separately by
     * type.
     */
    sealed interface Analytics : CmsSearchWidgetEffect {
        data object VoiceSearchShown : Analytics

        data object VoiceSearchPressed : Analytics

        data class VoiceSearchCompleted(
            val userSearchRequest: String,
        ) : Analytics
    }
}

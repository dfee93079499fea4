/*
 * Converts filter data between platform entities and the SDK catalog filter model. filterContext
 * strips one leading underscore from the request type and looks the rest up by code, so "__x"
 * becomes "_x", and a code with no match falls back to CATALOG. filterAnalyticsContext maps the
 * cart source and turns each category analytics reference into an SDK category, or null when it is
 * absent or its name is blank, for example "  ". The error mapper turns SDK option-loading
 * failures into platform InternetError values. toKmp and toPlatform map each list element by kind
 * (checkbox, multi-checkbox, range), keeping order and size. toPlatform also fills the platform
 * type field from the SDK kind, which toKmp never reads.
 */
package com.torletor.platform.catalog.filters.common.mapper

import com.lansatec.core.error.errors.InternetError
import com.torletor.kmp.catalog.domain.analytics.FilterSource
import com.torletor.kmp.catalog.domain.filter.FilterContext
import com.torletor.kmp.catalog.domain.filter.FilterRequestType
import com.torletor.kmp.catalog.domain.filter.FilterValue
import com.torletor.kmp.catalog.filters.FilterAnalyticsContext
import com.torletor.kmp.catalog.filters.FilterCategory
import com.torletor.kmp.catalog.service.FilterValuesError
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.FilterType
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter

/**
 * Сборка контекста фильтрации: тип ищется по коду [requestType] без префикса "_" среди
 * [FilterRequestType], по умолчанию [FilterRequestType.CATALOG].
 */
fun filterContext(
    requestType: String,
    categoryId: Int?,
    query: String?,
    collectionId: Int?,
): FilterContext = FilterContext(
    requestType = requestType.removePrefix("_").let { id ->
        FilterRequestType.entries.find { it.code == id } ?: FilterRequestType.CATALOG
    },
    categoryId = categoryId,
    query = query,
    collectionId = collectionId,
)

/**
 * Сборка [FilterAnalyticsContext]: источник [AddRemoveSource] переводится в [FilterSource]
 * (по умолчанию [FilterSource.CATALOG]), ссылки на категории эфа - в [FilterCategory].
 */
fun filterAnalyticsContext(
    source: AddRemoveSource,
    categoryAnalytics: CategoryAnalytics?,
    subcategoryAnalytics: CategoryAnalytics?,
    listingAnalytics: CategoryAnalytics?,
    bannerId: String?,
): FilterAnalyticsContext = FilterAnalyticsContext(
    source = when (source) {
        // Seven sources have a direct SDK counterpart. Every other AddRemoveSource value reaches
        // the else branch and is reported as CATALOG, so a source added to that enum later is sent
        // as CATALOG until it gets its own line here.
        AddRemoveSource.DEEPLINK -> FilterSource.DEEPLINK
        AddRemoveSource.SEARCH -> FilterSource.SEARCH
        AddRemoveSource.BRAND -> FilterSource.BRAND
        AddRemoveSource.SELECTION -> FilterSource.SELECTION
        AddRemoveSource.PROMOACTION -> FilterSource.PROMOACTION
        AddRemoveSource.FAVORITES -> FilterSource.FAVORITES
        // The else branch below keeps this when exhaustive however many values AddRemoveSource
        // has.
        AddRemoveSource.PURCHASES -> FilterSource.PURCHASES
        else -> FilterSource.CATALOG
    },
    categoryLevel1 = categoryAnalytics?.toKmpOrNull(),
    categoryLevel2 = subcategoryAnalytics?.toKmpOrNull(),
    categoryLevel3 = listingAnalytics?.toKmpOrNull(),
    bannerId = bannerId,
)

/**
 * Ссылка на категорию эфа в кит-контракт сдк ([FilterCategory]) или null, если имя пустое.
 */
private fun CategoryAnalytics.toKmpOrNull(): FilterCategory? =
    name.takeIf { it.isNotBlank() }?.let { FilterCategory(name = it, id = id) }

/** Ошибка загрузки опций фильтра сдк -> ошибка эфа. */
fun FilterValuesError.toInternetError(): InternetError = when (this) {
    // This when has no else, so each FilterValuesError value needs a branch, and a new one fails
    // to compile here. UNKNOWN and HTTP both map to OTHER, so code that receives the result cannot
    // tell them apart.
    FilterValuesError.UNKNOWN -> InternetError.OTHER
    // A timeout maps to a socket timeout and a missing connection to a connect error, keeping the
    // two failures separate.
    FilterValuesError.TIMEOUT -> InternetError.SOCKET_TIMEOUT
    FilterValuesError.NO_CONNECTION -> InternetError.CONNECT
    // A WAF rejection is reported as a WAF ban, distinct from connection and timeout failures.
    FilterValuesError.WAF -> InternetError.WAF_BAN
    FilterValuesError.SERIALIZATION -> InternetError.SERIALIZATION
    FilterValuesError.HTTP -> InternetError.OTHER
}

/**
 * Преобразовать фильтры эфа во фильтры сдк ([com.torletor.kmp.catalog.domain.filter.Filter]).
 */
fun List<Filter>.toKmp(): List<com.torletor.kmp.catalog.domain.filter.Filter> = map { filter ->
    when (filter) {
        is CheckboxFilter -> com.torletor.kmp.catalog.domain.filter.Filter.Checkbox(
            key = filter.key,
            name = filter.name,
            selected = filter.selected,
        )

        is MultiCheckboxFilter -> com.torletor.kmp.catalog.domain.filter.Filter.MultiCheckbox(
            key = filter.key,
            name = filter.name,
            values = filter.values.map { value ->
                FilterValue(
                    id = value.id,
                    value = value.value,
                    total = value.total,
                    selected = value.selected,
                )
            },
        )

        is RangeFilter -> com.torletor.kmp.catalog.domain.filter.Filter.Range(
            key = filter.key,
            name = filter.name,
            min = filter.min,
            max = filter.max,
            selectedMin = filter.selectedMin,
            selectedMax = filter.selectedMax,
        )
    }
}

/**
 * Преобразовать фильтры сдк в модели фильтров эфа. Обратный [toKmp].
 */
fun List<com.torletor.kmp.catalog.domain.filter.Filter>.toPlatform(): List<Filter> = map { filter ->
    when (filter) {
        is com.torletor.kmp.catalog.domain.filter.Filter.Checkbox -> CheckboxFilter(
            key = filter.key,
            name = filter.name,
            type = FilterType.CHECKBOX,
            selected = filter.selected,
        )

        is com.torletor.kmp.catalog.domain.filter.Filter.MultiCheckbox -> MultiCheckboxFilter(
            key = filter.key,
            type = FilterType.MULTICHECKBOX,
            name = filter.name,
            values = filter.values.map { value ->
                MultiCheckboxFilter.MultiCheckboxValue(
                    id = value.id,
                    value = value.value,
                    total = value.total,
                    selected = value.selected,
                )
            },
        )

        is com.torletor.kmp.catalog.domain.filter.Filter.Range -> RangeFilter(
            key = filter.key,
            type = FilterType.RANGE,
            name = filter.name,
            min = filter.min,
            max = filter.max,
            selectedMin = filter.selectedMin,
            selectedMax = filter.selectedMax,
        )
    }
}

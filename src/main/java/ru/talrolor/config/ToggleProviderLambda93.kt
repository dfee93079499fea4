/*
 * Produces one of three values on each call, chosen by kind. Kind 0 gives a Toggle for
 * push_statistic_timeout from a ToggleProvider. Kind 1 gives SubscriptionsArguments from a
 * SubscriptionsFragment's bundle, and any other kind gives GoodsFiltersArguments from a
 * GoodsFiltersFragment's bundle. Each branch casts target to its own type, so a mismatched kind
 * and target throws ClassCastException inside invoke. Nothing is cached, so every call reads the
 * source again.
 */
package ru.talrolor.config

import lansatec.subscriptions.subscriptions.SubscriptionsArgumentsParcelable
import lansatec.subscriptions.subscriptions.SubscriptionsFragment
import android.os.Parcelable
import com.lansatec.subscriptions.subscriptions.SubscriptionsArguments
import com.torletor.platform.catalog.filters.GoodsFiltersArguments
import com.torletor.platform.catalog.filters.GoodsFiltersFragment
import com.torletor.platform.catalog.filters.parcelable.FilterParcelable
import com.torletor.platform.catalog.filters.parcelable.FiltersArgumentsParcelable
import com.torletor.platform.catalog.filters.parcelable.toDomain
import com.torletor.platform.catalog.parcelable.toDomain
import ru.talrolor.config.model.Toggle

/** Builds a value on demand; [kind] selects which one is built from [target]. */
class ToggleProviderLambda93(private val target: Any, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val value = (target as ToggleProvider).getFeatureValue(1000L, "push_statistic_timeout")
                // Unlike the ExpValues-based toggles, this one gets an empty option list and a
                // fixed true last argument.
                Toggle(
                    "push_statistic_timeout",
                    value,
                    "Значение тайм-аута при отсылке статистики по пушам, значение в миллисекундах",
                    emptyList(),
                    true
                )
            }
            1 -> {
                // requireArguments throws IllegalStateException when the fragment has no bundle. A
                // missing ARGS entry instead yields null, and the arguments are then built with a
                // null URL.
                val parcelable = (target as SubscriptionsFragment).requireArguments()
                    .getParcelable<SubscriptionsArgumentsParcelable>("ARGS")
                SubscriptionsArguments(parcelable?.subscriptionUrl)
            }
            else -> {
                // Unlike the subscriptions branch, a missing ARGUMENTS entry is an error: the
                // elvis throws IllegalArgumentException.
                val parcelable = (target as GoodsFiltersFragment).requireArguments()
                    .getParcelable<Parcelable>("ARGUMENTS")
                    ?: throw IllegalArgumentException("Arguments must be set")
                // The entry is read as a plain Parcelable and cast afterwards, so a parcelable of
                // another type throws ClassCastException here rather than reading as null.
                val filtersArguments = parcelable as FiltersArgumentsParcelable
                // filterIsInstance drops any newFiltersList entries that are not FilterParcelable
                // before mapping. Absent analytics fields stay null instead of being converted.
                GoodsFiltersArguments(
                    filtersArguments.uuid,
                    filtersArguments.categoryId,
                    filtersArguments.newFiltersList.filterIsInstance<FilterParcelable>().map { it.toDomain() },
                    filtersArguments.source,
                    filtersArguments.categoryAnalytics?.toDomain(),
                    filtersArguments.subcategoryAnalytics?.toDomain(),
                    filtersArguments.listingAnalytics?.toDomain(),
                    filtersArguments.bannerId,
                    filtersArguments.query,
                    filtersArguments.excludeBrand,
                    filtersArguments.requestType,
                    filtersArguments.collectionId
                )
            }
        }
}

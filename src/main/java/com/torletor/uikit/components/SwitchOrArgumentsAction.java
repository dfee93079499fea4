/*
 * Holds one of two actions selected by classId. With 0 it flips a BodyEnd.Switch by passing the
 * negated checked value to its onCheck callback. With any other value it rebuilds
 * FiltersOneClickArguments from the FiltersOneClickArgumentsParcelable stored under the ARGUMENTS
 * key of a fragment's arguments, mapping each parcelable sub-object to its domain form. When no
 * such parcelable is stored, it logs an error and returns null.
 */
package com.torletor.uikit.components;

import android.os.Parcelable;

import device.signals.ErrorLogger;

import com.torletor.platform.cart.entity.analytics.AddRemoveSource;
import com.torletor.platform.catalog.filters.parcelable.CategoryShortParcelable;
import com.torletor.platform.catalog.filters.parcelable.FilterParcelable;
import com.torletor.platform.catalog.filters.parcelable.FilterParcelableKt;
import com.torletor.platform.catalog.filtersoneclick.CategoryShort;
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickArguments;
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickFragment;
import com.torletor.platform.catalog.filtersoneclick.parcelable.FiltersOneClickArgumentsParcelable;
import com.torletor.platform.catalog.parcelable.CategoryAnalyticsParcelable;
import com.torletor.platform.catalog.parcelable.CategoryAnalyticsParcelableKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt__IterablesKt;
import kotlin.jvm.functions.Function0;

public final class SwitchOrArgumentsAction implements Function0 {
    public final int classId;
    public final Object target;

    public SwitchOrArgumentsAction(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Object obj = this.target;
        switch (i) {
            case 0:
                BodyEnd.Switch switchEnd = (BodyEnd.Switch) obj;
                // Only the callback sees the new state, and this object's checked field is not
                // changed here; for example, checked true sends false to onCheck.
                switchEnd.onCheck.invoke(Boolean.valueOf(!switchEnd.checked));
                return Unit.INSTANCE;
            default:
                // requireArguments throws IllegalStateException if the fragment has no arguments
                // bundle at all. A bundle without the key gives null and reaches the error path
                // below.
                Parcelable parcelable = ((FiltersOneClickFragment) obj).requireArguments().getParcelable("ARGUMENTS");
                if (parcelable != null) {
                    // The cast throws ClassCastException if something else is stored under the
                    // key.
                    FiltersOneClickArgumentsParcelable filtersOneClickArgumentsParcelable = (FiltersOneClickArgumentsParcelable) parcelable;
                    String goodsPropertyId = filtersOneClickArgumentsParcelable.goodsPropertyId;
                    Integer categoryId = filtersOneClickArgumentsParcelable.categoryId;
                    String filterName = filtersOneClickArgumentsParcelable.filterName;
                    Iterable<FilterParcelable> selectedFilters = filtersOneClickArgumentsParcelable.selectedFilters;
                    // collectionSizeOrDefault presizes the list with the source size when the
                    // source is a Collection, and with 10 otherwise. The mapping keeps order and
                    // duplicates, giving one domain filter per parcelable.
                    ArrayList arrayList = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(selectedFilters, 10));
                    for (FilterParcelable filterParcelable : selectedFilters) {
                        arrayList.add(FilterParcelableKt.toDomain(filterParcelable));
                    }
                    String query = filtersOneClickArgumentsParcelable.query;
                    String requestType = filtersOneClickArgumentsParcelable.requestType;
                    AddRemoveSource sourceForAnalytic = filtersOneClickArgumentsParcelable.source;
                    CategoryAnalyticsParcelable categoryAnalytics = filtersOneClickArgumentsParcelable.categoryAnalytics;
                    CategoryAnalyticsParcelable subcategoryAnalytics = filtersOneClickArgumentsParcelable.subcategoryAnalytics;
                    CategoryAnalyticsParcelable listingAnalytics = filtersOneClickArgumentsParcelable.listingAnalytics;
                    Iterable<CategoryShortParcelable> categories = filtersOneClickArgumentsParcelable.categories;
                    ArrayList<CategoryShort> categoryShorts = new ArrayList<>(CollectionsKt__IterablesKt.collectionSizeOrDefault(categories, 10));
                    for (CategoryShortParcelable category : categories) {
                        category.getClass();
                        // Each category becomes a CategoryShort with the same id and name, in
                        // source order.
                        categoryShorts.add(new CategoryShort(category.categoryId, category.categoryName));
                    }
                    // Arguments are positional, so the order here must match the
                    // FiltersOneClickArguments constructor. Each analytics parcelable is converted
                    // only when present, and null stays null.
                    return new FiltersOneClickArguments(sourceForAnalytic, categoryAnalytics != null ? CategoryAnalyticsParcelableKt.toDomain(categoryAnalytics) : null, subcategoryAnalytics != null ? CategoryAnalyticsParcelableKt.toDomain(subcategoryAnalytics) : null, listingAnalytics != null ? CategoryAnalyticsParcelableKt.toDomain(listingAnalytics) : null, filtersOneClickArgumentsParcelable.bannerId, goodsPropertyId, categoryId, filterName, arrayList, query, requestType, filtersOneClickArgumentsParcelable.screenUuid, filtersOneClickArgumentsParcelable.collectionId, categoryShorts, filtersOneClickArgumentsParcelable.selectedCategoryId);
                }
                // Reached only when the parcelable is missing; callers of invoke must handle the
                // null result.
                ErrorLogger.logError("Arguments must be set");
                return null;
        }
    }
}

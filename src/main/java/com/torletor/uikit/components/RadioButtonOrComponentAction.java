/*
 * Holds one of two actions selected by classId. With 0 it works on a BodyEnd.RadioButton target.
 * Any other value looks up the catalog feature component for a FiltersOneClickFragment and returns
 * its filters-one-click component factory.
 */
package com.torletor.uikit.components;

import android.app.Application;
import android.content.Context;

import com.lansatec.core.feature.ApplicationExtKt;
import com.torletor.platform.catalog.CatalogApi;
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickFragment;

import kotlin.jvm.functions.Function0;

public final class RadioButtonOrComponentAction implements Function0 {
    public final int classId;
    public final Object target;

    public RadioButtonOrComponentAction(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Object obj = this.target;
        switch (i) {
            case 0:
                BodyEnd.RadioButton radioButton = (BodyEnd.RadioButton) obj;
                throw null;
            default:
                // requireContext throws IllegalStateException when the fragment is not attached.
                // The application context is then cast to Application, which the component lookup
                // needs.
                Context applicationContext = ((FiltersOneClickFragment) obj).requireContext().getApplicationContext();
                applicationContext.getClass();
                return ApplicationExtKt.getComponent((Application) applicationContext, CatalogApi.class).getFiltersOneClickComponentFactory();
        }
    }
}

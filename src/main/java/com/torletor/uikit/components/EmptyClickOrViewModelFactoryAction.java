/*
 * Packs three unrelated no-argument actions into one Function0 class, chosen by classId: run a
 * BodyEnd.Empty's click callback, run a wrapped Function0, or build a
 * FiltersOneClickViewModelFactory for a fragment.
 */
package com.torletor.uikit.components;

import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickArguments;
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickComponent;
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickFragment;
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyClickOrViewModelFactoryAction implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 and 1 pick the click actions, and every other value,
     * negative ones included, falls to the factory branch; target must match that branch's type.
     */
    public final int classId;
    public final Object target;

    public EmptyClickOrViewModelFactoryAction(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((BodyEnd.Empty) obj).getOnClick().invoke();
                return Unit.INSTANCE;
            case 1:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            default:
                FiltersOneClickFragment filtersOneClickFragment = (FiltersOneClickFragment) obj;
                // Both fragment delegates are read on each call, so each invoke returns a new
                // factory built from their current values.
                return new FiltersOneClickViewModelFactory((FiltersOneClickComponent.Factory) filtersOneClickFragment.viewModelFactoryDelegate.getValue(), (FiltersOneClickArguments) filtersOneClickFragment.fragmentArgumentsDelegate.getValue());
        }
    }
}

/*
 * Holds one of two actions selected by classId: 0 calls a BodyEnd.Icon's click callback, and any
 * other value calls the sync method on a syncer target; both return Unit.
 */
package com.torletor.uikit.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.talrolor.config.domains.ApiDomainsGrowthBookSyncer;

public final class IconClickOrSyncAction implements Function0 {
    public final int classId;
    public final Object target;

    public IconClickOrSyncAction(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((BodyEnd.Icon) obj).getOnClick().invoke();
                return Unit.INSTANCE;
            // Any classId other than 0 lands here, so target must then be the syncer.
            default:
                ((ApiDomainsGrowthBookSyncer) obj).syncFromGrowthBook();
                return Unit.INSTANCE;
        }
    }
}

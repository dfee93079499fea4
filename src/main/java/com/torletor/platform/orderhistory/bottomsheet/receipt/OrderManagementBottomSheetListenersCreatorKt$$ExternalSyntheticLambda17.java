/*
 * Zero-argument callback whose behaviour is chosen by the int passed to the constructor. With 0,
 * the captured object is a dispatch function, and the call sends a support-pressed analytics
 * effect followed by a support overlay show effect, then returns Unit. Any other value treats the
 * captured object as a LazyListState and returns the indices of its currently visible items as a
 * list.
 */
package com.torletor.platform.orderhistory.bottomsheet.receipt;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import com.torletor.platform.orderhistory.mvi.AnalyticsEffect;
import com.torletor.platform.orderhistory.mvi.OverlayEffect;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda17 implements Function0 {
    /**
     * Chooses the branch in invoke, and the captured object's type must match that branch or the
     * cast throws ClassCastException.
     */
    public final int $r8$classId;
    public final Object f$0;

    public OrderManagementBottomSheetListenersCreatorKt$$ExternalSyntheticLambda17(Object captured, int i) {
        this.$r8$classId = i;
        this.f$0 = captured;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                Function1 dispatch = (Function1) this.f$0;
                dispatch.invoke(AnalyticsEffect.SupportPressed.INSTANCE);
                dispatch.invoke(OverlayEffect.Support.Show.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Indices of the currently visible list items
                LazyListState lazyListState = (LazyListState) this.f$0;
                Iterable<LazyListItemInfo> visibleItemsInfo = lazyListState.getLayoutInfo().getVisibleItemsInfo();
                // The starting capacity is the iterable's size when it is a collection and 10
                // otherwise; this only presizes the list, and its contents come from the loop.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(visibleItemsInfo, 10));
                Iterator<LazyListItemInfo> iterator = visibleItemsInfo.iterator();
                while (iterator.hasNext()) {
                    // Indices are added in the order the layout reports the visible items, so with
                    // no visible items the returned list is empty.
                    arrayList.add(Integer.valueOf(iterator.next().getIndex()));
                }
                return arrayList;
        }
    }
}

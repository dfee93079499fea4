package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** @noinspection DataFlowIssue, ConstantConditions*/
public final class ScrollOrQtyFlow implements Function0 {
    // 0: target is an ActionDetailViewModel that gets the scrolled-to-top effect;
    // anything else: target is a CustomQtyDataSource whose quantity flow is returned
    public final int classId;
    public final Object target;

    /**
     * classId must match the type of target. A mismatch shows up only on invoke, as
     * ClassCastException.
     */
    public ScrollOrQtyFlow(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public Object invoke() {
        Object result;
        switch (classId) {
            case 0 -> {
                ((ActionDetailViewModel) target).effect(ActionDetailEffect.Items.ItemsScrolledToTop.INSTANCE);
                result = Unit.INSTANCE;
            }
            // Every non-zero classId lands here, and the flow itself is returned instead of Unit.
            default -> result = ((CustomQtyDataSource) target).getQtyFlow();
        }

        return result;
    }
}

/*
 * Runs the EmptyEmitter when a Unit arrives and does nothing on null, which fits the Unit-or-null
 * result of NoComboGoodsCheck. Either way it returns Unit.
 */
package com.torletor.platform.combo.combodetails.android.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs the empty emitter whenever a non-null Unit signal arrives.
 */
public final class UnitSignalInvoker implements Function1 {

    public final EmptyEmitter action;

    public UnitSignalInvoker(EmptyEmitter action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object o) {
        Unit signal = (Unit) o;
        if (signal != null) {
            this.action.invoke();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

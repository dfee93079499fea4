/*
 * Serves two callbacks chosen by kind. Kind 0 takes header text and passes it to the
 * HeaderLoadedEmitter held as target only when the text is non-null and not blank. Other kinds
 * take layout coordinates and write their size into the MutableState held as target.
 */
package com.torletor.platform.combo.combodetails.android.content;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Kind 0 forwards a non-blank header text to the header emitter; any other kind stores the laid-out size in the state.
 */
public final class HeaderOrSizeListener implements Function1 {

    public final int kind;
    /**
     * Its type must match the kind: a HeaderLoadedEmitter for 0 and a MutableState otherwise, or
     * invoke fails its cast.
     */
    public final Object target;

    public HeaderOrSizeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                String text = (String) p0;
                if (text != null && !StringsKt.isBlank(text)) {
                    ((HeaderLoadedEmitter) this.target).invoke(text);
                }
                return Unit.INSTANCE;
            }
            default: {
                LayoutCoordinates coordinates = (LayoutCoordinates) p0;
                coordinates.getClass();
                long size = coordinates.getSize_YbymL2g();
                ((MutableState) this.target).setValue(new IntSize(size));
                return Unit.INSTANCE;
            }
        }
    }
}

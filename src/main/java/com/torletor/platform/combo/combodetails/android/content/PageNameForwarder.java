/*
 * Passes a page name to the PageNameLoadedEmitter only when it is non-null, since that emitter
 * rejects null through its getClass call. Empty strings still pass.
 */
package com.torletor.platform.combo.combodetails.android.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a non-null page name to the page name emitter.
 */
public final class PageNameForwarder implements Function1 {

    public final PageNameLoadedEmitter target;

    public PageNameForwarder(PageNameLoadedEmitter target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        String pageName = (String) obj;
        if (pageName != null) {
            this.target.invoke(pageName);
        }
        return Unit.INSTANCE;
    }
}

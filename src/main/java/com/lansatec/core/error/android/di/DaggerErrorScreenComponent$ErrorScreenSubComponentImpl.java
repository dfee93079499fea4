/*
 * Subcomponent made by the error screen sub-component factory; it holds its parent component,
 * through which the parent's error screen dependencies are reachable.
 */
package com.lansatec.core.error.android.di;

public final class DaggerErrorScreenComponent$ErrorScreenSubComponentImpl {
    public final DaggerErrorScreenComponent$ErrorScreenComponentImpl errorScreenComponentImpl;

    public DaggerErrorScreenComponent$ErrorScreenSubComponentImpl(DaggerErrorScreenComponent$ErrorScreenComponentImpl errorScreenComponentImpl, ErrorScreenModule.ErrorScreenInteractorModule errorScreenInteractorModule) {
        this.errorScreenComponentImpl = errorScreenComponentImpl;
    }
}

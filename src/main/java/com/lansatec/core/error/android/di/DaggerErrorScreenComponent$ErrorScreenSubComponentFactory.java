/*
 * Creates error screen subcomponents tied to one parent component; every create call builds a new
 * subcomponent with its own fresh ErrorScreenInteractorModule, so no module state carries over
 * between subcomponents.
 */
package com.lansatec.core.error.android.di;

public final class DaggerErrorScreenComponent$ErrorScreenSubComponentFactory implements ErrorScreenViewModelComponent.Factory {
    public final DaggerErrorScreenComponent$ErrorScreenComponentImpl errorScreenComponentImpl;

    @Override
    public final DaggerErrorScreenComponent$ErrorScreenSubComponentImpl create() {
        return new DaggerErrorScreenComponent$ErrorScreenSubComponentImpl(errorScreenComponentImpl, new ErrorScreenModule.ErrorScreenInteractorModule());
    }

    public DaggerErrorScreenComponent$ErrorScreenSubComponentFactory(DaggerErrorScreenComponent$ErrorScreenComponentImpl errorScreenComponentImpl) {
        this.errorScreenComponentImpl = errorScreenComponentImpl;
    }
}

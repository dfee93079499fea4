/*
 * Builds action-preview subcomponents from call arguments and binds each one to the parent
 * component held since construction. Every create call makes a fresh interactor module and a fresh
 * subcomponent, so two calls share nothing except that parent.
 */
package com.torletor.platform.actionpreview.di;

import com.torletor.platform.actionpreview.ActionPreviewArguments;
import com.torletor.platform.actionpreview.ActionPreviewComponent;

public final class DaggerActionPreviewComponent$ActionPreviewSubComponentFactory implements ActionPreviewComponent.Factory {
    public final DaggerActionPreviewComponent$ActionPreviewComponentImpl actionPreviewComponentImpl;

    public DaggerActionPreviewComponent$ActionPreviewSubComponentFactory(DaggerActionPreviewComponent$ActionPreviewComponentImpl actionPreviewComponentImpl) {
        this.actionPreviewComponentImpl = actionPreviewComponentImpl;
    }

    @Override
    public final DaggerActionPreviewComponent$ActionPreviewSubComponentImpl create(ActionPreviewArguments actionPreviewArguments) {
        // Throws NullPointerException on null arguments before any subcomponent or module is
        // built.
        actionPreviewArguments.getClass();
        return new DaggerActionPreviewComponent$ActionPreviewSubComponentImpl(this.actionPreviewComponentImpl, new com.torletor.platform.actionpreview.di.actionpreview.ActionPreviewModule.ActionPreviewInteractorModule(), actionPreviewArguments);
    }
}

/*
 * Holds the dependencies object for action preview and hands out factories that build its
 * subcomponents. Each factory is tied back to this same component instance.
 */
package com.torletor.platform.actionpreview.di;

import com.torletor.platform.actionpreview.ActionPreviewApi;

public final class DaggerActionPreviewComponent$ActionPreviewComponentImpl implements ActionPreviewApi {

    /**
     * Self reference, so every factory created below receives this exact component instance as its
     * parent.
     */
    public final DaggerActionPreviewComponent$ActionPreviewComponentImpl actionPreviewComponentImpl = this;

    public final ActionPreviewDependencies actionPreviewDependencies;

    public DaggerActionPreviewComponent$ActionPreviewComponentImpl(com.torletor.platform.actionpreview.di.actionpreview.ActionPreviewModule module, ActionPreviewDependencies actionPreviewDependencies) {
        this.actionPreviewDependencies = actionPreviewDependencies;
    }

    @Override
    public final DaggerActionPreviewComponent$ActionPreviewSubComponentFactory getActionPreviewComponentFactory() {
        // Each call returns a new factory; none is cached on this instance.
        return new DaggerActionPreviewComponent$ActionPreviewSubComponentFactory(this.actionPreviewComponentImpl);
    }
}

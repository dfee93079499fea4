/*
 * Carries one action-preview scope: the parent component that shared dependencies come from, and
 * the arguments this scope was created with.
 */
package com.torletor.platform.actionpreview.di;

import com.torletor.platform.actionpreview.ActionPreviewArguments;

public final class DaggerActionPreviewComponent$ActionPreviewSubComponentImpl {

    public final DaggerActionPreviewComponent$ActionPreviewComponentImpl actionPreviewComponentImpl;

    public final ActionPreviewArguments args;

    /**
     * Both kept references are final, so a subcomponent stays bound to one parent and one set of
     * arguments for its whole life.
     */
    public DaggerActionPreviewComponent$ActionPreviewSubComponentImpl(DaggerActionPreviewComponent$ActionPreviewComponentImpl actionPreviewComponentImpl, com.torletor.platform.actionpreview.di.actionpreview.ActionPreviewModule.ActionPreviewInteractorModule actionPreviewInteractorModule, ActionPreviewArguments actionPreviewArguments) {
        this.actionPreviewComponentImpl = actionPreviewComponentImpl;
        this.args = actionPreviewArguments;
    }
}

/*
 * Supplies the action preview API by delegating each get to the API factory and casting its result
 * to ActionPreviewApi; it creates and caches no instance of its own.
 */
package com.torletor.platform.actionpreview.di;

import com.torletor.platform.actionpreview.ActionPreviewApi;

import dagger.internal.Factory;

public final class ActionPreviewModule_ProvidesIntoMapFactory implements Factory {

    public final ActionPreviewModule_ProvidesActionPreviewApiFactory apiProvider;

    public ActionPreviewModule_ProvidesIntoMapFactory(ActionPreviewModule module, ActionPreviewModule_ProvidesActionPreviewApiFactory apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        return (ActionPreviewApi) apiProvider.get();
    }
}

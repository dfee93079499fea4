package com.torletor.platform.cms.constructor.singlewidget.di;

import com.torletor.platform.cms.constructor.singlewidget.DefaultCmsSingleWidgetLifecycleController;

import dagger.internal.Factory;

public final class CmsSingleWidgetModule_ProvideLifecycleControllerFactory implements Factory {

    @Override
    public final Object get() {
        return new DefaultCmsSingleWidgetLifecycleController();
    }

    public static final class InstanceHolder {
        public static final CmsSingleWidgetModule_ProvideLifecycleControllerFactory INSTANCE = new CmsSingleWidgetModule_ProvideLifecycleControllerFactory();
    }
}

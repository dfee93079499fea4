package com.torletor.platform.profile.di.nps

import dagger.Module

/**
 * Holds the binding that exposes NpsInteractor under its FeatureInteractor type.
 */
@Module
internal class NpsModule {

    /**
     * Module that provides FeatureInteractor.
     */
    @Module
    interface NpsQuizInteractorModule
}

/*
 * Empty Dagger module with an empty nested module; binds nothing itself.
 */
package com.torletor.platform.storeautodetection.di

import dagger.Module

@Module
internal class OverlayModule {

    @Module
    class OverlayInteractorModule
}

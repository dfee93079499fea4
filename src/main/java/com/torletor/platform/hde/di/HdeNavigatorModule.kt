/*
 * Declares a Dagger module that contributes no bindings at all.
 */
package com.torletor.platform.hde.di

import dagger.Module

@Module
class HdeNavigatorModule

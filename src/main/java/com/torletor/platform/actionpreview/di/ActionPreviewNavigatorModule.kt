/*
 * Empty Dagger module; installing it adds no bindings.
 */
package com.torletor.platform.actionpreview.di

import dagger.Module

@Module
class ActionPreviewNavigatorModule

/*
 * Declares an empty Dagger module that contributes no bindings of its own.
 */
package ru.talrolor.ui.actionpreview.di

import dagger.Module

@Module
class ActionPreviewRepositoryModule

/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package ru.talrolor.shortcuts.di

import dagger.Module

@Module
class ShortcutsModule

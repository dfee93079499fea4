/*
 * Empty Dagger module for children navigation; it declares no bindings.
 */
package ru.talrolor.ui.children.di

import dagger.Module

@Module
class ChildrenAndroidNavigationModule

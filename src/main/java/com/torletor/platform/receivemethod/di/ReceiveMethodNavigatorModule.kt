/*
 * Declares an empty Dagger module with no provider methods or bindings.
 */
package com.torletor.platform.receivemethod.di

import dagger.Module

@Module
class ReceiveMethodNavigatorModule

/*
 * Declares an empty Dagger module; installing it adds no bindings.
 */
package com.torletor.platform.receivemethod.di

import dagger.Module

@Module
class ReceiveMethodModule

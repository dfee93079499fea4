/*
 * Dagger module for the update repository that declares no provider methods.
 */
package com.torletor.platform.inappupdate.di.repository

import dagger.Module

@Module
internal class InAppUpdateRepositoryModule {}

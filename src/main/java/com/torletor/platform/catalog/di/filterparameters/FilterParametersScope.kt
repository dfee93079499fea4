package com.torletor.platform.catalog.di.filterparameters

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FilterParametersScope

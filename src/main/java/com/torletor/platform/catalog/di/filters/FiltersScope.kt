package com.torletor.platform.catalog.di.filters

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FiltersScope

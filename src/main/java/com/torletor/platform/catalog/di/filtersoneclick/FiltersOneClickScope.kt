package com.torletor.platform.catalog.di.filtersoneclick

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FiltersOneClickScope

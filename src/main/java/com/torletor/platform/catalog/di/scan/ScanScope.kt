package com.torletor.platform.catalog.di.scan

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ScanScope

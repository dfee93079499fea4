package com.lansatec.feature.api

/**
 * What a feature needs from the application to build its [Component].
 */
interface Dependencies

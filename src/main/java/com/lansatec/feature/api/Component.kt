package com.lansatec.feature.api

/**
 * Public entry point of a feature, looked up by its class through [ComponentProvider].
 */
interface Component

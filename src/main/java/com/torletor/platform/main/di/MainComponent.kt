/*
 * Abstract component type for the main module, exposing MainApi to callers.
 */
package com.torletor.platform.main.di

import com.torletor.platform.main.MainApi

abstract class MainComponent : MainApi

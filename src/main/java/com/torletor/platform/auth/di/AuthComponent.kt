/*
 * Abstract component type that must fulfil AuthApi for consumers of the feature.
 */
package com.torletor.platform.auth.di

import com.torletor.platform.auth.AuthApi

abstract class AuthComponent : AuthApi

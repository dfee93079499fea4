/*
 * Declares the internal abstract component type that exposes ProfileApi.
 */
package com.torletor.platform.profile.di

import com.torletor.platform.profile.ProfileApi

internal abstract class ProfileComponent : ProfileApi

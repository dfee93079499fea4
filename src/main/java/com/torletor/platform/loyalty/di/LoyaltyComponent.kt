/*
 * Public abstract component type whose internal constructor limits subclassing to this module.
 */
package com.torletor.platform.loyalty.di

import com.torletor.platform.loyalty.LoyaltyApi

public abstract class LoyaltyComponent internal constructor() : LoyaltyApi

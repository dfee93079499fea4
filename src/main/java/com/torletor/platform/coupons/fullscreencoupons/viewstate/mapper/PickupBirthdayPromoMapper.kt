/*
 * Declares a mapper class that keeps a Context and has no members.
 */
package com.torletor.platform.coupons.fullscreencoupons.viewstate.mapper

import android.content.Context

class PickupBirthdayPromoMapper(private val context: Context)

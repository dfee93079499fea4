/*
 * Binds AdultMiddleware.Adapter to ActionDetailEffect and passes on the given function that turns
 * an adult flag into an effect.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect

internal class AdultMiddlewareAdapter(
    onAdultChanged: (Boolean) -> ActionDetailEffect,
) : AdultMiddleware.Adapter<ActionDetailEffect>(onAdultChanged)

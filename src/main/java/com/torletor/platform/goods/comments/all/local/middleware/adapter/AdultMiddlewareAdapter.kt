/*
 * Hands the given function to the adult middleware adapter as its adultChanged mapping from a
 * Boolean to a local comments effect.
 */
package com.torletor.platform.goods.comments.all.local.middleware.adapter

import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect

internal class AdultMiddlewareAdapter(
    function: (Boolean) -> CommentsAllLocalEffect,
) : AdultMiddleware.Adapter<CommentsAllLocalEffect>(
    adultChanged = function
)

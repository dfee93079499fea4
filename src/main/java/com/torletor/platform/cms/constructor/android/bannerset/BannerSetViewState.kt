/*
 * Wraps a whole banner set as an immutable list of rows.
 */
package com.torletor.platform.cms.constructor.android.bannerset

import kotlinx.collections.immutable.ImmutableList

data class BannerSetViewState(
    val rows: ImmutableList<BannerSetRowViewState>,
)

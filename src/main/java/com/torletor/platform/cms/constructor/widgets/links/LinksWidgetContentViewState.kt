/*
 * Content-phase UI state: the widget's link items as an immutable list.
 */
package com.torletor.platform.cms.constructor.widgets.links

import kotlinx.collections.immutable.ImmutableList

data class LinksWidgetContentViewState(val links: ImmutableList<LinkItemViewState>)

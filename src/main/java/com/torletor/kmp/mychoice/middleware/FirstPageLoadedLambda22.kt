/*
 * Wraps loaded search items into a FirstPage.Loaded store effect.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.catalog.domain.listing.SearchItems
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal val firstPageLoaded = { items: SearchItems -> MyChoiceStoreEffect.FirstPage.Loaded(items) }

/*
 * Wraps loaded search items into a NextPage.Loaded store effect.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.catalog.domain.listing.SearchItems
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal val nextPageLoaded = { items: SearchItems -> MyChoiceStoreEffect.NextPage.Loaded(items) }

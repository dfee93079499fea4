package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.goods.Category

/**
 * Maps any category to null, whatever its value.
 */
internal val noCategory = { _: Category -> null }

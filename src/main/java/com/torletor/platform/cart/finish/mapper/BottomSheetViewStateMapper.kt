package com.torletor.platform.cart.finish.mapper

import java.math.BigDecimal

/**
 * compareTo ignores scale, so 0.00 counts as zero, which equals would not.
 */
private fun BigDecimal.takeIfNotZero(): BigDecimal? =
    if (compareTo(BigDecimal.ZERO) != 0) this else null

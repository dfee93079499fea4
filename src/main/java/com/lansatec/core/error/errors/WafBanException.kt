/*
 * IOException with no message, cause or extra data.
 */
package com.lansatec.core.error.errors

import java.io.IOException

class WafBanException : IOException()

/*
 * Event value holding an index and a URI, as an h1 subtype.
 */
package spay.payment

import userx.h1

internal data class OpenAgreementConditionsClickedEvent(val index: Int, val uri: String) : h1()

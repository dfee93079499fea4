/*
 * Image request setup that leaves the builder unchanged, for callers that need a builder lambda
 * but add no options.
 */
package spay.payment

import coil.request.ImageRequest

data object NoOpImageRequestAction : (ImageRequest.Builder) -> Unit {

    override operator fun invoke(builder: ImageRequest.Builder) = Unit
}

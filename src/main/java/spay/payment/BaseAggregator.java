/*
 * Abstract base marking its subclasses as OpenTelemetry metric Aggregator implementations.
 */
package spay.payment;

import io.opentelemetry.sdk.metrics.internal.aggregator.Aggregator;

public abstract class BaseAggregator implements Aggregator {}

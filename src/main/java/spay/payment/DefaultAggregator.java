/*
 * Stateless aggregator with one shared DEFAULT instance for callers to reuse.
 */
package spay.payment;

public final class DefaultAggregator extends BaseAggregator {
    public static final DefaultAggregator DEFAULT = new DefaultAggregator();
}

/*
 * Mutable static int that starts at 1 and is shared through the class, not through any instance.
 */
package spay.payment;

public final class SequenceHolder {
	public static int sequence = 1;
}

/*
 * Value type that pairs an order amount with a merchant name and compares by both fields.
 */
package spay.payment;

public final class OrderData {
	public final ResourceRef amount;
	public final PlainText merchantName;

	public OrderData(ResourceRef amount, PlainText merchantName) {
		this.amount = amount;
		this.merchantName = merchantName;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof OrderData)) {
			return false;
		}
		OrderData orderData = (OrderData) obj;
		return amount.equals(orderData.amount) && merchantName.equals(orderData.merchantName);
	}

	public final int hashCode() {
		// Uses merchantName.value rather than merchantName.hashCode(); an amount hash of 2 and a
		// value hash of 5 give 2*31+5 = 67.
		return merchantName.value.hashCode() + (amount.hashCode() * 31);
	}

	public final String toString() {
		return "OrderData(amount=" + amount + ", merchantName=" + merchantName + ")";
	}
}

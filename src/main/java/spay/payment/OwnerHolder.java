package spay.payment;

public interface OwnerHolder {
}

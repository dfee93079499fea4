package spay.payment;

public interface BnplTitle {
}

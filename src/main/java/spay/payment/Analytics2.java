package spay.payment;

public interface Analytics2 {
}

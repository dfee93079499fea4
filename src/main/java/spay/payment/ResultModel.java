/*
 * Base type for results that expose their display text as a ResourceRefArgs through getText.
 */
package spay.payment;

public abstract class ResultModel {
    public abstract ResourceRefArgs getText();
}

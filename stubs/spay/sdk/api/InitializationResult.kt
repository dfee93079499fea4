// Stand-in for the SberPay SDK initialization result, which no registry serves.
package spay.sdk.api

interface InitializationResult

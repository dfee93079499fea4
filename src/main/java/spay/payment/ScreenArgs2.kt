/*
 * Holds a BnplService and a ComponentScope together as a BaseMiddleware subtype.
 */
package spay.payment

public class ScreenArgs2(

    public val first: BnplService,
    public val second: ComponentScope

) : BaseMiddleware()

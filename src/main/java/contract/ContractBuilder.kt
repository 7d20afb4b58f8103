package contract

/**
 * Describes a [ContractDescription] for a function or a constructor.
 */
@vo.b_2
@SinceKotlin("1.3")
@ContractMarker
public interface ContractBuilder {

    // effects

    /**
     * Describes a *call-effect* that denotes the fact that a function
     * invokes its functional parameter (or parameters) in place.
     *
     * @param [lambda] denotes a functional parameter of the function
     * @param [kind] default value is [InvocationKind.UNKNOWN]
     */
    @vo.b_2
    public fun <R> callsInPlace(lambda: Function<R>, kind: InvocationKind = InvocationKind.UNKNOWN): Effect

    /**
     * A function returns the normal way (doesn't throw an exception).
     */
    @vo.b_2
    public fun returns(): ReturnsScope

    /**
     * Specifies the return value of the function.
     */
    @vo.b_2
    public fun returnsValue(value: Any?): ReturnsScope

    /**
     * Specifies that the function returns normally value different from **`null`**.
     */
    @vo.b_2
    public fun returnsNotNull(): ImpliesScope

}

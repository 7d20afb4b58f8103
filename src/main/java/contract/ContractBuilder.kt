package contract

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind

/**
 * Describes a [ContractDescription] for a function or a constructor.
 */
@SinceKotlin("1.3")
@ContractMarker
@OptIn(ExperimentalContracts::class)
public interface ContractBuilder {

    // effects

    /**
     * Describes a *call-effect* that denotes the fact that a function
     * invokes its functional parameter (or parameters) in place.
     *
     * @param [lambda] denotes a functional parameter of the function
     * @param [kind] default value is [InvocationKind.UNKNOWN]
     */
    public fun <R> callsInPlace(lambda: Function<R>, kind: InvocationKind = InvocationKind.UNKNOWN): Effect

    /**
     * A function returns the normal way (doesn't throw an exception).
     */
    public fun returns(): ReturnsScope

    /**
     * Specifies the return value of the function.
     */
    public fun returnsValue(value: Any?): ReturnsScope

    /**
     * Specifies that the function returns normally value different from **`null`**.
     */
    public fun returnsNotNull(): ImpliesScope

}

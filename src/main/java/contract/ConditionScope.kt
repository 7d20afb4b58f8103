package contract

/**
 * A scope that can define [implies].
 */
@SinceKotlin("1.3")
@ContractMarker
public interface ConditionScope : ContractDescription {

    /**
     * Constructs a [ConditionalEffect] bound to the condition [value].
     */
    @ContractMarker
    public infix fun implies(value: Boolean): ConditionalEffect
}

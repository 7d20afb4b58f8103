package contract

/**
 * A scope that can define [implies].
 */
@vo.b_2
@SinceKotlin("1.3")
@ContractMarker
public interface ConditionScope : ContractDescription {

    /**
     * Constructs a [ConditionalEffect] bound to the condition [value].
     */
    @vo.b_2
    @ContractMarker
    public infix fun implies(value: Boolean): ConditionalEffect
}

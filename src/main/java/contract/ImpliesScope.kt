package contract

/**
 * Returned by returnsNotNull; it adds nothing beyond implies.
 */
@vo.b_2
@SinceKotlin("1.3")
@ContractMarker
public interface ImpliesScope : ConditionScope

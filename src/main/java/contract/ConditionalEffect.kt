package contract

/**
 * An effect that is bound to a condition, produced by [ConditionScope.implies].
 */
@vo.b_2
@SinceKotlin("1.3")
@ContractMarker
public interface ConditionalEffect : ContractDescription

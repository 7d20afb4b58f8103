package contract

/**
 * An effect that is bound to a condition, produced by [ConditionScope.implies].
 */
@SinceKotlin("1.3")
@ContractMarker
public interface ConditionalEffect : ContractDescription

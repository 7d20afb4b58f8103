/*
 * Marker scope for conditions, inheriting its implies call from ConditionScope.
 */
package contract

@SinceKotlin("1.3")
@ContractMarker
public interface ImpliesScope : ConditionScope

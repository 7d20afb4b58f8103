/*
 * Marker scope for return conditions, inheriting implies from ConditionScope.
 */
package contract

@SinceKotlin("1.3")
@ContractMarker
public interface ReturnsScope : ConditionScope

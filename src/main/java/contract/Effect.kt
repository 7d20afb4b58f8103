package contract

/**
 * A type that describes an effect happening during a function execution.
 */
@SinceKotlin("1.3")
@ContractMarker
public interface Effect : ContractDescription

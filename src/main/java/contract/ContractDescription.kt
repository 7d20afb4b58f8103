package contract

/**
 * A type that describes a contract of a function.
 */
@SinceKotlin("1.3")
@ContractMarker
public interface ContractDescription

package contract

/**
 * A type that describes a contract of a function.
 */
@vo.b_2
@SinceKotlin("1.3")
@ContractMarker
public interface ContractDescription

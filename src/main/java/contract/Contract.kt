package contract

/**
 * Describes a contract of a function.
 * It explicitly describes function behaviour in terms of communication between callers of the function and
 * its implementation.
 *
 * @param builder lambda that describes the function effects on a [ContractBuilder]
 */
@SinceKotlin("1.3")
@ContractMarker
public fun contract(builder: ContractBuilder.() -> Unit) {}

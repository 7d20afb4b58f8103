package contract

/**
 * Marks the declarations of the contracts DSL.
 */
@Retention(AnnotationRetention.BINARY)
@fo.a1_2
@MustBeDocumented
@SinceKotlin("1.3")
public annotation class ContractMarker

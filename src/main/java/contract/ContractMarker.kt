package contract

/**
 * Marks the declarations of the contracts DSL.
 */
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn
@MustBeDocumented
@SinceKotlin("1.3")
public annotation class ContractMarker

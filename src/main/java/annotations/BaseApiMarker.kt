/*
 * Warning-level opt-in marker whose annotation is kept in compiled binaries.
 */
package annotations

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING
)
@SinceKotlin(version = "1.9")
annotation class BaseApiMarker

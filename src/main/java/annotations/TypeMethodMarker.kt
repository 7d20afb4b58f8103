/*
 * Warning-level opt-in marker, kept in binaries, allowed only on classes and functions.
 */
package annotations

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(
    allowedTargets = [AnnotationTarget.CLASS, AnnotationTarget.FUNCTION]
)
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING
)
@SinceKotlin(version = "2.0")
annotation class TypeMethodMarker

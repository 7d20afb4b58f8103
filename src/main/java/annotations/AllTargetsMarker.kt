/*
 * Warning-level opt-in marker, kept in compiled binaries but invisible to reflection, that may be
 * placed on classes, annotation classes, members, accessors, constructors, parameters, local
 * variables and type aliases.
 */
package annotations

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(allowedTargets = [
    AnnotationTarget.CLASS,
    AnnotationTarget.ANNOTATION_CLASS,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.FIELD,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.TYPEALIAS
])
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING
)
@SinceKotlin(version = "1.9")
annotation class AllTargetsMarker

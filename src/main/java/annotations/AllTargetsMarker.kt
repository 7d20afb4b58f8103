package annotations

import fo.a1_2
import fo.e1_2

import go.f_2

/**
 * Declares no parameters, so every use is a bare marker without arguments.
 */
@go.c_2
@go.e_2(go.a_2.BINARY)
@f_2(allowedTargets = [
    go.b_2.CLASS,
    go.b_2.ANNOTATION_CLASS,
    go.b_2.PROPERTY,
    go.b_2.FIELD,
    go.b_2.LOCAL_VARIABLE,
    go.b_2.VALUE_PARAMETER,
    go.b_2.CONSTRUCTOR,
    go.b_2.FUNCTION,
    go.b_2.PROPERTY_GETTER,
    go.b_2.PROPERTY_SETTER,
    go.b_2.TYPEALIAS
])
@a1_2(
    level = a1_2.a_2.WARNING
)
@e1_2(version = "1.9")
annotation class AllTargetsMarker

package app.reflect

import kotlin.reflect.KAnnotatedElement

/**
 * Returns single annotation of specified type associated with element
 * (or null if no annotation exists)
 */

@SinceKotlin("1.1")
inline fun <reified T : Annotation> KAnnotatedElement.findAnnotation():T?{
    // With several annotations of type T, only the first in list order is returned.
    return this.annotations.filterIsInstance<T>().firstOrNull()
}


/**
 * Checks if element is annotated with specified annotation
 */
@SinceKotlin("1.4")
inline fun <reified T : Annotation> KAnnotatedElement.hasAnnotation() :Boolean {
    // Subtypes of T also match, since the check uses is.
    return this.annotations.any { it is T }
}

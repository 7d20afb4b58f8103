package annotations

import fo.a1_2
import fo.e1_2

/**
 * Declares no parameters, so every use is a bare marker.
 */
@go.c_2
@go.e_2(go.a_2.BINARY)
@a1_2(
    level = a1_2.a_2.WARNING
)
@e1_2(version = "2.0")
annotation class BinaryApiMarker

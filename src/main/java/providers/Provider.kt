package providers

import pr.w0_2
import pr.y0_2

/**
 * Supplies a [y0_2] instance.
 */
interface Provider: w0_2, sr.c_2 {

    /**
     * @return a [y0_2] instance, never null.
     */
    fun provide(): y0_2
}

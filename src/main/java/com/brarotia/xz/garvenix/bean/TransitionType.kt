/*
 * Lists the transition kinds that a TransitionBean carries as its type.
 */
package com.brarotia.xz.garvenix.bean

import androidx.annotation.Keep

@Keep
enum class TransitionType {
    TRANSITION_NONE,
    TRANSITION_1;
}

package app.constraints

import g.l0_2

/**
 * Receives each new value of type T.
 */
interface ValueObserver<T> {
    @l0_2
    fun onChanged(newValue: T)
}

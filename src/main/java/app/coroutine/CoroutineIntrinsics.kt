/*
 * Exposes, as static companion members of an open subclass of c_2, the value of
 * a_2.COROUTINE_SUSPENDED and a generic suspend function that takes a block over f_2.
 */
package app.coroutine

import fo.e1_2
import fo.i0_2
import po.f_2
import app.coroutine.a_2
import app.coroutine.c_2

open class CoroutineIntrinsics : c_2() {

    companion object {
        /**
         * Marker value that stands for a suspended coroutine.
         */
        @e1_2(version = "1.3")
        @JvmStatic
        val coroutineSuspended: Any
            get() = a_2.COROUTINE_SUSPENDED

        @e1_2(version = "1.3")
        @vo.f_2
        @JvmStatic
        suspend fun <T> suspendUninterceptedOrReturn(block: (f_2<T>) -> Any?): T {
            // The body throws i0_2 unconditionally, so a direct call never returns a value.
            throw i0_2("Implementation of suspendCoroutineUninterceptedOrReturn is intrinsic")
        }
    }

}

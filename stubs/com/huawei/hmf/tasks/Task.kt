// Stand-in for Huawei HMS Core's com.huawei.hmf.tasks.Task (Huawei's repository only, not on Maven Central):
// a finished result, success or failure, handed to the listeners the app adds.
package com.huawei.hmf.tasks

fun interface OnSuccessListener<T> { fun onSuccess(result: T) }
fun interface OnFailureListener { fun onFailure(e: Exception) }

class Task<T> private constructor(private val value: T?, val exception: Exception?) {
    val isSuccessful get() = exception == null
    @Suppress("UNCHECKED_CAST")
    val result: T get() = value as T

    fun addOnSuccessListener(l: OnSuccessListener<T>) = apply { if (exception == null) l.onSuccess(result) }
    fun addOnFailureListener(l: OnFailureListener) = apply { exception?.let { l.onFailure(it) } }

    companion object {
        fun <T> success(result: T) = Task(result, null)
        fun <T> failure(e: Exception) = Task<T>(null, e)
    }
}

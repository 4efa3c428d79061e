/*
 * A one-method callback for a single value that may be null; Kotlin lambdas convert to it.
 */
package com.dj.xny.common

fun interface IValueCallback<T> {
    fun onValue(value: T?)
}

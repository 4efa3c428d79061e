/*
 * A one-method callback that carries no value; Kotlin lambdas convert to it.
 */
package com.dj.xny.common

fun interface IVoidCallback {
    fun onCallback()
}

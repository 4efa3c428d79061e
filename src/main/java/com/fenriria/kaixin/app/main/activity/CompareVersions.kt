/*
 * Lets callers order version strings numerically instead of as text; sign turns the first nonzero
 * difference into -1 or 1.
 */
package com.fenriria.kaixin.app.main.activity

import kotlin.math.sign

/**
 * Compares dotted versions part by part, a missing part counting as 0: -1, 0 or 1.
 */
fun compareVersions(a: String, b: String): Int {
    val x = a.split(".")
    val y = b.split(".")
    for (i in 0 until maxOf(x.size, y.size)) {
        // Non-numeric parts also count as 0. For example, "1.2" against "1.10" compares 2 with 10
        // and returns -1, and "1.0" equals "1".
        val d = (x.getOrNull(i)?.toIntOrNull() ?: 0).compareTo(y.getOrNull(i)?.toIntOrNull() ?: 0)
        if (d != 0) return d.sign
    }
    return 0
}

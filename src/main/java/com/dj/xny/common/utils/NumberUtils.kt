/*
 * Lenient number parsing and formatting: null or unparsable text becomes zero instead of throwing,
 * so formatNumber(null) gives "0.00".
 */
package com.dj.xny.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

object NumberUtils {
    fun parseDouble(text: String?): Double = text?.toDoubleOrNull() ?: 0.0

    /**
     * Going through BigDecimal accepts text like "12.9" and drops the fraction to give 12, where
     * String.toIntOrNull would reject it.
     */
    fun parseInt(text: String?): Int = text?.toBigDecimalOrNull()?.toInt() ?: 0

    fun toInt(value: Double): Int = value.toInt()

    /**
     * Cuts to the given decimals, never rounding up: "12.349" with 2 gives "12.34".
     */
    fun formatDecimal(text: String?, scale: Int): String =
        (text?.toBigDecimalOrNull() ?: BigDecimal.ZERO).setScale(scale, RoundingMode.DOWN).toPlainString()

    fun formatNumber(text: String?): CharSequence = formatDecimal(text, 2)
}

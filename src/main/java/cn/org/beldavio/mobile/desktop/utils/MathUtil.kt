/*
 * Multiplies a unit price by a quantity, rounds the total to two decimal places, and formats
 * numbers as two-decimal strings. The String overloads parse their input first. If parsing fails,
 * the total falls back to 0.0 and the formatter returns its input unchanged.
 */
package cn.org.beldavio.mobile.desktop.utils

class MathUtil {
    companion object {
        /**
         * 发生数学运算
         * @param price 单价
         * @param quantity 数量
         * @return 总价格
         */
        fun math(price: Double, quantity: Int): Double {
            val value = price * quantity
            return round(value)
        }

        /**
         * 发生数学运算
         * @param price 单价
         * @param quantity 数量
         * @return 总价格
         */
        fun math(price: String, quantity: Int): Double {
            try {
                val value = java.lang.Double.parseDouble(price) * quantity
                return round(value)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return 0.0
        }

        private fun round(value: Double): Double {
            // Scales by 100, rounds to the nearest whole number and scales back. For example,
            // 0.125 * 3 = 0.375 becomes 37.5, rounds to 38, and gives 0.38.
            return Math.round(value * 100).toDouble() / 100
        }

        fun mathPrice(price: Double, quantity: Int): String {
            return m2(math(price, quantity))
        }

        /**
         * @param value 需要格式化的数
         */
        fun m2(value: Double): String {
            // String.format without a locale uses the default locale, so the decimal separator may
            // be a comma on some devices.
            return String.format("%.2f", value)
        }

        /**
         * @param value 需要格式化的数
         */
        fun m2(value: String): String {
            try {
                val value1 = java.lang.Double.parseDouble(value)
                return m2(value1)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return value
        }
    }
}

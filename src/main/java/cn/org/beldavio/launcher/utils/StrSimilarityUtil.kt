/*
 * Scores how alike two strings are from their Levenshtein edit distance, scaled by the longer
 * length.
 */
package cn.org.beldavio.launcher.utils

/*
 * 动态规划算法：
 *
 * dp元素有三个值，左上角的值 + (字符相同为0，否则为1)，正上面的值 + 1，正左面的值 + 1
 * 选择最小的（编辑距离最小）
 *
 * 即：
 * 一、 左上角表示什么都不移动时的编辑距离
 * 二、上方表示上面的字符串进行移动 + 1
 * 三、左方表示左面的字符串进行移动 +1
 *
 */

class StrSimilarityUtil {
    companion object {
        fun similarityDegree(str1: String, str2: String): Float {
            val lenSrA = str1.length
            val lenStrB = str2.length
            // Cell [i][j] holds the distance between the first i chars of str1 and the first j of
            // str2.
            val levenshtein = Array(lenSrA + 1) { IntArray(lenStrB + 1) }
            for (i in 0..lenSrA) {
                levenshtein[i][0] = i
            }

            for (i in 0..lenStrB) {
                levenshtein[0][i] = i
            }

            for (i in 1..lenSrA) {
                for (j in 1..lenStrB) {
                    val similarity = if (str1[i - 1] == str2[j - 1]) 0 else 1
                    levenshtein[i][j] = min(
                        levenshtein[i - 1][j - 1] + similarity,
                        levenshtein[i][j - 1] + 1,
                        levenshtein[i - 1][j] + 1
                    )
                }
            }

            // For "kitten" and "sitting" the distance is 3, so the result is 1 - 3/7 ≈ 0.571;
            // identical strings give 1, and two empty strings give 0/0, which is NaN.
            return 1 - levenshtein[lenSrA][lenStrB].toFloat() / Math.max(str1.length, str2.length)
        }

        /**
         * Returns Int.MAX_VALUE when called with no arguments.
         */
        private fun min(vararg num: Int): Int {
            var minNum = Int.MAX_VALUE
            for (item in num) {
                if (minNum > item) {
                    minNum = item
                }
            }
            return minNum
        }
    }
}

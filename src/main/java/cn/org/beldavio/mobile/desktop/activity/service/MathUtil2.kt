/*
 * Rounds prices to two decimals and formats values as two-decimal text.
 */
package cn.org.beldavio.mobile.desktop.activity.service

class MathUtil2 {

    companion object {
        fun math(price:Double,quantity:Int):Double{
            var sum = price*quantity
            return round(sum)
        }

        fun round(value:Double):Double{
            // Scales to cents, rounds half up, then scales back: 3.14159 gives 314.159, then 314,
            // then 3.14.
            return Math.round(value * 100).toDouble() / 100
        }

        fun m2(value: Double):String{
           return "%.2f".format(value)
        }
        fun m2(value:String):String{
            return try {
                "%.2f".format(value.toDouble())
            }catch (e:Exception){
                e.printStackTrace()
                // Text that does not parse as a number comes back unchanged.
                value
            }

        }
    }

}

/*
 * Returns the result of a named class's public getInstance, or null after any exception is
 * printed.
 */
package cn.org.beldavio.push

class KMain{

     fun reflectAppDelegate(className:String): Any? {
        try {
            val clazz = Class.forName(className)

            println(clazz)

            val method = clazz.getMethod("getInstance")

            println(method)

            // The receiver is the Kotlin object instance, or null, which suits a static
            // getInstance.
            return method.invoke(clazz.kotlin.objectInstance)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}

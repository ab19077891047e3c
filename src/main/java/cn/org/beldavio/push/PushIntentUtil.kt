/*
 * Builds an explicit Intent for a class name in the caller's package and copies map entries into
 * extras, keeping only String, Boolean, Int and Double values.
 */
package cn.org.beldavio.push

import android.content.ComponentName
import android.content.Context
import android.content.Intent

class PushIntentUtil {

    companion object{


        fun makeIntentByClsAndParams(context: Context, cls:String?,params: Map<String, *>?): Intent {

            val intent = Intent()
            // cls must be non-null, or the !! throws before any intent is returned.
            val componentName = ComponentName(context, cls!!)

            intent.component = componentName;
            // Null or empty params give an intent with only its component set.
            if (params !=null && params.isNotEmpty()){

                val iterator = params.keys.iterator()

                while (iterator.hasNext()){

                    val key =iterator.next()

                    try {

                        val v =params.get(key)

                        // Values of any other type, null included, are skipped without notice.
                        if (v is String) {
                            intent.putExtra(key, v as String?)
                        }else if(v is Boolean){

                            intent.putExtra(key, v)

                        }else if(v is Int){
                            intent.putExtra(key, v)

                        }else
                        if (v is Double){
                            intent.putExtra(key, v)

                        }

                    }catch (e:Exception){
                        // A failing entry is printed, and the loop goes on to the next key.
                        e.printStackTrace()
                    }

                }


            }





            return intent
        }
    }
}

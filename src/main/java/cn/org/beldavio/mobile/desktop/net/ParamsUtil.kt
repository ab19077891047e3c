/*
 * Appends organisation and cms identifiers to an already built query string, preferring the
 * logged-in user's values.
 */
package cn.org.beldavio.mobile.desktop.net

import android.text.TextUtils
import cn.org.beldavio.mobile.desktop.LHHelper
import cn.org.beldavio.utils.configUtil

class ParamsUtil {
    companion object{
        fun appendOrgId(params:String):String{
            // Falls back to configUtil.orgId; if both are empty, params returns unchanged, e.g.
            // "a=1" with orgId "X" gives "a=1&orgId=X".
            val orgId=if (LHHelper.getInstance().isLogin()&&!TextUtils.isEmpty(LHHelper.getInstance().getOrgId())) LHHelper.getInstance().getOrgId() else configUtil.orgId
            return if(!TextUtils.isEmpty(orgId)){
                 params+"&orgId=$orgId"
            }else{
                params
            }
        }

        /**
         * Always appends cmsId, using a fixed constant when logged out or empty.
         */
        fun appendCmsId(params: String): String {
            return if(LHHelper.getInstance().isLogin()&&!TextUtils.isEmpty(LHHelper.getInstance().getCmsId())){
                "$params&cmsId=${LHHelper.getInstance().getCmsId()}"
            }else{
               "$params&cmsId=00000000000000000000000000000000"
            }
        }
    }
}

/*
 * Extends the Android click listener and redeclares onClick, which receives the clicked View.
 */
package cn.org.beldavio.common.CommonService;

import android.view.View;

public interface IOnclickInterface  extends View.OnClickListener {
    @Override
    void onClick(View v);
}

/*
 * Holds the int request codes for activity results; each constant has a distinct value so
 * onActivityResult can tell which request returned.
 */
package cn.org.beldavio.message.activity;

/**
 * 请求码统一管理
 */
public class RequestCodeForResult {

    /**
     * 操作请求码
     */
    // 添加群组成员
    public static final int REQUESTCODE_ADD_MEMBERS = 0X000001;
    // 拍照
    public static final int REQUESTCODE_PHOTOGRAPH = 0X000002;
    // 图库
    public static final int REQUESTCODE_ALBUM = 0X000003;
    // 裁剪图片
    public static final int PHOTO_REQUEST_CUT = 0X000005;
    public static final int GET_CONTACT_REQUESTCODE = 0X000006;
}

/*
 * Collects a real-name submission: a name, an ID number and three gallery images (card front, card
 * back, hand-held card). The images are then uploaded one at a time to Qiniu storage, and the
 * returned ids are posted along with the form fields. onClick sets `type` and opens the picker,
 * and onActivityResult stores the resolved file path in pathImage1, pathImage2 or pathImage3. The
 * submit button validates the form, fills fileList_upload and requests an upload token.
 * loadSuccess then starts uploadimg, which walks fileList_upload through imgindex, gathers ids in
 * idlist and ends in continueRegister. imgindex, idlist and fileList_upload are shared across
 * these callbacks and are reset when a batch finishes or fails.
 */
package cn.org.beldavio.mobile.desktop.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.StateMessage;
import cn.org.beldavio.mobile.desktop.bean.UserInfo;
import cn.org.beldavio.mobile.desktop.databinding.DesktopAuthenticationBinding;
import cn.org.beldavio.mobile.desktop.utils.FileCacheUtil;
import cn.org.beldavio.push.imageloader.ImageLoader;
import cn.org.beldavio.utils.MapParms;
import cn.org.beldavio.utils.RegexUtils;
import cn.org.beldavio.utils.Utils;
import cn.org.beldavio.utils.bean.QnResponse;
import cn.org.beldavio.utils.bean.QnToken;
import cn.org.beldavio.utils.http.OKGoHttpRequest;
import cn.org.beldavio.utils.http.RxAndroidOkhttp;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxToast;
import cn.org.beldavio.utils.service.BaseLoadListener;

import com.alibaba.fastjson.JSON;
import com.fingerth.supdialogutils.SYSDiaLogUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

public class AuthenticationActivity extends BaseActivity implements BaseLoadListener<String>{

    private DesktopAuthenticationBinding authenticationBinding;

    ArrayList<String> fileList_front = new ArrayList<>();
    ArrayList<String> fileList_opposite = new ArrayList<>();
    ArrayList<String> fileList_hand = new ArrayList<>();
    /**
     * Paths queued for upload in the order front, back, hand-held; uploadimg reads the entry at
     * imgindex.
     */
    ArrayList<String> fileList_upload = new ArrayList<>();
    private RxAndroidOkhttp mRxAndroidOkhttp = null;
    private Observable<String> mObservable = null;
    /**
     * Ids returned by the storage service, one per uploaded image and in the same order as
     * fileList_upload; continueRegister joins them into certificatePicIds.
     */
    private List<String> idlist = new ArrayList<>();
    private List<String> imglist = new ArrayList<>();

    /**
     * Request code passed by mediaStore for camera capture; the gallery picker uses the literal 1,
     * which is the code onActivityResult switches on.
     */
    public static final int REQUESTCODE_PHOTOGRAPH = 1111;
    public static final int REQUESTCODE_ALBUM = 2222;
    public static final int PHOTO_REQUEST_CUT = 3333;
    public static final int CHOOSE_PEOPLE = 4444;
    /**
     * Slot the next picked image fills: 1 front, 2 back, 3 hand-held. It is set in onClick before
     * the picker opens and read in onActivityResult when the result returns.
     */
    int type;
    
    /**
     * pathImage holds the path just resolved from the picker; pathImage1 to pathImage3 hold one
     * path per slot, where null or empty means the slot is free.
     */
    private String pathImage,pathImage1,pathImage2,pathImage3;
    private Context mcontext;
    /**
     * Position in fileList_upload of the image being uploaded. It is static, so it outlives the
     * activity instance, and every end of a batch sets it back to 0 so the next submit starts at
     * the first image.
     */
    private static int imgindex = 0;
    private UploadManager uploadManager;
    /**
     * Upload token taken from the "getpritetoken" reply and reused for every put in the batch.
     */
    private String token;
    private File mCurrentPhotoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = BaseApplication.getContext();
        init();
    }



    private void init() {
        // The title is set and the back arrow closes the screen.
        authenticationBinding = DataBindingUtil.setContentView(this, R.layout.desktop_authentication);
        authenticationBinding.customTitleBar.setTitle("实名认证");
        authenticationBinding.customTitleBar.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuthenticationActivity.this.finish();
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     */
    public void onClick(View view) {
        int i = view.getId();
        // Tapping a filled image slot does nothing, so the user must delete the image before
        // choosing another one.
        if (i == R.id.iv_front) {
            if (!TextUtils.isEmpty(pathImage1)) {
                return;
            }
            type = 1;
            showSelectorDialog();


        } else if (i == R.id.iv_opposite) {
            if (!TextUtils.isEmpty(pathImage2)) {
                return;
            }
            type = 2;
            showSelectorDialog();

        } else if (i == R.id.iv_hand) {
            if (!TextUtils.isEmpty(pathImage3)) {
                return;
            }
            type = 3;
            showSelectorDialog();

        } else if (i == R.id.iv_delete_front) {
            // Clearing the path frees the slot, hides the delete icon and restores the placeholder
            // image.
            pathImage1 = "";
            authenticationBinding.ivDeleteFront.setVisibility(View.GONE);
            authenticationBinding.ivFront.setImageResource(R.mipmap.icon_id_card_model);
        } else if (i == R.id.iv_delete_opposite) {
            pathImage2 = "";
            authenticationBinding.ivDeleteOpposite.setVisibility(View.GONE);
            authenticationBinding.ivOpposite.setImageResource(R.mipmap.icon_id_card_model);
        } else if (i == R.id.iv_delete_hand) {
            pathImage3 = "";
            authenticationBinding.ivDeleteHand.setVisibility(View.GONE);
            authenticationBinding.ivHand.setImageResource(R.mipmap.icon_id_card_model);
        } else if (i == R.id.btn_go) {
            // Checks run in this order, and the first failure shows a toast and stops the submit,
            // e.g. a valid name with an empty ID number only reports the ID number.
            if ((TextUtils.isEmpty(authenticationBinding.etTrueName.getText().toString()))) {
                RxToast.showToast("请输入真实姓名");
                return;
            }
            if (TextUtils.isEmpty(authenticationBinding.etIdentifyCard.getText().toString())) {
                RxToast.showToast("请输入身份证号");
                return;
            }

            if (!RegexUtils.checkIdCard(authenticationBinding.etIdentifyCard.getText().toString())) {
                RxToast.showToast("身份证格式不正确");
                return;
            }

            if (TextUtils.isEmpty(pathImage1)) {
                RxToast.showToast("请选择身份证正面图片");
                return;
            }
            if (TextUtils.isEmpty(pathImage2)) {
                RxToast.showToast("请选择身份证反面图片");
                return;
            }
            if (TextUtils.isEmpty(pathImage3)) {
                RxToast.showToast("请选择手持身份证图片");
                return;
            }
            // 清掉上一次未完成提交留下的数据
            fileList_upload.clear();
            idlist.clear();
            // Insertion order decides upload order, and therefore the order of ids in
            // certificatePicIds.
            fileList_upload.add(pathImage1);
            fileList_upload.add(pathImage2);
            fileList_upload.add(pathImage3);
            // The non-cancelable dialog stays up until a success or failure branch dismisses it.
            SYSDiaLogUtils.showProgressDialog(this, SYSDiaLogUtils.SYSDiaLogType.IosType,
                    "正在提交...", false, null);
            // The reply comes back through loadSuccess tagged "getpritetoken"; a failure goes to
            // loadFailure.
            OKGoHttpRequest.OKGet(this, "https://api.appserver.example/oss4App/upToken4Private", "", "getpritetoken");
        }
    }

    /**
     * 上传七牛
     */
    private void uploadimg() {
        uploadManager = new UploadManager();
        String key = Utils.getTime() + UserInfo.getInstance().getUserid() + Utils.RandomUtil();//  以时间戳+用户id+随机数生成key
        RxLogTool.d(" img  " + fileList_upload.get(imgindex) + "  key " + key);

        // Uploads the file at imgindex, and the completion handler decides whether to continue,
        // finish or abort.
        uploadManager.put(fileList_upload.get(imgindex), key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key,
                                         ResponseInfo info,
                                         JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {

                            QnResponse Res = JSON.parseObject(res.toString(), QnResponse.class);
                            RxLogTool.d(" Upload comple " + Res.getCode());

                            // A code of "0" records the id and advances. With three paths, indices
                            // 0 and 1 recurse into uploadimg, and index 2 resets imgindex and
                            // submits all three ids.
                            if (Res.getCode().equals("0")) {
                                idlist.add(Res.getData().getId());
                                if (imgindex < fileList_upload.size() - 1) {
                                    imgindex++;
                                    uploadimg();
                                } else {
                                    imgindex = 0;
                                    continueRegister(idlist);
                                }
                            } else {
                                // A business-level failure aborts the batch; the ids collected so
                                // far stay in idlist until the next submit clears it.
                                imgindex = 0;
                                SYSDiaLogUtils.dismissProgress();
                                RxToast.showToast("上传失败");
                            }


                        } else {
                            // A transport-level failure aborts the same way, and the toast
                            // includes the raw response.
                            imgindex = 0;
                            RxLogTool.d(" Upload Fail" + info + "\t" + res);
                            SYSDiaLogUtils.dismissProgress();
                            RxToast.showToast("上次失败,"+res);
                        }
                    }
                }, null);
    }


    @Override
    public void loadStart() {

    }

    @Override
    public void loadComplete() {

    }

    @Override
    public void loadSuccess(String result, String from) {
        RxLogTool.d(" result= " + result);
        // The tag passed with each request selects how its reply is handled.
        switch (from) {

            case "getpritetoken": {
                QnToken data = JSON.parseObject(result, QnToken.class);
                if (data.getCode().equals("0")) {
                    // The token must be stored before uploadimg runs, because uploadimg reads the
                    // field rather than taking it as a parameter.
                    token = data.getData().getToken();
                    uploadimg();
                } else {
                    SYSDiaLogUtils.dismissProgress();
                    RxToast.showToast("上传失败");
                }
                break;
            }

            case "requestcertificate": {
                // The dialog is dismissed before parsing, so it closes whether the server accepts
                // or rejects the submission.
                SYSDiaLogUtils.dismissProgress();
                StateMessage sdata = JSON.parseObject(result, StateMessage.class);
                if (sdata.getCode().equals("0")) {
                    idlist.clear();
                    fileList_upload.clear();
                    RxToast.showToast("提交成功，请等待审核...");
                    // A successful submit marks the user's real-name state as "2" in the shared
                    // UserInfo and closes the screen.
                    UserInfo.getInstance().setReal_namestate("2");
                    finish();

                } else {
                    SYSDiaLogUtils.dismissProgress();
                    fileList_upload.clear();
                    String error_info = sdata.getMsg();
                    // If the server sends an empty message, a generic failure text is shown
                    // instead.
                    RxToast.showToast(TextUtils.isEmpty(error_info) ? "认证失败" : error_info);
                }
                break;
            }

        }

    }

    @Override
    public void loadFailure(String error) {
        // Called for a failure of either the token request or the final submit; clears the
        // collected ids so a retry starts empty.
        SYSDiaLogUtils.dismissProgress();
        idlist.clear();
        RxToast.showToast(error);
    }

    /**
     * 提交认证
     */
    private void continueRegister(List<String> id_list) {

        // Joins the ids with commas and no trailing comma, e.g. ["a","b","c"] gives "a,b,c"; an
        // empty list gives "".
        String imstr = "";
        for (int i = 0; i < id_list.size(); i++) {
            if (i == id_list.size() - 1)
                imstr += id_list.get(i);
            else
                imstr += id_list.get(i) + ",";
        }
        // MapParms is a shared singleton, so it is cleared first to keep fields from other
        // requests out of this body.
        MapParms.getInstance().getMap().clear();
        MapParms.getInstance().put("certificateNumber", authenticationBinding.etIdentifyCard.getText().toString());
        MapParms.getInstance().put("certificatePicIds", imstr);
        MapParms.getInstance().put("certificateType", "1");
        MapParms.getInstance().put("realName", authenticationBinding.etTrueName.getText().toString());
        MapParms.getInstance().put("userId", UserInfo.getInstance().getUserid());
        // The reply comes back through loadSuccess tagged "requestcertificate".
        OKGoHttpRequest.OKPostJson(this, "https://api.appserver.example/userRealInfo4App/create?", MapParms.getInstance().getMap(), "requestcertificate");
    }

    private void showSelectorDialog() {
        // Opens the gallery picker only if both storage permissions are granted. It uses request
        // code 1, the code onActivityResult handles.
        RxPermissions.getInstance(this).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {

                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 1);

                } else {
                    RxToast.showToast("获取权限失败，请手动开启");
                }
            }
        });


    }


    //拍照
    public void mediaStore() {
        // Asks for storage, audio and camera permissions, then creates a .png file in the cache
        // directory. Passing that file's Uri as EXTRA_OUTPUT makes the camera app write the photo
        // there instead of returning it in the Intent.
        RxPermissions.getInstance(mcontext).request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
        ).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    mCurrentPhotoFile = new File(FileCacheUtil.getInstance().getPicCacheDir(),
                            FileCacheUtil.getInstance().generateFileName(".png"));
                    Intent cameraIntent = new Intent();
                    cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(mCurrentPhotoFile));
                    startActivityForResult(cameraIntent, REQUESTCODE_PHOTOGRAPH);

                } else {
                    RxToast.showToast("您没有授权拍照权限，请在设置中打开授权");
                }
            }
        });
    }
    public void openAlbum() {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so existing slots keep their images.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Uri originalUri = data.getData();
                    // The chosen URI is looked up in the content resolver to get its file-system
                    // path; a URI without an authority is skipped.
                    if (!TextUtils.isEmpty(originalUri.getAuthority())) {
                        /**
                         * 查询选择图片
                         */
                        Cursor cursor = getContentResolver().query(
                                originalUri,
                                new String[]{MediaStore.Images.Media.DATA},
                                null,
                                null,
                                null);

                        /**
                         * 返回 没找到选择图片
                         */
                        if (null == cursor) {
                            return;
                        }
                        /**
                         * 光标移动至开头 获取图片路径
                         */
                        int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // The path is null when the cursor has no rows or no DATA column. The
                        // cursor is closed either way before the empty-path check returns.
                        pathImage = cursor.moveToFirst() && dataIndex >= 0 ? cursor.getString(dataIndex) : null;
                        cursor.close();
                        if (TextUtils.isEmpty(pathImage))
                            return;

                        // `type`, set by the tap that opened the picker, decides which slot
                        // receives the path.
                        switch (type) {
                            case 1:

                                if (TextUtils.isEmpty(pathImage)) {
                                    authenticationBinding.ivDeleteFront.setVisibility(View.GONE);
                                    return;
                                }
                                // The path is stored, the delete icon is shown and a centered
                                // preview is loaded into the slot's image view.
                                pathImage1 = pathImage;
                                authenticationBinding.ivDeleteFront.setVisibility(View.VISIBLE);
                                ImageLoader.Companion.getInstance().loadWithCenterInside(this, pathImage1, authenticationBinding.ivFront);


                                break;
                            case 2:

                                if (TextUtils.isEmpty(pathImage)) {
                                    authenticationBinding.ivDeleteOpposite.setVisibility(View.GONE);
                                    return;
                                }
                                pathImage2 = pathImage;
                                authenticationBinding.ivDeleteOpposite.setVisibility(View.VISIBLE);
                                ImageLoader.Companion.getInstance().loadWithCenterInside(this, pathImage2, authenticationBinding.ivOpposite);


                                break;
                            case 3:

                                if (TextUtils.isEmpty(pathImage)) {
                                    authenticationBinding.ivDeleteHand.setVisibility(View.GONE);
                                    return;
                                }
                                pathImage3 = pathImage;
                                authenticationBinding.ivDeleteHand.setVisibility(View.VISIBLE);
                                ImageLoader.Companion.getInstance().loadWithCenterInside(this, pathImage3, authenticationBinding.ivHand);


                                break;

                        }
                    }
                    break;
            }
        }
    }

}

/*
 * Lets the user take a photo with the system camera or pick one from the gallery, saves it as a
 * JPEG at quality 30 in a myImage folder on external storage, and uploads it as a multipart POST.
 * The click handlers start the picker with startActivityForResult. onActivityResult decodes the
 * Bitmap, writes the file to the path kept in fileName, and then calls save(), which reaches that
 * file through getFile() and hands it to upLoadFile. A worker thread posts message 0 with the
 * response body, or 1 on failure, to the handler. On the main thread the handler parses the JSON,
 * stores the returned file URL on Temporary.STUDENT and finishes the activity on success.
 */
package com.xr.xyls.activity.mine.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.xr.xyls.R;
import com.xr.xyls.constant.Gloabs;
import com.xr.xyls.constant.Temporary;
import com.xr.xyls.net.request.UploadImageRequestBean;
import com.xr.xyls.utils.DateUtil;
import com.xr.xyls.view.CustomProgressDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 拍照或从相册选择头像并上传
 */
@ContentView(R.layout.choose_image)
public class ChooseImageActivity extends Activity {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so the two
     * values must stay distinct.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    /**
     * Absolute path of the most recently written JPEG; it is null until onActivityResult sets it,
     * and save() depends on it being set first.
     */
    private String fileName;
    /**
     * Content URI returned by the gallery picker; only the gallery branch assigns it.
     */
    private Uri uri;
    @ViewInject(R.id.take_camera)
    private TextView takeCamera;//拍照
    @ViewInject(R.id.take_photo)
    private TextView takePhoto;//从相册中选择
    @ViewInject(R.id.cancel_camera)
    private Button cancelCamera;//取消

    /**
     * Gates showing and closing the progress dialog; nothing in this class changes it, so every
     * upload shows the dialog.
     */
    private boolean waiteFlag = true;//界面数据加载中
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏,必须在ViewUtils.inject(this)之前调用
        // Binds the annotated views and click handlers and sets the layout from @ContentView;
        // requestWindowFeature must come before this because it fails once content has been set.
        ViewUtils.inject( this);
    }

    @OnClick(R.id.take_photo)
    public void toTakePhone(View v) {
        takePhotoPic();
    }

    @OnClick(R.id.take_camera)
    public void toTakeCamera(View v) {
        takeCamerePic();
    }

    /**
     * 调用系统相机拍照
     */
    public void takeCamerePic() {
        Intent in = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);//调用系统相机
        startActivityForResult(in, PHOTO_REQUEST_TAKEPHOTO);//启动相机拍照，回调返回照片
    }

    /**
     * 调用系统相册选择图片
     */
    public void takePhotoPic() {
        Intent in = new Intent(Intent.ACTION_GET_CONTENT);// 调用系统相册
        in.setType("image/*");// 选择图片
        startActivityForResult(in, PHOTO_REQUEST_GALLERY);// 启动相册选择图片，回调返回所选的图片
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Shared by both branches and filled either by decoding the gallery URI or from the camera
        // extras.
        Bitmap bm = null;
        switch (requestCode) {
            case PHOTO_REQUEST_GALLERY:// 相册
            {
                try {
                    // A cancelled pick returns here without reaching super.onActivityResult.
                    if (resultCode == RESULT_OK) {// 判断是否选择了照片
                        // Nothing is saved or uploaded unless external storage is mounted for
                        // writing; read-only storage also takes the early return.
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {// 判断SD卡是否存在，并且可以读写
                            // The name is the DateUtil timestamp plus .jpg, so two images that get
                            // the same timestamp string are written to the same file.
                            String time = DateUtil.getshortYMDHMS();
                            String fname = time + ".jpg";
                            uri = data.getData();// 所选照片的地址
                            try {
                                // If decoding throws IOException, bm stays null and the compress
                                // call below throws; the outer catch takes that exception, so
                                // nothing is uploaded.
                                bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);// 根据地址从系统相册中拿到Bitmap对象
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            FileOutputStream fos = null;
                            File f = new File(Environment.getExternalStorageDirectory() + "/myImage/");
                            // mkdirs does nothing when the folder already exists, and its result
                            // is not checked, so a real failure only shows as
                            // FileNotFoundException when the file is opened.
                            f.mkdirs();// 创建文件夹
                            // For a timestamp string T this gives <external root>/myImage/T.jpg;
                            // the path is kept in the field because save() only reaches the file
                            // through getFile().
                            fileName = Environment.getExternalStorageDirectory() + "/myImage/" + fname;
                            try {
                                fos = new FileOutputStream(fileName);
                                // Quality 30 of 100 keeps the upload small. save() is called
                                // inside the try, so no upload starts if the file could not be
                                // opened.
                                bm.compress(Bitmap.CompressFormat.JPEG, 30, fos);// 图片压缩，并放入到输出流中
                                save();// 上传图片
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    if (fos != null) {
                                        fos.flush();
                                        fos.close();// 关闭输出流
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case PHOTO_REQUEST_TAKEPHOTO:// 当选择拍照时调用
            {
                // A cancelled capture, or a result with no Intent, returns without reaching
                // super.onActivityResult.
                if (data == null || resultCode != RESULT_OK) {
                    return;
                }
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    String time = DateUtil.getshortYMDHMS();
                    String fname = time + ".jpg";
                    // The capture intent sets no EXTRA_OUTPUT, so the camera app returns only a
                    // small thumbnail Bitmap under the "data" extra, and that thumbnail is what
                    // gets saved and uploaded.
                    bm = (Bitmap) data.getExtras().get("data");// 获得拍摄的Bitmap图片

                    FileOutputStream fos = null;
                    File f = new File(Environment.getExternalStorageDirectory() + "/myImage/");
                    f.mkdirs();// 创建文件夹
                    fileName = Environment.getExternalStorageDirectory() + "/myImage/" + fname;
                    try {
                        fos = new FileOutputStream(fileName);
                        bm.compress(Bitmap.CompressFormat.JPEG, 30, fos);
                        save();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fos != null) {
                                fos.flush();
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    return;
                }
            }
            break;
        }
        // Reached only through the break paths; request codes that match neither case also come
        // straight here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 得到保存的图片文件
     */
    private File getFile() {
        // Wraps the path without checking that the file exists; a null fileName makes the File
        // constructor throw NullPointerException, which the catch in save() takes.
        File f = new File(fileName);
        return f;
    }

    /**
     * The dialog is shown on the calling main thread. The blocking HttpClient POST runs on a new
     * Thread because network calls are not allowed on the main thread.
     */
    private void upLoadFile(final String url, final File file) {
        if (waiteFlag)
            CustomProgressDialog.show(ChooseImageActivity.this, false);
        new Thread() {
            public void run() {
                try {
                    HttpClient client = new DefaultHttpClient();
                    HttpPost post = new HttpPost(url);
                    // Session and client identification headers are read from Temporary and Gloabs
                    // at the moment of the request.
                    post.setHeader("sessionid", Temporary.SESSIONID);
                    post.setHeader("phonetype", Gloabs.PHONE_TYPE);
                    post.setHeader("appversion", Gloabs.APP_VERSION);
                    post.setHeader("usertype",Gloabs.USER_TYPE_STUDENT);
                    // Two parts are sent: "param", the text built by UploadImageRequestBean with
                    // type "1", and "file", the saved JPEG.
                    MultipartEntity entity = new MultipartEntity();
                    UploadImageRequestBean requestBean = new UploadImageRequestBean();
                    requestBean.setType("1");
                    entity.addPart("param", new StringBody(requestBean.getSendMsg()));//上传参数
                    entity.addPart("file", new FileBody(file));//上传文件

                    post.setEntity(entity);
                    HttpResponse response = client.execute(post);
                    // Only status 200 counts as success and passes the body to the main thread as
                    // what 0; any other status sends what 1.
                    if (response.getStatusLine().getStatusCode() == 200) {// 执行成功
                        String result = EntityUtils.toString(response.getEntity());
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = result;
                        ChooseImageActivity.this.handler.sendMessage(msg);
                    } else {
                        ChooseImageActivity.this.handler.sendEmptyMessage(1);// 上传失败
                    }
                    if (waiteFlag)
                        CustomProgressDialog.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    ChooseImageActivity.this.handler.sendEmptyMessage(1);// 上传失败
                }
            }
        }.start();
    }

    /**
     * 获取图片文件并上传
     */
    public void save() {
        // The upload goes to the same Temporary.SCHOOL_URL endpoint used for other requests.
        String url = Temporary.SCHOOL_URL;
        try {
            File file = getFile();
            upLoadFile(url, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the main thread, so it binds to the main Looper and handleMessage can safely show
     * toasts and call finish.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    String result = (String) msg.obj;
                    try {
                        // A body that is not JSON, or that lacks recode or result, throws into the
                        // catch and only prints a stack trace; the dialog is still closed
                        // afterwards.
                        JSONObject json = new JSONObject(result);
                        String recode = json.getString("recode");
                        String remsg = json.getString("result");
                        if (recode.equals("000000")) {
                            Toast.makeText(ChooseImageActivity.this,"上传头像成功", Toast.LENGTH_SHORT).show();
                            // On success, result must be an object whose fileurl becomes the
                            // student's photo URL, which UseActivity shows again when it resumes.
                            json = json.getJSONObject("result");
                            Temporary.STUDENT.setPhoto(json.getString("fileurl"));
                            finish();
                        } else {
                            Toast.makeText(ChooseImageActivity.this,"上传头像失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (waiteFlag)
                        CustomProgressDialog.close();
                }
                break;
                // what 1 covers both a non-200 status and any exception in the upload thread.
                case 1: {// 网络错误或服务器未正常应答
                    Toast.makeText(ChooseImageActivity.this,"上传头像失败", Toast.LENGTH_SHORT).show();
                    if (waiteFlag)
                        CustomProgressDialog.close();
                }
                break;

                default:
                    break;
            }
        }
    };



    @OnClick(R.id.cancel_camera)
    public void back(View v){
        finish();
        // Called right after finish so this slide-down animation applies to the activity as it
        // closes.
        overridePendingTransition(R.anim.push_bottom_in,
                R.anim.push_bottom_out);
    }

}

/*
 * Screen that shows a fixed image and lets the user save it to the device gallery. setupContent
 * inflates the layout, binds the views with ButterKnife and sets the title texts. The right title
 * button requests storage permissions, and the permission callback runs saveImage. saveImage
 * writes the bundled drawable as a JPEG under the app's external files directory, registers the
 * file with the media store and asks the media scanner to index it.
 */
package com.valrovex.yipei.ui.activits;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.tools.PermissionUtils;
import com.valrovex.yipei.tools.xx_tool.ViewChangeListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class TransferActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    /**
     * Starts this screen with an explicit intent from any Context, with no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, TransferActivity.class));
    }

    /**
     * Must run after ButterKnife.bind, because both TextViews are null until then.
     */
    private void setTitleTexts() {
        tvTitleCenter.setText("对公转账");
        tvTitleRight.setText("保存相册");
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                PermissionUtils.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        new ViewChangeListener() {
                            @Override
                            public void onViewChange(int index, Object... objects) {
                                //  权限回调后保存图片
                                saveImage();
                            }
                        });
                break;
        }
    }

    @Override
    protected void setupContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_transfer);
        // bind must follow setContentView so the annotated ids exist in the inflated layout, and
        // setTitleTexts must follow bind.
        ButterKnife.bind(this);
        setTitleTexts();
    }

    /**
     * 保存到相册
     **/
    public void saveImage() {
        //  首先保存图片
        String savePath = getExternalFilesDir(null) + File.separator + "DCIM" + File.separator + getString(R.string.app_name) + File.separator;
        // The current time in milliseconds names the file, so repeated saves create separate files
        // instead of overwriting one another.
        savePath += System.currentTimeMillis() + ".jpg";
        File file = new File(savePath);
        // On the first save this creates the DCIM/<app_name> folder and any missing parents,
        // because FileOutputStream does not create directories.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            Bitmap bitmap = BitmapFactory.decodeResource(TransferActivity.this.getResources(), R.drawable.icon_img_transfer);
            // JPEG at quality 100, the top of the 0–100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(TransferActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            // Returning here keeps a failed write away from the gallery step below.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(TransferActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        //  把图片插入到系统图库
        try {
            // insertImage adds the saved file to the system image store with the given title and
            // an empty description.
            MediaStore.Images.Media.insertImage(TransferActivity.this.getContentResolver(),
                    file.getAbsolutePath(), "示例商城", "");
            //  通知图库更新
            Uri uri = Uri.fromFile(file);
            // The scan broadcast asks the media scanner to index the file at its own path as well.
            TransferActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Toast.makeText(TransferActivity.this, "保存成功", Toast.LENGTH_SHORT).show();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A failure here is only logged, so the user sees neither the success toast nor the
            // failure toast.
            Log.e("推送地址", e.toString() + "");
        }
    }
}

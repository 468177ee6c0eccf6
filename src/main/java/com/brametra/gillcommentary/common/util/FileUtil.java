package com.brametra.gillcommentary.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brametra.gillcommentary.common.controller.CustomApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The picture that is shared: a view drawn into a JPEG file in the app's external files folder,
 * where the app that receives it can read it.
 */
public class FileUtil {
    private static final String FILE_NAME = "share.jpg";

    private static FileUtil mInstance;

    public static FileUtil getmInstance() {
        if (mInstance == null) {
            mInstance = new FileUtil();
        }
        return mInstance;
    }

    public void writeBitmapToFile(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try {
            FileOutputStream out = new FileOutputStream(getFile());
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Unable to write " + getFile(), e);
        } finally {
            bitmap.recycle();
        }
    }

    public File getFile() {
        return new File(CustomApplication.getContext().getExternalFilesDir(null), FILE_NAME);
    }
}

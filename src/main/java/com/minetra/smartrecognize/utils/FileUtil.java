/*
 * Maps a name to a .jpg file in the app's private files directory, e.g. "abc" gives
 * filesDir/abc.jpg; no file is created here.
 */
package com.minetra.smartrecognize.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * 识别图片的本地存储文件，以 name 命名，放在应用的 files 目录下
     */
    public static File getSaveFile(Context context, String name) {
        return new File(context.getFilesDir(), name + ".jpg");
    }
}

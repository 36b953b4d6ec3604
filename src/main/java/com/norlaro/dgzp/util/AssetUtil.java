/*
 * Reads a file from the app's assets into a String, decoding it as UTF-8.
 */
package com.norlaro.dgzp.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class AssetUtil {

    /**
     * 按文件名读取assets文件夹下的文件，返回读到的内容
     * @param mContext  上下文
     * @param assetsFileName 文件名
     * @return 返回读到的String字符串，读取失败时返回null
     *
     */
    public static String readAsset(Context mContext,String assetsFileName) {
        InputStream is = null;
        try {
            AssetManager assetManager = mContext.getResources().getAssets();
            is = assetManager.open(assetsFileName);
            // An IOException from opening or reading the file yields null instead of being thrown.
            return readStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 从流中读取全部内容
    public static String readStream(InputStream in) throws IOException {
        // Copies the text in 2048-char chunks: a 5000-char file is read as 2048, 2048 and 904
        // characters before read returns -1.
        Writer writer = new StringWriter();

        char[] buffer = new char[2048];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(in, "utf-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            // The caller's stream is always closed here, even on failure, so callers must not
            // reuse it afterwards.
            in.close();
        }
        return writer.toString();
    }
}

/*
 * Stand-in for the OCR SDK's camera screen (the camera is a device, not rebuilt here). The user
 * chooses an image (ACTION_GET_CONTENT), for the camera as for "PICK_IMAGE"; it is copied to the
 * "outputFilePath" extra and the screen returns RESULT_OK with "filepath". Cancelled, or when the
 * copy fails: RESULT_CANCELED.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    private static final int REQUEST_CODE_PICK_IMAGE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String outputFilePath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        setResult(RESULT_CANCELED);
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(outputFilePath)) {
                in.transferTo(out);
                Intent result = new Intent();
                result.putExtra("filepath", outputFilePath);
                setResult(RESULT_OK, result);
            } catch (IOException e) {
                Log.e("CameraActivity", "image not copied", e);
            }
        }
        finish();
    }
}

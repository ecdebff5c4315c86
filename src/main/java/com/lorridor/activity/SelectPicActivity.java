/*
 * Picks one image through the system chooser and copies the chosen content into the app's cache
 * folder, returning that copy's absolute path under photo_path with RESULT_OK, or RESULT_CANCELED
 * on cancel, failure or when no picker app exists.
 */
package com.lorridor.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picture picker: asks the system for an image, copies the chosen content into the cache folder
 * and returns that file's path under "photo_path" with RESULT_OK; RESULT_CANCELED otherwise.
 */
public class SelectPicActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the picker is already open; returning avoids a second picker, and its
        // result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            // No app handles ACTION_GET_CONTENT for images, so the caller gets a cancel at once.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel is the default, so every path that does not reach the success line ends as
        // canceled.
        setResult(RESULT_CANCELED);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The current time in milliseconds makes each copy's name distinct, so a second pick
            // does not overwrite the first.
            File file = new File(getCacheDir(), "select_pic_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies 8192 bytes at a time until read returns -1.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                setResult(RESULT_OK, new Intent().putExtra("photo_path", file.getAbsolutePath()));
            } catch (Exception e) {
                // The partly written copy is removed and the result stays canceled; a null stream
                // from the resolver also ends here, since reading it throws.
                file.delete();
            }
        }
        finish();
    }
}

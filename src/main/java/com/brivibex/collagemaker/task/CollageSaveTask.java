/*
 * Saves a collage bitmap as a JPEG in a folder on external storage, then opens the share screen on
 * the newest JPEG in that folder. AsyncTask sets the order: onPreExecute shows a blocking progress
 * dialog, doInBackground writes the file through saveImage, and onPostExecute hands off to
 * afterSave. afterSave dismisses the dialog, uses the saved flag to choose between the share
 * screen and an error toast, and recycles the bitmap. The saved flag is written on the worker
 * thread and read on the UI thread after the task finishes.
 */
package com.brivibex.collagemaker.task;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brivibex.collagemaker.R;
import com.brivibex.collagemaker.util.BitmapUtils;
import com.brivibex.collagemaker.view.activities.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class CollageSaveTask extends AsyncTask<Void, Void, Void> {


    private AppCompatActivity activity;

    private String saveDir;

    private Bitmap bitmap;
    private ProgressDialog mProgressDialog;
    private String latestPath;
    private boolean saved;

    public CollageSaveTask(AppCompatActivity activity,
                           Bitmap bitmap) {

        this.activity = activity;

        // The folder path is built once from the external storage root and the image_path string,
        // and openShareActivity rebuilds the same path.
        saveDir = Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.image_path);

        this.bitmap = bitmap;
    }

    @Override
    protected void onPreExecute() {
        mProgressDialog = new ProgressDialog(activity);
        // The dialog cannot be cancelled, so it stays up while the file is written until afterSave
        // dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(activity.getString(R.string.saving));
        mProgressDialog.show();
    }

    protected Void saveImage(Void... params) {

        // A recycled bitmap skips the save, and onPostExecute then shows an error instead of the
        // share screen.
        if (!bitmap.isRecycled()) {

            // The field is replaced by whatever prepareForSave returns, so afterSave later
            // recycles that bitmap.
            bitmap = BitmapUtils.prepareForSave(bitmap);

            File dir = new File(saveDir);
            dir.mkdirs();
            File file = new File(dir, newFileName());
            // The name has one-second resolution, so a second save within the same second reuses
            // the name and replaces the earlier file.
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {

                // The image is written as JPEG at quality 90, and saved becomes true only when
                // compress reports success.
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } catch (Exception ex) {
                // A write error is logged, and onPostExecute shows an error instead of the share
                // screen.
                ex.printStackTrace();
            }
            // Asks the media scanner to index the path so other apps can find the image. The
            // completion callback does nothing.
            MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });


        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {

        return saveImage(params);
    }

    protected void afterSave(Void v) {
        mProgressDialog.dismiss();
        if (saved) {
            openShareActivity();
        } else {
            Toast.makeText(activity, activity.getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
        }

        // The bitmap held here is recycled whether or not the save worked.
        if (bitmap != null) {

            bitmap.recycle();
            bitmap = null;

        }

    }

    private void openShareActivity() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.image_path));
        if (dir.exists()) {
            File[] files = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Names are compared in lower case, so files ending in .JPG are listed too.
                    return name.toLowerCase().endsWith(".jpg");
                }
            });

            // Newest file first. A failed listing or an empty folder leaves latestPath as it was.
            if (files != null && files.length > 0) {
                Arrays.sort(files, new Comparator<File>() {
                    public int compare(File o1, File o2) {

                        return compareByModified(o1, o2);
                    }

                    public int compareByModified(File fileA, File fileB) {

                        // Sorts by modification time, newest first. With A at 100 and B at 200,
                        // compare(A, B) is positive, so B comes first.
                        return Long.valueOf(fileB.lastModified()).compareTo(fileA.lastModified());
                    }
                });

                latestPath = files[0].getAbsolutePath();
            }
        }
        Intent intent = new Intent(activity, ShareActivity.class);

        // ShareActivity gets the newest JPEG's path under k_path, or null when no JPEG was found.
        intent.putExtra("k_path", latestPath);

        activity.startActivity(intent);
    }

    @Override
    protected void onPostExecute(Void result) {

        afterSave(result);
    }

    @SuppressLint("SimpleDateFormat")
    private static String newFileName() {
        // The name is fourteen digits in the default time zone (year, month, day, 24-hour hour,
        // minute, second) followed by .jpg.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String filename = sdf.format(new Date());
        filename += ".jpg";
        return filename;
    }

}

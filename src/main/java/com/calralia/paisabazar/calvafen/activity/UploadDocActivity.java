/*
 * Handles the document-upload screen: onCreate picks a fragment from the launching intent's
 * extras, and onActivityResult turns an image result into a local file for the upload fragment.
 * Both are tied together by the fragment tag, which is the fragment class's simple name. For
 * request code 1888 the image is expected to already be in ImageFileStorage under documentName; it
 * is downsampled, rotated per EXIF, re-saved as JPEG and size-checked. For request code 1889 the
 * picked image's path is resolved through MediaStore and copied into storage. Results arriving
 * while no DocumentUploadFragment is attached are ignored.
 */
package com.calralia.paisabazar.calvafen.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.jalsania.main.base.utils.MessageUtils;
import com.jalsania.main.base.utils.ReportCallback;
import com.calralia.base.activity.BaseActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import bureau.ui.DocumentUploadFragment;
import bureau.ui.SubmittedStatusFragment;
import androidx.loader.content.CursorLoader;
import storage.ImageFileStorage;

public class UploadDocActivity extends BaseActivity{

    /**
     * Read in onActivityResult to name the stored image file; it starts empty rather than null, so
     * the null check in the 1889 branch only fails if something assigns null.
     */
    public String documentName = "";
    public String userId;
    public String applicationId;

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_doc);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        String status = getIntent().getStringExtra("status");
        applicationId = getIntent().getStringExtra("applicationId");
        // A status of DOCUMENTS_RECEIVED, compared case-insensitively, wins over any userId; with
        // neither, no fragment is added at all.
        if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("DOCUMENTS_RECEIVED")) {
            replaceFragmentSimple(new SubmittedStatusFragment(), SubmittedStatusFragment.class.getSimpleName());
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("userId"))) {
            // userId is set only on this branch, so it stays null when the submitted-status screen
            // is shown or no userId extra is present.
            userId = getIntent().getStringExtra("userId");
            replaceFragmentSimple(new DocumentUploadFragment(), DocumentUploadFragment.class.getSimpleName());
        }
    }


    @Override
    public final void onActivityResult(int which, int resultCode, Intent data) {
        // The lookup uses the same tag onCreate passed to replaceFragmentSimple, so changing
        // either tag string would make every result be dropped.
        Fragment uploadCaptureFragment = getSupportFragmentManager().findFragmentByTag(DocumentUploadFragment.class.getSimpleName());
        if (uploadCaptureFragment != null) {
            DocumentUploadFragment documentUploadFragment = (DocumentUploadFragment) uploadCaptureFragment;
            switch (which) {
                case 1888:
                    if (resultCode == RESULT_OK) {
                        // The file is resolved through the fragment's host activity, which is this
                        // activity, so it reads the same documentName field.
                        File file = ImageFileStorage.getImageFile(((UploadDocActivity) documentUploadFragment.getActivity()).documentName);

                        if (file.exists()) {
                            String filePath = file.getAbsolutePath();

                            // downsample so that the decoded image stays near 1000px
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(filePath, options);
                            int imgHeight = options.outHeight;
                            int imgWidth = options.outWidth;
                            int scale = 1;

                            // Only images larger than 1000px on some side are subsampled. For
                            // 4000x3000 the ratios are round(3.0)=3 and round(4.0)=4; the smaller,
                            // 3, is used, so the short side ends near 1000px. For 1200x800 both
                            // ratios round to 1, so no subsampling happens.
                            if (imgHeight > 1000 || imgWidth > 1000) {
                                final int heightRatio = Math.round((float) imgHeight / (float) 1000);
                                final int widthRatio = Math.round((float) imgWidth / (float) 1000);

                                scale = heightRatio < widthRatio ? heightRatio : widthRatio;
                            }
                            // The first decode only filled outWidth/outHeight; this flag must be
                            // cleared or the second decode would again return no pixels.
                            options.inJustDecodeBounds = false;
                            options.inSampleSize = scale;
                            Bitmap photo;
                            try {
                                photo = BitmapFactory.decodeFile(filePath, options);

                                // rotate according to the EXIF orientation
                                ExifInterface ei = new ExifInterface(filePath);
                                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                        ExifInterface.ORIENTATION_NORMAL);

                                switch (orientation) {

                                    case ExifInterface.ORIENTATION_ROTATE_90:
                                        photo = ReportCallback.rotateBitmap(photo, 90);
                                        break;

                                    case ExifInterface.ORIENTATION_ROTATE_180:
                                        photo = ReportCallback.rotateBitmap(photo, 180);
                                        break;

                                    case ExifInterface.ORIENTATION_ROTATE_270:
                                        photo = ReportCallback.rotateBitmap(photo, 270);
                                        break;

                                    case ExifInterface.ORIENTATION_NORMAL:
                                    default:
                                        break;
                                }
                            } catch (IOException | OutOfMemoryError e) {
                                e.printStackTrace();
                                photo = null;
                            }

                            // overwrite the file with a compressed JPEG
                            String fileLoc = file.getAbsolutePath();
                            // When the photo was decoded, the capture is replaced by a quality-60
                            // JPEG. Any exception here is swallowed, and the size check below sees
                            // whatever the file then holds.
                            if (photo != null) {
                                try {
                                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileLoc));
                                    photo.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                                    bos.close();
                                } catch (Exception e) {
                                }
                            }

                        }
                        // Size is in whole kilobytes, truncated: a 2,097,600-byte file is 2048 KB
                        // and is still accepted by the inclusive limit below. A missing file fails
                        // the exists check and shows the size error.
                        long fileSize = file.length() / 1024;
                        //check size
                        if (file.exists() && fileSize <= 2048) {
                            documentUploadFragment.showPhoto(file.getAbsolutePath());
                        } else {
                            //show size error

                            MessageUtils.showSnackbarLong(documentUploadFragment.getActivity(),
                                    documentUploadFragment.getString(R.string.max_filesize_error));
                        }

                    }
                    break;

                case 1889:
                    if (resultCode == RESULT_OK) {
                        try {
                            Uri selectedImageUri = data.getData();
                            String[] filePath = {MediaStore.Images.Media.DATA};
                            // Asks MediaStore for the DATA column of the returned URI; the cursor
                            // is closed in finally even if the column is absent and
                            // getColumnIndexOrThrow throws.
                            Cursor c = new CursorLoader(documentUploadFragment.getActivity(), selectedImageUri, filePath, null, null, null).loadInBackground();
                            String selectedFilePath = "";
                            if (c != null) {
                                try {
                                    int column_index = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                    c.moveToFirst();
                                    selectedFilePath = c.getString(column_index);
                                } finally {
                                    c.close();
                                }
                            }
                            // When no path comes back from the cursor, the URI's own path is tried
                            // as a file path.
                            if (TextUtils.isEmpty(selectedFilePath)) {
                                selectedFilePath = selectedImageUri.getPath();
                            }

                            String fileName = ((UploadDocActivity) documentUploadFragment.getActivity()).documentName;
                            String mimeType = documentUploadFragment.getMimeType(selectedImageUri);
                            String imageType = "";
                            // The extension is the last segment of the MIME type, e.g. "image/png"
                            // gives "png"; an empty MIME type leaves it empty.
                            if (!TextUtils.isEmpty(mimeType)) {
                                String[] parts = mimeType.split("/");
                                imageType = parts[parts.length - 1];
                            }

                            File file = new File(selectedFilePath);

                            if (fileName != null && file.exists()) {
                                long fileSize = file.length() / 1024;
                                //check size
                                if (fileSize < 2048) {
                                    // The picked file is copied under documentName, and the
                                    // fragment is shown the copy's path, not the source path.
                                    String imageLocalPath = ImageFileStorage.saveImageCopy(fileName, file, imageType);
                                    documentUploadFragment.showPhoto(imageLocalPath);
                                } else {
                                    //show size error
                                    MessageUtils.showSnackbarLong(documentUploadFragment.getActivity(),
                                            documentUploadFragment.getString(R.string.max_filesize_error));
                                }
                            } else {
                                //show size error
                                MessageUtils.showSnackbarLong(documentUploadFragment.getActivity(),
                                        documentUploadFragment.getString(R.string.max_filesize_error));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            MessageUtils.showSnackbarLong(documentUploadFragment.getActivity(),
                                    documentUploadFragment.getString(R.string.max_filesize_error));
                        }
                    }
                    break;
            }
        }
    }
}

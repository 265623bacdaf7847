/*
 * Supplies the pages of a ViewPager, one per image URL in the list, each showing the image loaded
 * by Glide with download, share and set-as buttons. On Android 11 and lower each button first asks
 * for WRITE_EXTERNAL_STORAGE through TedPermission, then calls downloadImage, shareImage or
 * setWallpaper with that page's URL. Those three methods show a non-cancelable progress dialog,
 * fetch and decode the image on a shared three-thread pool, and post the dialog's dismissal back
 * to the activity's main looper on both success and failure. The activity passed to the
 * constructor is the context for inflation, Glide, dialogs, toasts, files and intents.
 */
package com.Telsalor.cross;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
   /**
    * Image URLs, one per page. The page count and each button's URL are read from it by position.
    */
   ArrayList<String> allImageList;
   WallpaerPagerActivity wallpaerPagerActivity;
    /**
     * Shared by all three button actions: up to three fetches run at once, and further requests
     * queue until a thread frees up.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(3);

   /**
    * Keeps the given list itself, not a copy, so later changes to it reach the pager only after
    * notifyDataSetChanged.
    */
   public PagerAdapter(WallpaerPagerActivity wallpaerPagerActivity,
                       ArrayList<String> allImageList){
       this.allImageList = allImageList;
       this.wallpaerPagerActivity = wallpaerPagerActivity;
   }

    @Override
    public int getCount() {
        return allImageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object returned by instantiateItem is the inflated view itself, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly at the end
        // of this method.
        View view = LayoutInflater.from(wallpaerPagerActivity).inflate(R.layout.pager_adapter_item, container, false);
        ImageView download = view.findViewById(R.id.download);
        ImageView simpleImg = view.findViewById(R.id.simpleImage);
        ImageView share = view.findViewById(R.id.share);
        ImageView setwallpaper = view.findViewById(R.id.set_wallpaper);
        TextView TextLoading = view.findViewById(R.id.textLoading);

        //the loading the image
        Glide.with(wallpaerPagerActivity).load(allImageList.get(position))
                .placeholder(R.drawable.loading) // A placeholder image while loading
                .listener(new RequestListener<Drawable>() {
                      // On failure the message replaces the loading text, and the image and all
                      // three buttons are hidden, so no action can run on an image that never
                      // loaded. Returning false lets Glide finish its usual failure handling.
                      public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        TextLoading.setText("The image failed to load.\nWe apologize :(");
                        download.setVisibility(View.INVISIBLE);
                        share.setVisibility(View.INVISIBLE);
                        setwallpaper.setVisibility(View.INVISIBLE);
                        simpleImg.setVisibility(View.INVISIBLE);
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Returning false lets Glide put the drawable into simpleImg itself.
                        return false;
                    }
                })
                .into(simpleImg); //show the image in the imageview


        download.setOnClickListener(view1 -> {
            // VERSION_CODES.R is API 30, so Android 11 and lower ask for WRITE_EXTERNAL_STORAGE
            // first. Newer versions call downloadImage directly.
            if(Build.VERSION.SDK_INT <=Build.VERSION_CODES.R){
                TedPermission.create()
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // position is captured from instantiateItem, so the button always
                                // acts on the URL of the page it was built for.
                                downloadImage(allImageList.get(position));
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {
                                Toast.makeText(wallpaerPagerActivity, "Permission denied. Unable to download the image.", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setDeniedMessage(Html.fromHtml("<b>Permissions Required</b><br/><br/>If you deny this permission, you will not be able to download images. Please enable permissions in settings."))
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
            }else
            {
                downloadImage(allImageList.get(position));
            }



        });

        share.setOnClickListener(view12 -> {
            // Same permission gate as the download button, leading to shareImage.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.R){
                TedPermission.create()
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                shareImage(allImageList.get(position));
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {
                                Toast.makeText(wallpaerPagerActivity, "Permission denied. Unable to share the image.", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setDeniedMessage(Html.fromHtml("<b>Permissions Required</b><br/><br/>If you deny this permission, you will not be able to share images. Please enable permissions in settings."))
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
            }else {
                shareImage(allImageList.get(position));
            }

        });

        setwallpaper.setOnClickListener(view13 -> {
            // Same permission gate again, leading to setWallpaper.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.R){
                TedPermission.create()
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                setWallpaper(allImageList.get(position));
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {
                                Toast.makeText(wallpaerPagerActivity, "Permission denied. Unable to set wallpaper.", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setDeniedMessage(Html.fromHtml("<b>Permissions Required</b><br/><br/>If you deny this permission, you will not be able to set wallpapers. Please enable permissions in settings."))
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
            }else{
                setWallpaper(allImageList.get(position));
            }

        });

        //add the view to the container
        container.addView(view);

        // The view returned here is the page key that isViewFromObject later compares against.
        return view;

    }
    //detaching the view from container on viewpager swipe
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem returned, so it can be cast and removed
        // directly.
        container.removeView((View)object);
    }

//the download button_____________________|###########|____________________________________________
    private void downloadImage(String imageUrl) {
        // Show a ProgressDialog with a message indicating downloading and saving
        ProgressDialog progressDialog = new ProgressDialog(wallpaerPagerActivity);
        // The user cannot dismiss the dialog, so each exit from the background task below posts
        // its dismissal.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Saving to the gallery...");

        // The dialog is shown only while the activity is not finishing. Its dismissal is still
        // posted later either way.
        if (!wallpaerPagerActivity.isFinishing()) {
            progressDialog.show();
        }

        // Network and file I/O move off the calling thread onto the shared pool.
        executorService.execute(() -> {
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // decodeStream returns null for data it cannot decode. The compress call below
                // then throws, and the catch branch reports the failure.
                Bitmap myBitmap = BitmapFactory.decodeStream(connection.getInputStream());
                connection.disconnect();

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The bitmap is re-encoded as JPEG at quality 100, whatever the source format was,
                // and held in memory before writing.
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                // Files go under the Download folder of primary external storage, built from its
                // absolute path.
                File wallpaperDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/");

                // Millisecond time keeps file names distinct between saves, e.g. a time of 12345
                // gives img12345.jpg.
                String timestamp = String.valueOf(System.currentTimeMillis());
                String filename = "img" + timestamp + ".jpg";
                File image = new File(wallpaperDirectory, filename);

                // mkdirs returns false when the folder already exists. Its result is not checked,
                // so a real failure shows up only when the stream below cannot open the file.
                wallpaperDirectory.mkdirs();
                image.createNewFile();

                FileOutputStream fos = new FileOutputStream(image);
                fos.write(bytes.toByteArray());
                fos.close();

                // Registers the new file with the media scanner so gallery apps list it. No
                // completion callback is used.
                MediaScannerConnection.scanFile(wallpaerPagerActivity.getApplicationContext(),
                        new String[]{image.getAbsolutePath()},
                        new String[]{"image/jpg"},
                        null);

                // Runs on the main thread 1150 ms after the save, so the dialog stays up that much
                // longer before the success toast appears.
                new Handler(wallpaerPagerActivity.getMainLooper()).postDelayed(() -> {
                    // Handle UI tasks on the main thread using handler
                    progressDialog.dismiss();
                    Toast.makeText(wallpaerPagerActivity, "Successfully saved", Toast.LENGTH_SHORT).show();
                }, 1150);

            } catch (Exception e) {
                // Any failure here is caught, whether a bad URL, a network error, a null bitmap or
                // a file error. The stack trace is printed, and the dismissal and error toast are
                // posted to the main thread.
                e.printStackTrace();
                // Don't leave the non-cancelable dialog on screen, and say that the save failed
                new Handler(wallpaerPagerActivity.getMainLooper()).post(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(wallpaerPagerActivity, "Unable to download the image.", Toast.LENGTH_SHORT).show();
                });
            }
        });

    }


    // Method to process the downloaded image and enable sharing

// the share button________________________|#####|____________________________________________
    private void shareImage(String imageUrl) {
        // Show a ProgressDialog with a message indicating preparing for sharing
        ProgressDialog progressDialog = new ProgressDialog(wallpaerPagerActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait... sharing");

        if (!wallpaerPagerActivity.isFinishing()) {
            progressDialog.show();
        }

        executorService.execute(() -> {
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                Bitmap myBitmap = BitmapFactory.decodeStream(connection.getInputStream());
                connection.disconnect();

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                // Shared images use a Pictures/Share folder, separate from downloads, with the
                // same timestamp naming.
                File wallpaperDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Share/");

                String timestamp = String.valueOf(System.currentTimeMillis());
                String filename = "img" + timestamp + ".jpg";
                File imageFile = new File(wallpaperDirectory, filename);

                // Create the directory if it doesn't exist
                //noinspection ResultOfMethodCallIgnored
                wallpaperDirectory.mkdirs();
                // noinspection ResultOfMethodCallIgnored
                imageFile.createNewFile();

                FileOutputStream fos = new FileOutputStream(imageFile);
                fos.write(bytes.toByteArray());
                fos.close();

                MediaScannerConnection.scanFile(wallpaerPagerActivity.getApplicationContext(),
                        new String[]{imageFile.getAbsolutePath()},
                        new String[]{"image/jpg"},
                        null);

                // The authority must match a FileProvider declared in the app manifest whose paths
                // cover this folder. Otherwise getUriForFile throws and the catch branch runs.
                Uri imageUri = FileProvider.getUriForFile(Objects.requireNonNull(
                                wallpaerPagerActivity.getApplicationContext()),
                        "com.Telsalor.cross.provider", imageFile);

                // ACTION_SEND with EXTRA_STREAM carries the content URI. The read grant lets the
                // receiving app open it without a storage permission of its own.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setDataAndType(imageUri, "image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser is started from the pool thread, before the dialog's dismissal is
                // posted.
                wallpaerPagerActivity.startActivity(Intent.createChooser(shareIntent, "Select"));

                // The dialog is dismissed on the main thread once the chooser has been started. No
                // success toast is shown on this path.
                new Handler(wallpaerPagerActivity.getMainLooper()).post(progressDialog::dismiss);

            } catch (Exception e) {
                // Failures print a stack trace and only dismiss the dialog, with no message to the
                // user.
                e.printStackTrace();
                // Don't leave the non-cancelable dialog on screen
                new Handler(wallpaerPagerActivity.getMainLooper()).post(progressDialog::dismiss);
            }
        });
    }

//the set wallpaper button_________________________________|#######################|____________________________________________
    private void setWallpaper(String imageUrl) {
        // Show a ProgressDialog with a message indicating setting the wallpaper
        ProgressDialog progressDialog = new ProgressDialog(wallpaerPagerActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait... setting wallpaper");

        if (!wallpaerPagerActivity.isFinishing()) {
            progressDialog.show();
        }

        executorService.execute(() -> {
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // Same download and decode as the other actions, but no local file is written: the
                // bitmap goes straight into the media store below.
                Bitmap myBitmap = BitmapFactory.decodeStream(connection.getInputStream());
                connection.disconnect();

                // Save the bitmap to the media store to get a Uri
                String path = MediaStore.Images.Media.insertImage(wallpaerPagerActivity.getContentResolver(), myBitmap, "img" + System.currentTimeMillis() + ".jpg", null);
                // insertImage returns the new image's content URI as a string, which is parsed
                // back into a Uri for the intent.
                Uri imageUri = Uri.parse(path);

                // ACTION_ATTACH_DATA offers the image to apps that can use it, such as a wallpaper
                // setter. This method never sets the wallpaper itself.
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(imageUri, "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // Let the user pick the app that sets the image
                wallpaerPagerActivity.startActivity(Intent.createChooser(intent, "Set as:"));

                // Dismiss the progress dialog on the main thread
                new Handler(wallpaerPagerActivity.getMainLooper()).post(progressDialog::dismiss);

            } catch (Exception e) {
                // As in shareImage, a failure only prints the stack trace and dismisses the
                // dialog.
                e.printStackTrace();
                // Don't leave the non-cancelable dialog on screen
                new Handler(wallpaerPagerActivity.getMainLooper()).post(progressDialog::dismiss);
            }
        });
    }


}

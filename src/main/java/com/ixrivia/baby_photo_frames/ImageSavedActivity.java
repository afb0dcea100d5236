/*
 * Shows a saved image and offers ways to pass it on: sharing to particular apps, a general share
 * chooser, and a "Set as" chooser. The image path arrives as the "img" string extra. Each button
 * turns that file into a content URI through FileProvider and sends it in an ACTION_SEND or
 * ACTION_ATTACH_DATA intent. An interstitial ad is loaded on creation and shown when the user
 * leaves by back or the up button. A banner ad is added only when a network is active.
 */
package com.ixrivia.baby_photo_frames;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixrivia.baby_photo_frames.ads.AdManager;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;

public class ImageSavedActivity extends AppCompatActivity {

    /**
     * imageFile is set once in onCreate and read by every click listener, so all targets receive
     * the same file.
     */
    ImageView previewImage, moreAppsButton, whatsappButton, whatsappDpButton, facebookButton, instagramButton;
    File imageFile;

    /**
     * Offers the image to apps that handle ACTION_ATTACH_DATA. The read grant lets the chosen app
     * open the content URI without file access of its own.
     */
    private void openSetAsChooser(Uri bmpUri) {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setType("image/*");
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("png");

        // setDataAndType sets the type the intent carries, replacing the earlier setType value.
        // The same PNG MIME type also goes along as the "mimeType" extra.
        intent.setDataAndType(bmpUri, mimeType);
        intent.putExtra("mimeType", mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Set as"));
    }

    /**
     * True whenever the system reports an active network. It does not test whether that network
     * can actually reach anything.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the default back handling closes the screen.
        AdManager.showInterstitial();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_image);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Loading starts here so the ad may be ready by the time back or up calls
        // showInterstitial.
        AdManager.loadInterstitial(this, getString(R.string.interstitial));

        previewImage = (ImageView) findViewById(R.id.shareimg1);
        facebookButton = (ImageView) findViewById(R.id.imgfacebook1);
        whatsappDpButton = (ImageView) findViewById(R.id.imgWhatsupdp1);
        whatsappButton = (ImageView) findViewById(R.id.imgWhatsup1);
        instagramButton = (ImageView) findViewById(R.id.imgInsta1);
        moreAppsButton = (ImageView) findViewById(R.id.imgMoreApp2);
        // The starting intent must carry the image path as the "img" extra. The path is used as
        // given.
        imageFile = new File(getIntent().getExtras().getString("img"));

        // If the file is missing, the preview stays empty, but the listeners below are still
        // attached and build URIs from the same path.
        if (imageFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            previewImage.setImageBitmap(myBitmap);
        }


        facebookButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("*/*");
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.desc) + getString(R.string.store_link));
                // The authority string must match a FileProvider declared for this package, and
                // the file must lie under one of its configured paths. Otherwise getUriForFile
                // throws IllegalArgumentException.
                Uri imageUri = FileProvider.getUriForFile(ImageSavedActivity.this, getApplicationContext().getPackageName() + ".my.package.name.provider", imageFile);
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                // setPackage limits the intent to one app. If that app is not installed,
                // startActivity throws ActivityNotFoundException, which is turned into a toast.
                share.setPackage("com.facebook.katana");
                try {
                    ImageSavedActivity.this.startActivity(share);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(ImageSavedActivity.this, "Facebook have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        whatsappButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setPackage("com.whatsapp");

                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.desc) + getString(R.string.store_link));
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ImageSavedActivity.this, getApplicationContext().getPackageName() + ".my.package.name.provider", imageFile));
                share.setType("image/*");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    ImageSavedActivity.this.startActivity(share);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(ImageSavedActivity.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        moreAppsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("*/*");

                Uri imageUri = FileProvider.getUriForFile(ImageSavedActivity.this, getApplicationContext().getPackageName() + ".my.package.name.provider", imageFile);
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.desc) + getString(R.string.store_link));
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(share, "Share Image!"));

            }
        });
        instagramButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the image stream is sent here, with no description text.
                Uri uri = FileProvider.getUriForFile(ImageSavedActivity.this, getApplicationContext().getPackageName() + ".my.package.name.provider", imageFile);

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setPackage("com.instagram.android");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setType("image/*");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    ImageSavedActivity.this.startActivity(share);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(ImageSavedActivity.this, "Instagram have not been installed.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        whatsappDpButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // This button opens the "Set as" chooser with the image URI rather than sending a
                // share intent.
                Uri uri = FileProvider.getUriForFile(ImageSavedActivity.this, getApplicationContext().getPackageName() + ".my.package.name.provider", imageFile);
                openSetAsChooser(uri);
            }
        });

        if (isNetworkAvailable()) {
            // The banner is stored in AdManager's static field. The container is made visible only
            // here; otherwise it stays as the layout defines it.
            AdManager.bannerAd = new AdView(this, getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_saved);
            adContainer.setVisibility(View.VISIBLE);
            adContainer.addView(AdManager.bannerAd);
            AdManager.bannerAd.loadAd();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up finishes the activity first and then shows the interstitial. Any other item
                // falls through to the default handling.
                finish();
                AdManager.showInterstitial();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}

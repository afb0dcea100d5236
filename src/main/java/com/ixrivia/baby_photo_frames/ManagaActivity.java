/*
 * Runs the frame editor: it shows the frame whose index arrives in the intent's "id" extra, lets
 * the user lay gallery photos and typed text over it as stickers, recolour text, swap the frame
 * from a grid dialog and save the canvas as a PNG. onCreate binds every view and listener before
 * any click can arrive, and a gallery pick comes back through onActivityResult, keyed by request
 * code. Bottom panels swap through slideToView, while the static menuState records which panel is
 * up so onBackPressed can reverse it. selectedStickerIndex picks the sticker view for the close
 * and flip buttons, and editedSticker decides whether OK adds or changes text.
 */
package com.ixrivia.baby_photo_frames;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.c_2;
import com.b.a.e;
import com.ixrivia.baby_photo_frames.adapters.FontAdapter;
import com.ixrivia.baby_photo_frames.adapters.FrameAdapter;
import com.ixrivia.baby_photo_frames.ads.AdManager;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.d;
import com.xiaopo.flying.sticker.g;
import com.xiaopo.flying.sticker.h;
import com.xiaopo.flying.sticker.j;
import com.xiaopo.flying.sticker.k;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Handles clicks for the nine menu buttons registered in onCreate; the canvas, the OK button, the
 * background button and both sticker views get their own anonymous listeners there instead.
 */
public class ManagaActivity extends Activity
        implements View.OnClickListener {


    LinearLayout   textMenuButton;
    LinearLayout   galleryButton;
    LinearLayout   saveButton;
    LinearLayout   mainMenuLayout;
    LinearLayout   textPanel;
    LinearLayout   addTextButton;
    LinearLayout   fontStyleButton;
    LinearLayout   textColorButton;
    LinearLayout   stickerPanel;

    LinearLayout styleMenuLayout;
    LinearLayout closeStickerButton;
    LinearLayout flipStickerButton;
    LinearLayout flipVStickerButton;

    LinearLayoutManager layoutManager;
    FontAdapter         fontAdapter;
    ArrayList<String>   fontNames;
    /**
     * Chooses the sticker view for the close and flip buttons: 1 is photoStickerView, 2
     * thirdStickerView. photoStickerView's listener callbacks set it to 1.
     */
    int      selectedStickerIndex = 0;

    /**
     * Static, so one list reference is shared by every instance of the activity; each onCreate
     * looks it up again.
     */
    public static RecyclerView fontsRecyclerView;

    /**
     * Records which bottom panel is showing so onBackPressed knows where to return: 0 is the main
     * menu, 5 the text panel, 8 the font list, and 10 to 14 the sticker panel. Being static, it is
     * shared by every instance of this activity, and onCreate sets it back to 0.
     */
    public static int menuState = 0;
    public        ImageView  frameImage;
    private static Animation animation;

    /**
     * Counts every call to onClick, whatever the view id, including ids the switch does not match.
     */
    public static int clickCount = 0;


    public static StickerView thirdStickerView;
    /**
     * photoStickerView and textStickerView are static and looked up again by each onCreate;
     * photoStickerView receives gallery photos through request code 0, textStickerView the typed
     * text.
     */
    public static StickerView photoStickerView;
    public static StickerView textStickerView;
    public        EditText    textInput;
    public static j   textSticker;
    public static LinearLayout backgroundImgLayout;

    public LinearLayout backgroundLayout;

    RelativeLayout mainCanvas;
    RelativeLayout textMainLayout;
    RelativeLayout stickerMainLayout;
    RelativeLayout textLayout;

    TextView okButton;

    /**
     * Absolute path of the PNG that saveImage last wrote; it is passed on as the "img" extra.
     */
    private String savedImagePath;

    // The text sticker that the open editor changes on OK; null when OK is to add a new one.
    private j editedSticker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset because menuState is static and may still hold the panel state of an earlier
        // instance.
        menuState = 0;
        // requestWindowFeature has to come before setContentView, otherwise the platform throws
        // when the feature is requested after content was added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// Set to NoTitleBar
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_effect);


        frameImage = (ImageView) findViewById(R.id.image);

        // Needs the intent to carry extras; a missing "id" reads as 0. The value must be a valid
        // index into FrameAdapter.images, the same array the frame grid dialog indexes by
        // position.
        int imgPosition = getIntent().getExtras().getInt("id");
        FrameAdapter mAdapter = new FrameAdapter(this);


        // setting the chosen frame on the image view
        frameImage.setImageResource(mAdapter.images[imgPosition]);

        textMenuButton = (LinearLayout) findViewById(R.id.LL_Text);
        galleryButton = (LinearLayout) findViewById(R.id.layout_gallery);
        mainMenuLayout = (LinearLayout) findViewById(R.id.LL_MainMenu);
        textPanel = (LinearLayout) findViewById(R.id.LL_TextMainLayout);
        addTextButton = (LinearLayout) findViewById(R.id.LL_AddText);
        fontStyleButton = (LinearLayout) findViewById(R.id.LL_FontStyle);
        textColorButton = (LinearLayout) findViewById(R.id.LL_TextColor);
        saveButton = (LinearLayout) findViewById(R.id.LL_Save);
        stickerPanel = (LinearLayout) findViewById(R.id.LL_StickerMainLayout);

        closeStickerButton = (LinearLayout) findViewById(R.id.LL_closeSticker);
        flipStickerButton = (LinearLayout) findViewById(R.id.LL_FlipSticker);
        flipVStickerButton = (LinearLayout) findViewById(R.id.LL_FlipVSticker);

        fontsRecyclerView = (RecyclerView) findViewById(R.id.Fonts_recycler_view);




        // Must run after fontsRecyclerView is looked up, because setupFontList configures that
        // view.
        setupFontList();

        textMenuButton.setOnClickListener(this);
        addTextButton.setOnClickListener(this);
        fontStyleButton.setOnClickListener(this);
        textColorButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);

        closeStickerButton.setOnClickListener(this);
        flipStickerButton.setOnClickListener(this);
        flipVStickerButton.setOnClickListener(this);


        mainCanvas = (RelativeLayout) findViewById(R.id.maincanvas);
        mainCanvas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes textStickerView.f()'s result straight to a(); the if/else only spells out
                // the two possible values.
                if (textStickerView.f()) {
                    textStickerView.a(true);
                } else {
                    textStickerView.a(false);
                }
            }
        });


        backgroundLayout = (LinearLayout) findViewById(R.id.layout_background);

        backgroundImgLayout = (LinearLayout) findViewById(R.id.layout_backgroundImg);

        textMainLayout = (RelativeLayout) findViewById(R.id.textmain);
        stickerMainLayout = (RelativeLayout) findViewById(R.id.stickermain);

        textStickerView = (StickerView) findViewById(R.id.sticker_view_new);
        photoStickerView = (StickerView) findViewById(R.id.sticker_view_new2);


        textInput = (EditText) findViewById(R.id.et_bubble_input_new);
        textLayout = (RelativeLayout) findViewById(R.id.textrelative);

        okButton = (TextView) findViewById(R.id.tv_OK);


        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty input is refused, with the editor left open; whitespace
                // counts as text, so " " passes and becomes a sticker.
                if (textInput.getText().toString().equals("")){

                    Toast.makeText(ManagaActivity.this,"Add Text",Toast.LENGTH_SHORT).show();

                }else {
                    // Add or change the sticker before hiding the editor; both read textInput's
                    // current text.
                    if (editedSticker == null) {
                        addTextSticker(v);
                    } else {
                        // Changes the sticker in place, then invalidate asks textStickerView to
                        // redraw so the new text shows without another touch.
                        editedSticker.a(textInput.getText().toString());
                        editedSticker.b();
                        textStickerView.invalidate();
                    }
                    textLayout.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);

                }

            }
        });


        // Only callbacks a and b do any work here; both set selectedStickerIndex to 1 so the
        // sticker buttons target photoStickerView.
        photoStickerView.a(new StickerView.a() {
            @Override
            public void a(g sticker) {

                photoStickerView.b(true);
                photoStickerView.c(sticker);
                photoStickerView.invalidate();
                // Makes the close and flip buttons act on photoStickerView.
                selectedStickerIndex = 1;

            }

            @Override
            public void b(g sticker) {
                // Brings up the sticker panel and hides the text, font and background menus; state
                // 10 makes back slide stickerMainLayout away and show backgroundImgLayout again.
                stickerPanel.setVisibility(View.VISIBLE);
                stickerMainLayout.setVisibility(View.VISIBLE);
                textMainLayout.setVisibility(View.GONE);
                fontsRecyclerView.setVisibility(View.GONE);
                backgroundImgLayout.setVisibility(View.GONE);
                selectedStickerIndex = 1;
                menuState = 10;
            }

            @Override
            public void c(g sticker) {

            }

            @Override
            public void d(g sticker) {

            }

            @Override
            public void e(g sticker) {

            }

            @Override
            public void f(g sticker) {

            }

            @Override
            public void g(g sticker) {

            }
        });


        // Callback a rebuilds the four corner icons each time it runs, b re-selects text stickers
        // only, and g opens the text editor for the touched sticker.
        textStickerView.a(new StickerView.a() {
            @Override
            public void a(g sticker) {


                // Each icon pairs a drawable with an int from 0 to 3 and a handler object; the
                // fourth uses TextColorTouchListener, whose c opens the colour dialog for the view
                // it is given.
                com.xiaopo.flying.sticker.b deleteIconEvent = new com.xiaopo.flying.sticker.b(
                        ContextCompat.getDrawable(ManagaActivity.this, R.drawable.sticker_ic_close_white_18dp), 0);
                deleteIconEvent.a(new com.xiaopo.flying.sticker.c());


                com.xiaopo.flying.sticker.b zoomIconEvent = new com.xiaopo.flying.sticker.b(
                        ContextCompat.getDrawable(ManagaActivity.this, R.drawable.sticker_ic_scale_white_18dp), 3);
                zoomIconEvent.a(new k());


                com.xiaopo.flying.sticker.b flipIconEvent = new com.xiaopo.flying.sticker.b(
                        ContextCompat.getDrawable(ManagaActivity.this, R.drawable.sticker_ic_flip_white_18dp), 1);
                flipIconEvent.a(new com.xiaopo.flying.sticker.e());


                com.xiaopo.flying.sticker.b textIconEvent = new com.xiaopo.flying.sticker.b(
                        ContextCompat.getDrawable(ManagaActivity.this, R.drawable.ic_tcchange), 2);
                textIconEvent.a(new TextColorTouchListener());


                textStickerView.setIcons(Arrays.asList(deleteIconEvent, zoomIconEvent, flipIconEvent, textIconEvent));


            }

            @Override
            public void b(g sticker) {
                // The instanceof test means only text stickers (j) go through this; any other
                // sticker type is left alone.
                if (sticker instanceof j) {
                    textStickerView.b(true);
                    textStickerView.c(sticker);
                    textStickerView.invalidate();
                }

            }

            @Override
            public void c(g sticker) {

            }

            @Override
            public void d(g sticker) {

            }

            @Override
            public void e(g sticker) {

            }

            @Override
            public void f(g sticker) {

            }

            @Override
            public void g(g sticker) {
                // The cast assumes a j: the only sticker this file hands to textStickerView.e is
                // the j built in addTextSticker.
                textLayout.setVisibility(View.VISIBLE);
                // Fills the editor from the double-tapped sticker, which OK then changes.
                editedSticker = (j) sticker;
                textInput.setText(editedSticker.a());
                textInput.requestFocus();
            }
        });


        // Starts with the background menu showing; onBackPressed slides back to this layout from
        // every sticker state.
        backgroundImgLayout.setVisibility(View.VISIBLE);

        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The attributes are copied from the dialog's own window, widened to MATCH_PARENT
                // both ways, and set only after show(), on top of a full-screen theme.
                ImagePickerDialog picker = new ImagePickerDialog(ManagaActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(picker.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                picker.show();
                picker.getWindow().setAttributes(lp);
            }
        });
        // The banner is built only when an active network exists. AdManager.bannerAd is static, so
        // each onCreate that gets here replaces it before adding it to the container.
        if (isNetworkAvailable()) {
            AdManager.bannerAd = new AdView(this, getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.lineffect);
            adContainer.setVisibility(View.VISIBLE);
            adContainer.addView(AdManager.bannerAd);
            AdManager.bannerAd.loadAd();

        }

    }// oncreate end


    @Override
    public void onBackPressed() {

        // The checks are separate ifs run in order; 7 and 8 drop to 5, but the check for 5 has
        // already been passed, so one press moves back only one level. States 10 to 14 all return
        // to backgroundImgLayout.
        if ((menuState) != 0) {
            if (menuState == 2) {

                slideToView(styleMenuLayout, mainMenuLayout);
                menuState = 0;

            }
            if (menuState == 5) {

                slideToView(textPanel, mainMenuLayout);
                menuState = 0;
                textPanel.setVisibility(View.INVISIBLE);
            }

            if (menuState == 7) {

                slideToView(styleMenuLayout, textPanel);
                styleMenuLayout.setVisibility(View.INVISIBLE);
                menuState = 5;
            }

            if (menuState == 8) {

                slideToView(fontsRecyclerView, textPanel);
                fontsRecyclerView.setVisibility(View.INVISIBLE);
                menuState = 5;
            }

            if (menuState == 10) {

                slideToView(stickerMainLayout, backgroundImgLayout);
                stickerMainLayout.setVisibility(View.GONE);
                menuState = 0;
            }
            if (menuState == 14) {

                slideToView(stickerMainLayout, backgroundImgLayout);
                stickerMainLayout.setVisibility(View.GONE);
                menuState = 0;
            }
            if (menuState == 12) {

                slideToView(stickerMainLayout, backgroundImgLayout);
                stickerMainLayout.setVisibility(View.GONE);
                menuState = 0;
            }
            if (menuState == 13) {

                slideToView(stickerMainLayout, backgroundImgLayout);
                stickerMainLayout.setVisibility(View.GONE);
                menuState = 0;
            }
            if (menuState == 11) {

                slideToView(stickerMainLayout, backgroundImgLayout);
                stickerMainLayout.setVisibility(View.GONE);
                menuState = 0;
            }
            // Runs for any non-zero state, so back also closes an open text editor; at state 0
            // back goes to super even if the editor is showing.
            if (textLayout.getVisibility() == View.VISIBLE) {
                textLayout.setVisibility(View.GONE);
            }
        } else
            super.onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the gallery pick started from onClick and lands in photoStickerView;
        // request code 1 lands in thirdStickerView. The picked photo is scaled to 1000 px on its
        // longer side before it becomes a sticker.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Uri imageUri = data.getData();
            try {
                // getBitmap decodes the whole picture before scaleBitmap shrinks or enlarges it;
                // an unreadable Uri throws FileNotFoundException, which leaves the canvas
                // unchanged and shows no message.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                        imageUri);
                bitmap = scaleBitmap(bitmap, 1000);

                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                photoStickerView.e(new d(bitmapDrawable));
                // Shows the sticker panel so the close and flip buttons can act on the new photo;
                // menuState was already set to 10 when the pick started in onClick.
                stickerPanel.setVisibility(View.VISIBLE);
                stickerMainLayout.setVisibility(View.VISIBLE);

                slideToView(mainMenuLayout, stickerPanel);


            } catch (FileNotFoundException e) {
                //FNF
            } catch (IOException e) {
                e.printStackTrace();
            }

        }


        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Uri imageUri = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                        imageUri);
                bitmap = scaleBitmap(bitmap, 1000);

                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                thirdStickerView.e(new d(bitmapDrawable));
                // Unlike request 0, this branch leaves stickerMainLayout's visibility as it was.
                stickerPanel.setVisibility(View.VISIBLE);

                slideToView(mainMenuLayout, stickerPanel);


            } catch (FileNotFoundException e) {
                //FNF
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Makes the longer side equal newDimensionXY and keeps the ratio, with (int) dropping
     * fractions: 4000x2000 gives aspect 2.0, width 1000, height 500; 2000x4000 gives aspect 0.5,
     * width 500, height 1000; 800x800 gives 1000x1000. Smaller pictures are enlarged the same way,
     * so 500x250 becomes 1000x500.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int newDimensionXY) {
        float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        int newWidth;
        int newHeight = newDimensionXY;

        if (aspectRatio > 1.0F) { // landscape: limit the width
            newWidth = newDimensionXY;
            newHeight = (int) (newDimensionXY / aspectRatio);
        } else { // portrait or square: limit the height
            newWidth = (int) (aspectRatio * newDimensionXY);
        }

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    @Override
    public void onClick(View v) {

        clickCount++;
        switch (v.getId()) {


            case R.id.layout_gallery:
                // ACTION_PICK on the external images collection lets the user choose one picture,
                // whose Uri comes back in onActivityResult.
                Intent choosePhotoIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                // Request code 0 selects the photoStickerView branch in onActivityResult.
                startActivityForResult(choosePhotoIntent, 0);
                // Panels are hidden and menuState set to 10 at once, before any result arrives, so
                // a cancelled pick still leaves back in the sticker state.
                textMainLayout.setVisibility(View.GONE);
                fontsRecyclerView.setVisibility(View.GONE);
                if (backgroundImgLayout.getVisibility() == View.VISIBLE)
                    backgroundImgLayout.setVisibility(View.GONE);

                menuState = 10;
                break;

            case R.id.LL_Text:
                // Opens the text tools: hides the sticker and font panels and slides the main menu
                // out for textPanel; state 5 lets back reverse it.
                textMainLayout.setVisibility(View.VISIBLE);
                stickerPanel.setVisibility(View.GONE);
                fontsRecyclerView.setVisibility(View.GONE);

                if (backgroundImgLayout.getVisibility() == View.VISIBLE)
                    backgroundImgLayout.setVisibility(View.GONE);

                slideToView(mainMenuLayout, textPanel);
                menuState = 5;
                break;

            case R.id.LL_AddText:
                textLayout.setVisibility(View.VISIBLE);
                // Cleared so OK adds a new sticker instead of changing the one last opened through
                // textStickerView's g callback.
                editedSticker = null;
                textInput.setText("");
                textInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT requests the keyboard only as a hint, after requestFocus has given
                // textInput the focus.
                imm.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);
                break;

            case R.id.LL_FontStyle:
                // textPanel is made INVISIBLE rather than GONE, so it keeps its space in the
                // layout while the font list slides in; state 8 lets back bring it back.
                slideToView(textPanel, fontsRecyclerView);
                textPanel.setVisibility(View.INVISIBLE);
                menuState = 8;
                break;

            case R.id.LL_TextColor:
                showTextColorDialog();
                break;

            // Index 1 targets photoStickerView and 2 targets thirdStickerView. Any other value,
            // including the initial 0, touches no view but still changes menuState.
            case R.id.LL_closeSticker:
                if (selectedStickerIndex == 1)
                    photoStickerView.e();
                else if (selectedStickerIndex == 2)
                    thirdStickerView.e();
                // States 11, 12 and 13 only record which button was used; onBackPressed treats
                // them all like 10.
                menuState = 11;
                break;
            case R.id.LL_FlipSticker:
                if (selectedStickerIndex == 1)
                    photoStickerView.a(1);
                else if (selectedStickerIndex == 2)
                    thirdStickerView.a(1);
                menuState = 12;
                break;
            case R.id.LL_FlipVSticker:
                if (selectedStickerIndex == 1)
                    photoStickerView.a(2);
                else if (selectedStickerIndex == 2)
                    thirdStickerView.a(2);
                menuState = 13;
                break;

            case R.id.LL_Save:
                // saveImage finishes the activity once the file is written, so nothing here should
                // rely on this instance afterwards.
                saveImage();
                break;
        }
    }


    /**
     * Full-screen dialog that lists the frames in a grid; picking one swaps frameImage's resource
     * and closes the dialog. As an inner class it reaches the activity's frameImage directly.
     */
    public class ImagePickerDialog extends Dialog {

        public ImagePickerDialog(Context context, int themeResId) {
            super(context, themeResId);
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Like the activity, it asks for no title before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);// Set to NoTitleBar
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.grid_layout);

            GridView gridView = (GridView) findViewById(R.id.grid_view);
            FrameAdapter mAdapter = new FrameAdapter(getContext());
            gridView.setAdapter(mAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {

                    // A fresh FrameAdapter is made just to read its images array; the grid
                    // position is the index, the same index space as the intent's "id".
                    FrameAdapter mAdapter = new FrameAdapter(getContext());
                    frameImage.setImageResource(mAdapter.images[position]);
                    dismiss();
                }


            });

        }
    }


    public void saveImage() {

        // Both sticker views get a(true) before the capture, the same call the canvas click makes
        // when f() is true.
        textStickerView.a(true);
        photoStickerView.a(true);

        if (textLayout.getVisibility() == View.VISIBLE) {
            textLayout.setVisibility(View.GONE);
        }

        // buildDrawingCache renders mainCanvas into a bitmap, which getDrawingCache returns; only
        // what mainCanvas draws ends up in the file.
        mainCanvas.buildDrawingCache();
        Bitmap bitmap = mainCanvas.getDrawingCache();
        // Files go under a "Baby Photo" folder at the root of external storage, named BabyFrames_
        // plus the current milliseconds, so saves made in different milliseconds get different
        // names.
        String extr = Environment.getExternalStorageDirectory() + "/Baby Photo";
        File myPath = new File(extr);
        // The result of mkdirs is ignored; if the folder cannot be made, opening the stream throws
        // and the catch below reports it.
        myPath.mkdirs();
        String fileName = "BabyFrames_" + System.currentTimeMillis();
        String fileNamePng = fileName + ".png";
        File file = new File(myPath, fileNamePng);
        savedImagePath = file.getAbsolutePath();
        // try-with-resources closes the stream on both paths; PNG is lossless, so the quality
        // value 100 is ignored by the compressor.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();

        } catch (Exception ex) {
            ex.printStackTrace();
            // Nothing was saved: stay in the editor.
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "Saved Successfully", Toast.LENGTH_SHORT).show();

        // The saved path goes to ImageSavedActivity as "img", and this editor finishes, so back
        // from there does not return here.
        Intent intent = new Intent(this, ImageSavedActivity.class);
        intent.putExtra("img", savedImagePath);
        startActivity(intent);
        finish();


    }

    /**
     * Slides outView away with holder_bottom_back_fast and, only when that ends, starts
     * holder_bottom_fast on inView and makes it visible. outView is not hidden here; callers that
     * need it gone set its visibility themselves, as onBackPressed does.
     */
    public void slideToView(final View outView, final View inView) {

        animation = AnimationUtils.loadAnimation(this, R.anim.holder_bottom_back_fast);
        outView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Clear this animation's own listener: the shared field may already hold a newer
                // slide's animation.
                arg0.setAnimationListener(null);
                outView.clearAnimation();
                slideInView(inView);
                inView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Second half of slideToView: once the slide-in ends it drops its own listener and clears the
     * animation from the view.
     */
    private void slideInView(final View inView) {
        animation = AnimationUtils.loadAnimation(this, R.anim.holder_bottom_fast);
        inView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                arg0.setAnimationListener(null);
                inView.clearAnimation();
            }
        });
    }


    /**
     * Fills a horizontal list with the names from R.array.fonts_array in array order; FontAdapter
     * gets the list and this activity.
     */
    public void setupFontList() {
        fontNames = new ArrayList<>();
        layoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        fontsRecyclerView.setLayoutManager(layoutManager);
        fontsRecyclerView.setItemAnimator(new DefaultItemAnimator());


        fontNames = new ArrayList<>();
        Collections.addAll(fontNames, getResources().getStringArray(R.array.fonts_array));

        fontAdapter = new FontAdapter(fontNames, this);
        fontsRecyclerView.setAdapter(fontAdapter);
    }


    /**
     * Only null-checks the active network info, so any active network counts, whatever its
     * connection state.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }


    // colour picker dialog that recolours the current text sticker
    private void showTextColorDialog() {

        // Passes the title "Text Color" and Color.parseColor("#ffffff") to the picker library's
        // builder; of its handlers, only OK changes anything.
        com.b.a.a.b
                .a(ManagaActivity.this)
                .a("Text Color")

                .a(Color.parseColor("#ffffff"))

                .a(c_2.a.FLOWER)
                .b(12)
                .a(new e() {
                    @Override
                    public void a(int selectedColor) {

                    }
                })
                .a("ok", new com.b.a.a.a() {
                    @Override
                    public void a(
                            DialogInterface dialog,
                            int selectedColor,
                            Integer[] allColors) {

                        // applyTextColor does nothing when no sticker is current (null) or the
                        // current one is not a j, so OK without a text selected changes nothing
                        // here, unlike the icon's dialog, which shows a toast.
                        applyTextColor(textStickerView.getCurrentSticker(),selectedColor);
                        textStickerView.c(textStickerView.getCurrentSticker());

                        // Gathers the non-null colours into text such as "Color
                        // List:\r\n#FF0000FF", where FF0000FF is Integer.toHexString of Color.BLUE
                        // uppercased; the builder stays local to this handler.
                        if (allColors != null) {

                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color == null)
                                    continue;
                                if (sb == null)
                                    sb = new StringBuilder("Color List:");
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }
                        }
                    }
                })
                .a("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .a(true)
                .c(ContextCompat.getColor(ManagaActivity.this,android.R.color.holo_blue_bright))
                .a()
                .show();

    }


    /**
     * Builds a new j from the input text, Color.BLUE and ALIGN_CENTER, calls b() on it, then hands
     * it to textStickerView.e; okButton calls this only when editedSticker is null.
     */
    public void addTextSticker(View view) {


        // Each new text sticker replaces the static textSticker reference.
        textSticker = new j(this);
        textSticker.a(textInput.getText().toString());
        textSticker.a(Color.BLUE);
        textSticker.a(Layout.Alignment.ALIGN_CENTER);
        textSticker.b();
        textStickerView.e(textSticker);


    }


    /**
     * Handler for the fourth text-sticker icon; only c does work, opening the colour dialog for
     * the StickerView it receives rather than the static field.
     */
    public    class TextColorTouchListener implements h {

        @Override
        public void a(final StickerView view, MotionEvent event) {

        }

        @Override
        public void b(final StickerView view, MotionEvent event) {

        }

        @Override
        public void c(final StickerView view, MotionEvent event) {

            com.b.a.a.b
                    .a(ManagaActivity.this)
                    .a("Text Color")

                    .a(Color.parseColor("#ffffff"))

                    .a(c_2.a.FLOWER)
                    .b(12)
                    .a(new e() {
                        @Override
                        public void a(int selectedColor) {

                        }
                    })
                    .a("ok", new com.b.a.a.a() {
                        @Override
                        public void a(
                                DialogInterface dialog,
                                int selectedColor,
                                Integer[] allColors) {

                            // A null current sticker gets the toast; a sticker that is not a j
                            // passes this check, but applyTextColor then ignores it.
                            if (view.getCurrentSticker() == null) {
                                Toast.makeText(ManagaActivity.this, "Select Text First",Toast.LENGTH_SHORT).show();
                            } else {
                                applyTextColor(view.getCurrentSticker(),selectedColor);
                                view.c(view.getCurrentSticker());


                            }
                            if (allColors != null) {

                                StringBuilder sb = null;
                                for (Integer color : allColors) {
                                    if (color == null)
                                        continue;
                                    if (sb == null)
                                        sb = new StringBuilder("Color List:");
                                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                        }
                    })
                    .a("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .a(true)
                    .c(ContextCompat.getColor(ManagaActivity.this,android.R.color.holo_blue_bright))
                    .a()
                    .show();
        }
    }



    /**
     * Static so both colour dialogs share it; the instanceof test also rejects null, so a null
     * sticker or a photo sticker such as the d built from a gallery pick is left as it is.
     */
    public static void applyTextColor(g sticker, int color) {
        if (sticker instanceof j) {
            ((j) sticker).a(color);
        }
    }



}// class end

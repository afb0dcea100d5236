/*
 * Saves from ManagaActivity into the Baby Photo folder on external storage and checks
 * ImageSavedActivity, which gets the saved path as the img extra. Robolectric shadows capture
 * started intents and toasts, and native graphics decode the written PNG. savedPicture writes a
 * small PNG into that folder for tests that only need the saved screen. Network state is switched
 * through the ConnectivityManager shadow.
 */
package com.ixrivia.baby_photo_frames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/** Saving the canvas, the saved screen's shares, the file provider and the ads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedImageTest {

    /**
     * The authority every shared content URI must carry.
     */
    private static final String AUTHORITY = "com.ixrivia.baby_photo_frames.my.package.name.provider";

    @Test
    public void saveWritesFrameAndTextWithoutIconsThenOpensSavedScreen() throws IOException {
        ManagaActivity editor = EditorTest.open(
                new Intent(RuntimeEnvironment.getApplication(), ManagaActivity.class).putExtra("id", 0));
        editor.textInput.setText("Baby");
        editor.okButton.performClick();
        // A plain file named like the folder stops the save from creating it, so the first save
        // must fail with a toast and start nothing.
        File folder = new File(Environment.getExternalStorageDirectory(), "Baby Photo");
        assertTrue(folder.createNewFile());
        editor.findViewById(R.id.LL_Save).performClick();
        assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        // With the file gone the same save succeeds and opens the saved screen on the new file.
        assertTrue(folder.delete());
        editor.findViewById(R.id.LL_Save).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImageSavedActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("img"));
        assertEquals(folder, saved.getParentFile());
        // BabyFrames_ followed by digits, as in BabyFrames_1.png below.
        assertTrue(saved.getName().matches("BabyFrames_\\d+\\.png"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The exact colour at (5,5) and the blue text must both be in the written file.
        assertEquals(0xFFF06292, picture.getPixel(5, 5));
        assertNotNull(EditorTest.find(picture, Color.BLUE));
        // Gray pixels and the delete icon's colour from EditorTest must be absent, so the sticker
        // controls are not saved.
        assertNull(EditorTest.find(picture, Color.GRAY));
        assertNull(EditorTest.find(picture, 0xFFE53935));
        assertTrue(editor.isFinishing());
    }

    // FileProvider keeps its roots across tests while each test gets new folders, so every
    // provider call is in this one test, a missing app's toast included.
    @Test
    public void shareButtonsHandSavedPictureToTheirAppsAsReadableUriOrToastWhenMissing() throws IOException {
        File saved = savedPicture();
        ImageSavedActivity screen = open(saved);
        assertNotNull(((ImageView) screen.findViewById(R.id.shareimg1)).getDrawable());

        // Each direct share targets its app's package with the same content URI, and reading that
        // URI returns the saved file's bytes unchanged.
        Intent facebook = click(screen, R.id.imgfacebook1);
        assertEquals("com.facebook.katana", facebook.getPackage());
        Uri uri = facebook.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(AUTHORITY, uri.getAuthority());
        try (InputStream in = screen.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }
        Intent whatsapp = click(screen, R.id.imgWhatsup1);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(uri, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));
        Intent instagram = click(screen, R.id.imgInsta1);
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals(uri, instagram.getParcelableExtra(Intent.EXTRA_STREAM));

        // More and set-as start a wrapper carrying the real intent in EXTRA_INTENT, as a chooser
        // does; set-as passes the URI as data rather than as a stream.
        Intent more = click(screen, R.id.imgMoreApp2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, more.getAction());
        assertEquals(uri, more.getParcelableExtra(Intent.EXTRA_STREAM));
        Intent setAs = click(screen, R.id.imgWhatsupdp1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("android.intent.action.ATTACH_DATA", setAs.getAction());
        assertEquals(uri, setAs.getData());

        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, and the WhatsApp button must show this toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.imgWhatsup1).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upAndBackCloseTheScreen() throws IOException {
        ImageSavedActivity screen = open(savedPicture());
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The home item must be reported as handled and finish the screen; back does the same on a
        // fresh screen.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(screen.isFinishing());
        ImageSavedActivity again = open(savedPicture());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void bannersShowOnlyWhileNetworkIsUp() throws IOException {
        // With a network the saved screen's banner holder gets one child view and the editor's
        // lineffect shows.
        assertEquals(1, ((android.view.ViewGroup) open(savedPicture()).findViewById(R.id.banner_saved)).getChildCount());
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), ManagaActivity.class).putExtra("id", 0);
        assertTrue(EditorTest.open(edit).findViewById(R.id.lineffect).isShown());
        Context context = RuntimeEnvironment.getApplication();
        // A null active network means offline; screens opened after this must hide both.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, open(savedPicture()).findViewById(R.id.banner_saved).getVisibility());
        assertEquals(View.GONE, EditorTest.open(edit).findViewById(R.id.lineffect).getVisibility());
    }

    private static File savedPicture() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "Baby Photo");
        // mkdirs leaves an existing folder as is; every call writes the same BabyFrames_1.png,
        // overwriting the last.
        folder.mkdirs();
        File file = new File(folder, "BabyFrames_1.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 20x20 PNG; the quality 100 is ignored for lossless PNG.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static ImageSavedActivity open(File saved) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSavedActivity.class);
        return Robolectric.buildActivity(ImageSavedActivity.class, intent.putExtra("img", saved.getPath())).setup().get();
    }

    private static Intent click(ImageSavedActivity screen, int id) {
        screen.findViewById(id).performClick();
        // The intent the click started, or null when it started none.
        return shadowOf(screen).getNextStartedActivity();
    }
}

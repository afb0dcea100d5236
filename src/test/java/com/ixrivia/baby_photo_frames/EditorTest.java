/*
 * Each test opens ManagaActivity under Robolectric with native graphics and acts through clicks,
 * dialog buttons and synthesized touches. Results are checked by drawing views into bitmaps and
 * locating pixels of a known colour with find. Added text is found by its blue, and sticker
 * controls by the icon colours above, so changing those colours breaks these checks. The sticker
 * views and several layouts are static fields of ManagaActivity, read after each open.
 */
package com.ixrivia.baby_photo_frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.d;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The frame gallery and the editor, driven as a user would: clicks, a picked photo and touches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    // The icons' placeholder colours, as drawn.
    private static final int DELETE_ICON = 0xFFE53935, ZOOM_ICON = 0xFF43A047, FLIP_ICON = 0xFF1E88E5, COLOR_ICON = 0xFFFB8C00;

    private ManagaActivity editor;

    @Before
    public void openEditor() {
        // The id extra carries a frame's grid position, the same value the gallery sends.
        editor = open(new Intent(RuntimeEnvironment.getApplication(), ManagaActivity.class).putExtra("id", 1));
    }

    @Test
    public void galleryTapOpensEditorWithThatFrameAndCloses() {
        FrameSelectActivity gallery = Robolectric.setupActivity(FrameSelectActivity.class);
        GridView grid = gallery.findViewById(R.id.grid_view);
        // Position and id are both 2 because FrameAdapter uses the position as id; the grid has
        // children because setupActivity laid it out.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent next = shadowOf(gallery).getNextStartedActivity();
        // The tapped position travels as the id extra, so position 2 must open frame3, the third
        // entry of FrameAdapter.images.
        assertEquals(2, next.getIntExtra("id", -1));
        assertTrue(gallery.isFinishing());
        assertFrame(open(next), R.drawable.frame3);
    }

    @Test
    public void frameButtonOpensPickerWhoseTapSetsThatFrame() {
        // The background button opens the frame picker as a dialog holding its own grid_view.
        click(R.id.layout_background);
        Dialog picker = ShadowDialog.getLatestDialog();
        GridView grid = picker.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertFrame(editor, R.drawable.frame1);
        assertFalse(picker.isShowing());
    }

    @Test
    public void galleryPickBecomesCurrentPhotoStickerAndPanelSlidesIn() {
        pickPhoto();
        assertTrue(ManagaActivity.photoStickerView.getCurrentSticker() instanceof d);
        assertTrue(editor.stickerPanel.isShown());
    }

    @Test
    public void stickerPanelFlipsAndDeletesPhotoAndComesBack() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        int[] colours = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};
        Paint paint = new Paint();
        // Paints four 100x50 quadrants: i%2 picks the column and i/2 the row, giving red top left,
        // blue top right, green bottom left and yellow bottom right.
        for (int i = 0; i < 4; i++) {
            paint.setColor(colours[i]);
            new Canvas(photo).drawRect(i % 2 * 100, i / 2 * 50, i % 2 * 100 + 100, i / 2 * 50 + 50, paint);
        }
        StickerView photos = ManagaActivity.photoStickerView;
        photos.e(new d(new BitmapDrawable(editor.getResources(), photo)));
        // Tapping the red quadrant's centre through mainCanvas selects the sticker and shows the
        // panel.
        float[] at = find(photos, Color.RED);
        tap(editor.mainCanvas, at[4], at[5], 0);
        assertTrue(editor.stickerPanel.isShown());
        click(R.id.LL_FlipSticker);
        // A horizontal flip swaps the columns, so blue now lies left of red.
        assertTrue(find(photos, Color.BLUE)[4] < find(photos, Color.RED)[4]);
        click(R.id.LL_FlipVSticker);
        // The vertical flip then swaps the rows, leaving yellow and green over blue and red, so
        // yellow sits above blue.
        assertTrue(find(photos, Color.YELLOW)[5] < find(photos, Color.BLUE)[5]);
        click(R.id.LL_closeSticker);
        // Closing removes the sticker, leaving no red pixels.
        assertNull(find(photos, Color.RED));

        // Back hides the open panel and returns to backgroundImgLayout, and a new pick opens the
        // panel again.
        editor.onBackPressed();
        idle();
        assertFalse(editor.stickerPanel.isShown());
        assertTrue(ManagaActivity.backgroundImgLayout.isShown());
        pickPhoto();
        assertTrue(editor.stickerPanel.isShown());
    }

    @Test
    public void scaleBitmapGivesTheLongerSide1000() {
        Bitmap wide = editor.scaleBitmap(Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888), 1000);
        Bitmap tall = editor.scaleBitmap(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888), 1000);
        // The longer side becomes 1000 and the other scales in proportion: 3000 x 1000/4000 = 750,
        // and 1080 x 1000/1920 = 562.5, which truncates to 562.
        assertEquals("1000x750 562x1000", wide.getWidth() + "x" + wide.getHeight() + " " + tall.getWidth() + "x" + tall.getHeight());
    }

    @Test
    public void okAsksForTextOrAddsBlueTextStickerThatDoubleTapEdits() {
        click(R.id.LL_Text);
        click(R.id.LL_AddText);
        // With empty input OK only toasts and adds no blue text.
        editor.okButton.performClick();
        assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
        assertNull(find(ManagaActivity.textStickerView, Color.BLUE));

        editor.textInput.setText("Hi");
        editor.okButton.performClick();
        assertEquals(View.GONE, editor.textLayout.getVisibility());
        float[] text = find(ManagaActivity.textStickerView, Color.BLUE);
        // Two taps at the text's centre with downs at 0 and 100 ms count as a double tap and
        // reopen the text layout holding the sticker's text.
        tap(ManagaActivity.textStickerView, text[4], text[5], 0);
        tap(ManagaActivity.textStickerView, text[4], text[5], 100);
        assertEquals(View.VISIBLE, editor.textLayout.getVisibility());
        assertEquals("Hi", editor.textInput.getText().toString());

        // Dragged aside under a newer sticker, "Hi" is still the one that double-tap edits.
        touch(ManagaActivity.textStickerView, MotionEvent.ACTION_DOWN, text[4], text[5], 300);
        touch(ManagaActivity.textStickerView, MotionEvent.ACTION_MOVE, text[4], text[5] + 200, 310);
        touch(ManagaActivity.textStickerView, MotionEvent.ACTION_UP, text[4], text[5] + 200, 320);
        // Hi now sits 200 px lower, and Yo is added after it.
        addText("Yo");
        // The first pass must show Hi and change it to Hello; the second pass showing Hello proves
        // OK edited the tapped sticker in place rather than the newer Yo.
        for (String shown : new String[] {"Hi", "Hello"}) {
            tap(ManagaActivity.textStickerView, text[4], text[5] + 200, 600);
            tap(ManagaActivity.textStickerView, text[4], text[5] + 200, 700);
            assertEquals(shown, editor.textInput.getText().toString());
            editor.textInput.setText("Hello");
            editor.okButton.performClick();
        }
    }

    @Test
    public void textStickerIconsFlipZoomAndDelete() {
        // Leading spaces push the glyphs to the right half of the sticker, so the blue centre
        // starts right of the midpoint between the delete and flip icons, and the flip must move
        // it left.
        addText("          LLLL");
        StickerView view = ManagaActivity.textStickerView;
        float middle = (find(view, DELETE_ICON)[4] + find(view, FLIP_ICON)[4]) / 2;
        float width = find(view, FLIP_ICON)[4] - find(view, DELETE_ICON)[4];
        assertTrue(find(view, Color.BLUE)[4] > middle);
        tapIcon(view, FLIP_ICON);
        assertTrue(find(view, Color.BLUE)[4] < middle);

        float[] zoom = find(view, ZOOM_ICON), text = find(view, Color.BLUE);
        // The sticker's centre is the midpoint of the delete and zoom icons, which sit on opposite
        // corners.
        float centerX = (find(view, DELETE_ICON)[4] + zoom[4]) / 2, centerY = (find(view, DELETE_ICON)[5] + zoom[5]) / 2;
        touch(view, MotionEvent.ACTION_DOWN, zoom[4], zoom[5], 0);
        // Dragging the zoom icon to 1.5 times its offset from the centre must scale the sticker by
        // 1.5: a 100 px icon distance becomes 150 px, within 2 px.
        touch(view, MotionEvent.ACTION_MOVE, centerX + 1.5f * (zoom[4] - centerX), centerY + 1.5f * (zoom[5] - centerY), 10);
        touch(view, MotionEvent.ACTION_UP, centerX + 1.5f * (zoom[4] - centerX), centerY + 1.5f * (zoom[5] - centerY), 20);
        assertEquals(1.5f * width, find(view, FLIP_ICON)[4] - find(view, DELETE_ICON)[4], 2);

        tapIcon(view, DELETE_ICON);
        assertNull(find(view, Color.BLUE));
        assertNull(view.getCurrentSticker());
    }

    @Test
    public void fontListTapSetsTypefaceOnCurrentText() {
        addText("Font");
        StickerView view = ManagaActivity.textStickerView;
        // The icon distance before the font change; the third font in the list must change it by
        // more than 5 px.
        float width = find(view, FLIP_ICON)[4] - find(view, DELETE_ICON)[4];
        click(R.id.LL_FontStyle);
        assertTrue(ManagaActivity.fontsRecyclerView.isShown());
        ManagaActivity.fontsRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(Math.abs(find(view, FLIP_ICON)[4] - find(view, DELETE_ICON)[4] - width) > 5);
    }

    @Test
    public void colourPickerRecoloursCurrentTextOrAsksForOne() {
        // With no text sticker, the listener is invoked directly with a null event; picking red
        // must then only toast.
        editor.new TextColorTouchListener().c(ManagaActivity.textStickerView, null);
        pickColour(Color.RED);
        assertEquals("Select Text First", ShadowToast.getTextOfLatestToast());

        addText("Color");
        StickerView view = ManagaActivity.textStickerView;
        click(R.id.LL_TextColor);
        pickColour(Color.RED);
        // Red replaces the default blue entirely.
        assertNotNull(find(view, Color.RED));
        assertNull(find(view, Color.BLUE));
        tapIcon(view, COLOR_ICON);
        pickColour(Color.GREEN);
        assertNotNull(find(view, Color.GREEN));
        assertNull(find(view, Color.RED));
    }

    @Test
    public void backUnwindsFontListThenTextPanelThenLeaves() {
        // Each back press undoes one level: the font list, then the text panel, and only the third
        // leaves the activity.
        click(R.id.LL_Text);
        click(R.id.LL_FontStyle);
        editor.onBackPressed();
        idle();
        assertFalse(ManagaActivity.fontsRecyclerView.isShown());
        assertTrue(editor.textPanel.isShown());
        editor.onBackPressed();
        idle();
        assertFalse(editor.textPanel.isShown());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    /**
     * Package-private so SavedImageTest opens editors the same way.
     */
    static ManagaActivity open(Intent intent) {
        return Robolectric.buildActivity(ManagaActivity.class, intent).setup().get();
    }

    private static void assertFrame(ManagaActivity editor, int frame) {
        // Drawables loaded from the same resource share one ConstantState, so equal states mean
        // frameImage shows that frame without comparing pixels.
        assertEquals(editor.getDrawable(frame).getConstantState(), editor.frameImage.getDrawable().getConstantState());
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs main-looper tasks due within one second of fake time, enough for panel slides and
        // other posted work to finish before asserting.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void pickPhoto() {
        click(R.id.layout_gallery);
        // The gallery button must ask for ACTION_PICK with request code 0; the editor then
        // receives a content Uri as a successful result.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(0, pick.requestCode);
        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/1"));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        idle();
    }

    private void addText(String text) {
        click(R.id.LL_Text);
        click(R.id.LL_AddText);
        editor.textInput.setText(text);
        editor.okButton.performClick();
    }

    /** Taps the colour picker's swatch of that colour, then OK. */
    private static void pickColour(int colour) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        findSwatch(dialog.getWindow().getDecorView(), colour).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static View findSwatch(View view, int colour) {
        // Depth-first: the view itself is checked before its children and the first match wins;
        // null when no view has that background colour.
        if (view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getColor() == colour) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View swatch = findSwatch(((ViewGroup) view).getChildAt(i), colour);
            if (swatch != null) return swatch;
        }
        return null;
    }

    private static void tapIcon(StickerView view, int icon) {
        float[] at = find(view, icon);
        tap(view, at[4], at[5], 0);
    }

    private static void tap(View view, float x, float y, long time) {
        touch(view, MotionEvent.ACTION_DOWN, x, y, time);
        touch(view, MotionEvent.ACTION_UP, x, y, time + 10);
    }

    private static void touch(View view, int action, float x, float y, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
        idle();
    }

    /** Left, top, right, bottom and centre x, y of the view's drawn pixels of that colour, or null. */
    private static float[] find(View view, int colour) {
        // The view must already have a size, since createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return find(bitmap, colour);
    }

    static float[] find(Bitmap bitmap, int colour) {
        // Minimums start at Float.MAX_VALUE and maximums at 0, which works because pixel
        // coordinates are never negative; the last two slots first gather sums.
        float[] box = {Float.MAX_VALUE, Float.MAX_VALUE, 0, 0, 0, 0};
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Only exact ARGB matches count, so blended edge pixels are ignored.
                if (bitmap.getPixel(x, y) != colour) continue;
                box[0] = Math.min(box[0], x);
                box[1] = Math.min(box[1], y);
                box[2] = Math.max(box[2], x);
                box[3] = Math.max(box[3], y);
                box[4] += x;
                box[5] += y;
                count++;
            }
        }
        if (count == 0) return null;
        // Sums become the mean position: matches at x 2 and 4 give a centre x of 3.
        box[4] /= count;
        box[5] /= count;
        return box;
    }
}

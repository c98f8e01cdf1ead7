/*
 * Runs the editing screen: the user picks one of eighteen frames, fills two photo slots, and adds
 * backgrounds, color-matrix filters, picture stickers and gradient text stickers before the
 * composition is flattened to a JPEG. A gallery image is cropped with uCrop, either as an activity
 * or as an embedded fragment, and is then sent to EraseActivity. The eraser's result code, 5 or 6,
 * decides which slot receives the erased PNG, which is read back from the tempphoto folder.
 * Toolbar taps share five Boolean flags, and currentlySelectedSticker tracks which sticker is in
 * edit mode. Saving draws mainView into a bitmap, writes it under Pictures, scans it and opens
 * ShareActivity.
 */
package com.alberio.editor.girlfriendphotoeditor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.alberio.editor.girlfriendphotoeditor.R;
import com.alberio.editor.girlfriendphotoeditor.eraser.EraseActivity;
import com.alberio.editor.girlfriendphotoeditor.myCreation.ShareActivity;
import com.alberio.editor.girlfriendphotoeditor.utils.HorizontalListView;
import com.xw.repo.BubbleSeekBar;
import com.yalantis.ucrop.FragmentCropCallback;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import unnamed.AlphaSlider;
import unnamed.BackgroundAdapter;
import unnamed.ColorPickerClickListener;
import unnamed.ColorPickerDialogBuilder;
import unnamed.ColorPickerUtils;
import unnamed.ColorPickerView;
import unnamed.ColorWheelRenderer;
import unnamed.EditModeCallback;
import unnamed.FontAdapter;
import unnamed.FrameAdapter;
import unnamed.FrameItem;
import unnamed.GradientGenerator;
import unnamed.Helpers;
import unnamed.LightnessSlider;
import unnamed.MainLayoutTouchListener;
import unnamed.OnColorChangedListener;
import unnamed.PermissionCancelListener;
import unnamed.PermissionSettingsListener;
import unnamed.PhotoTouchListener;
import unnamed.PositiveButtonListener;
import unnamed.PreviewClickListener;
import unnamed.ScanCompletedListener;
import unnamed.SepiaEffect;
import unnamed.StickerAdapter;
import unnamed.StickerView;
import unnamed.TextStickerOperationListener;

public class EditActivity extends AppCompatActivity implements View.OnClickListener, UCropFragmentCallback, FrameAdapter.OnItemClickListener {
    public static Uri outputImg;
    /**
     * Static, so it outlives this instance. 0 means no eraser result is pending, 1 is set after a
     * result code 5 fills the first slot, and 2 after a result code 6 fills the second.
     * onBackPressed reads it to reopen the eraser and resets it to 0.
     */
    public static int selectedCharacter = 0;
    public FrameLayout mainView;
    public FrameLayout imageSelectionLayout;
    public LinearLayout backButton;
    public LinearLayout backgroundButtonLayout;
    public HorizontalListView backgroundList;
    public ArrayList<Integer> backgroundResIds;
    public ImageView backgroundImage;
    public ImageView backgroundIcon;
    public BackgroundAdapter backgroundAdapter;
    public LinearLayout frameButtonLayout;
    public RelativeLayout effectLayout;
    public ImageView originalEffect;
    public ImageView effectIcon;
    public LinearLayout overlayButtonLayout;
    public HorizontalListView overlaySelectorList;
    public SeekBar overlayAlphaSeekBar;
    public ImageView overlayImageView;
    public ImageView TextIcon;
    public TextDialog textDialog;
    public LinearLayout stickerButtonLayout;
    public HorizontalListView stickerSelectorList;
    public ImageView effect1;
    public ImageView effect9;
    public ImageView effect2;
    public ImageView effect14;
    public ImageView effect3;
    public ImageView effect15;
    public ImageView effect4;
    public ImageView effect16;
    public ImageView effect5;
    public ImageView effect17;
    public ImageView effect6;
    public ImageView effect18;
    public ImageView colorPicButton;
    public ImageView effect7;
    public ImageView effect19;
    public ImageView effect8;
    public ImageView closeButton;
    public ImageView frameListIcon;
    public RecyclerView frameRecyclerView;
    public Integer selectedStickerRes;
    public ArrayList<Integer> stickerResIds;
    public StickerAdapter stickerAdapter;
    public ImageView stickerIcon;
    public TextView applyButton;
    public LinearLayout dataLayout;
    public Shader textShader;
    public BubbleSeekBar textSizeSeekBar;
    public String textContent;
    public ImageView galleryButton;
    public ImageView cameraButton;
    public LinearLayout textEditLayout;
    public EditText textInput;
    public TextView textView;
    public FrameLayout textContainer;
    public GradientGenerator gradientGenerator;
    public LinearLayout doneButton;
    public RelativeLayout container;
    public RelativeLayout mainLayout;
    public ImageView image1;
    public ImageView image2;
    public ImageView frame;
    public ImageView image1Button;
    public ImageView image2Button;
    /**
     * Request codes passed to startActivityForResult for the camera and the gallery picker.
     * onActivityResult compares reqCode against these two fields, so they must stay distinct from
     * each other and from the crop code 69.
     */
    public int cameraReqCode = 2;
    public int galleryReqCode = 1;
    /**
     * Marks which photo slot the pending gallery pick belongs to. The ivImage1 and ivImage2 taps
     * set them, onActivityResult reads and clears them, and closing the source chooser with back
     * clears both.
     */
    public boolean isImage1Selected = false;
    public boolean isImage2Selected = false;
    public ArrayList<FrameItem> frameArrayList = new ArrayList<>();
    /**
     * 1 or 2 for the slot whose gallery image is being cropped. handleCropOutput uses it to choose
     * the eraser category and request code, and any other value makes a crop result do nothing.
     */
    public int captureMode = 0;
    public File capturedFile;
    /**
     * Last image sent to the cropper or eraser: first the gallery URI, then the cropped output
     * URI, which onBackPressed passes to EraseActivity again.
     */
    public Uri imgUri;
    public Bitmap textSticker;
    public ImageView effect20;
    public ImageView effect21;
    public ImageView effect22;
    public LinearLayout textButtonLayout;
    public ArrayList<Typeface> fonts;
    public int currentColor = Color.WHITE;
    public Spinner fontSpinner;
    public FontAdapter fontAdapter;
    public ImageView previewImage;
    public Random rand = new Random();
    /**
     * Its endEdit takes the currently selected sticker out of edit mode; each toolbar case and the
     * save path call it first.
     */
    public EditModeCallback mCallbackHandler = new EditCallback();
    public StickerView currentlySelectedSticker;
    /**
     * Stickers ordered by their touch callbacks: a touched sticker is moved to the end, so the
     * last element is the one most recently touched or added.
     */
    public ArrayList<View> placedStickers = new ArrayList<>();
    /**
     * Mirrors the text size bar, which also starts at 30 in TextDialog.onCreate.
     */
    public int textSizeValue = 30;
    public String textContentString;
    public UCropFragment cropFragment;
    public ProgressDialog progressDialog;
    public Bitmap bmImage, bmImage2;
    /**
     * Toolbar toggle state: each toolbar case in onClick sets at most its own flag and clears the
     * other four, so no more than one of the five is true.
     */
    public Boolean frameListSelected = false;
    public Boolean backgroundSelected = false;
    public Boolean overlaySelected = false;
    public Boolean textSelected = false;
    public Boolean stickerSelected = false;
    /**
     * Laid-out size of the preview text, read when a gradient is applied so that the shader spans
     * the text box.
     */
    public int width, height;
    /**
     * 1 starts UCropActivity for a result; 2 hosts UCropFragment in fragment_container instead.
     */
    public int cropMode = 1;

    @Override
    public void onBackPressed() {
        if (imageSelectionLayout.getVisibility() == View.VISIBLE) {
            imageSelectionLayout.setVisibility(View.GONE);
            isImage1Selected = false;
            isImage2Selected = false;

        } else if (frameRecyclerView.getVisibility() == View.VISIBLE) {
            // Closing the frame list with back also restores the frame icon's white tint and
            // clears its toolbar flag, matching what the llFrameList toggle does.
            frameRecyclerView.setVisibility(View.GONE);
            frameListIcon.setVisibility(View.VISIBLE);
            frameListIcon.setColorFilter(Color.parseColor("#FFFFFF"));
            frameListSelected = false;
        } else if (selectedCharacter == 1 && imgUri != null) {
            // Cleared before launching and set to 1 again only if the eraser returns result code
            // 5, so cancelling the eraser leaves the next back press to close the screen.
            selectedCharacter = 0;
            // Not cancelable. onActivityResult dismisses it, either in the 5 and 6 branches or in
            // the final branch for any other result.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            if (imgUri != null) {
                try {
                    Intent in = new Intent(EditActivity.this, EraseActivity.class);
                    in.putExtra("path", imgUri.toString());
                    in.putExtra("category", "Boy");
                    // "pos" is sent as "second" only on these back-press launches; the first
                    // eraser launch from handleCropOutput sends no "pos" extra.
                    in.putExtra("pos", "second");
                    startActivityForResult(in, 5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (selectedCharacter == 2 && imgUri != null) {
            // Same as the branch above, but for the second slot: category "Girl", request code 6,
            // and only a result code 6 sets selectedCharacter back to 2.
            selectedCharacter = 0;
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            if (imgUri != null) {
                try {
                    Intent in = new Intent(EditActivity.this, EraseActivity.class);
                    in.putExtra("path", imgUri.toString());
                    in.putExtra("category", "Girl");
                    in.putExtra("pos", "second");
                    startActivityForResult(in, 6);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Hands the press to the back dispatcher, which runs any registered callbacks or else
            // the default back behavior.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @SuppressLint("WrongConstant")
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivCamera:
                // Dexter requests CAMERA on the same thread. The capture intent starts only once
                // every requested permission is granted, and a permanent denial shows the settings
                // dialog instead.
                Dexter.withContext(EditActivity.this).withPermissions(Manifest.permission.CAMERA).withListener(new MultiplePermissionsListener() {
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the request lets the system permission prompt appear instead
                        // of leaving the request pending.
                        token.continuePermissionRequest();
                    }

                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // The capture target sits at the external storage root and is named
                            // from today's formatted date, so captures made on the same day use
                            // one name. The camera writes to it through a file URI, which the
                            // StrictMode change in onCreate allows on API 24 and later.
                            capturedFile = new File(Environment.getExternalStorageDirectory(), DateFormat.getDateInstance().format(new Date()) + ".JPG");
                            Intent in = new Intent("android.media.action.IMAGE_CAPTURE");
                            in.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(capturedFile));
                            startActivityForResult(in, cameraReqCode);
                        }

                        if (report.isAnyPermissionPermanentlyDenied()) {
                            EditActivity.showPermissionDeniedDialog(EditActivity.this);
                        }
                    }
                }).withErrorListener(new PermissionRequestErrorListener() {
                    public void onError(DexterError errors) {
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                }).onSameThread().check();

                // Runs as soon as the check is queued, so the chooser closes whatever the
                // permission outcome turns out to be.
                imageSelectionLayout.setVisibility(View.GONE);
                break;

            case R.id.ivGallery:
                OpenGallery();
                imageSelectionLayout.setVisibility(View.GONE);
                break;

            // The slot flag is set after the picker launches. This works because the result
            // arrives in a later onActivityResult call, and that call reads the flag.
            case R.id.ivImage1:
                imageSelectionLayout.setVisibility(View.GONE);
                OpenGallery();
                isImage1Selected = true;
                isImage2Selected = false;
                break;

            case R.id.ivImage2:
                imageSelectionLayout.setVisibility(View.GONE);
                OpenGallery();
                isImage2Selected = true;
                isImage1Selected = false;
                break;

            // Filters tint only the frame view. Each one is a 4x5 row-major color matrix: every
            // output channel is a weighted sum of R, G, B and A plus the fifth-column offset,
            // clamped to 0–255. These weights are luminance, so pure red (255,0,0) becomes about
            // 54 in all three channels.
            case R.id.ef1:
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        0.213f, .715f, .072f, 0.0f, 0.0f,
                        0.213f, .715f, .072f, 0.0f, 0.0f,
                        0.213f, .715f, .072f, 0.0f, 0.0f,
                        0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));//Grey Scale
                break;
            case R.id.ef9:
                // Subtracts 60 from red and green and 90 from blue, clamping at 0, so a pixel
                // (100,100,100) becomes (40,40,10).
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1, 0, 0, 0, -60f,
                        0, 1, 0, 0, -60f,
                        0, 0, 1, 0, -90f,
                        0, 0, 0, 1, 0}));
                break;
            case R.id.ef_original:
                // Identity matrix: every channel passes through unchanged, which undoes any
                // earlier filter on the frame.
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1, 0, 0, 0, 0,
                        0, 1, 0, 0, 0,
                        0, 0, 1, 0, 0,
                        0, 0, 0, 1, 0}));
                break;
            case R.id.ef14:
                // This and the next several filters scale each channel on its own, with no offset.
                // Red 200 times 1.375 is 275, which clamps to 255. An alpha scale above 1 leaves
                // opaque pixels unchanged after clamping, so it only affects partly transparent
                // ones.
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.375f, 0, 0, 0, 0,
                        0, 1.390625f, 0, 0, 0,
                        0, 0, 1.1640625f, 0, 0,
                        0, 0, 0, 1.6796875f, 0}));
                break;
            case R.id.ef15:
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.5234375f, 0, 0, 0, 0,
                        0, 1.203125f, 0, 0, 0,
                        0, 0, 1.015625f, 0, 0,
                        0, 0, 0, 1.2812500f, 0}));
                break;
            case R.id.ef16:
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.0390625f, 0, 0, 0, 0,
                        0, 1.3671875f, 0, 0, 0,
                        0, 0, 1.5f, 0, 0,
                        0, 0, 0, 1.4921875f, 0}));
                break;
            case R.id.ef17:
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.5625f, 0, 0, 0, 0,
                        0, 1.565625f, 0, 0, 0,
                        0, 0, 1.0f, 0, 0,
                        0, 0, 0, 1.5234375f, 0}));
                break;
            case R.id.ef18:
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        .9609375f, 0, 0, 0, 0,
                        0, 1.6171875f, 0, 0, 0,
                        0, 0, 1.40625f, 0, 0,
                        0, 0, 0, 0.8046875f, 0}));
                break;
            case R.id.ef19:
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        .7109375f, 0, 0, 0, 0,
                        0, 1.34375f, 0, 0, 0,
                        0, 0, 1.35625f, 0, 0,
                        0, 0, 0, 1.9921875f, 0}));
                break;
            case R.id.ef20:
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.0703125f, 0, 0, 0, 0,
                        0, 1.25f, 0, 0, 0,
                        0, 0, 1.140625f, 0, 0,
                        0, 0, 0, 1.4140625f, 0}));
                break;
            case R.id.ef21:
                // Scales below 1 damp green and blue, so (200,200,200) becomes about (239,134,80).
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.1953125f, 0, 0, 0, 0,
                        0, .671875f, 0, 0, 0,
                        0, 0, .3984375f, 0, 0,
                        0, 0, 0, .7265625f, 0}));
                break;
            case R.id.ef22:
                // Same color scales as ef21, but alpha is multiplied by about 1.87 instead of
                // 0.73; the two filters differ only in alpha.
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.1953125f, 0, 0, 0, 0,
                        0, 0.671875f, 0, 0, 0,
                        0, 0, 0.3984375f, 0, 0,
                        0, 0, 0, 1.8671875f, 0}));
                break;
            case R.id.ef2:
                // Sepia comes from the shared helper, the same call that tints the ef2 thumbnail
                // in onCreate.
                SepiaEffect.apply(frame);
                break;
            case R.id.ef3:
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        0.5f, 0.0f, 0.0f, 0.0f, 0.0f,
                        0.0f, 0.2f, 0.0f, 0.0f, 0.0f,
                        0.0f, 0.0f, -1.8f, 0.0f, 0.0f, -1.0f,
                        0.0f, 0.0f, 1.0f, 0.0f}));
                break;
            case R.id.ef4:
                // Contrast stretch around mid-grey: out = 3.2·in − 280.5, so 127.5 maps to itself,
                // 100 drops to 39.5 and 150 rises to 199.5.
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        3.2f, 0.0f, 0.0f, 0.0f, -280.5f,
                        0.0f, 3.2f, 0.0f, 0.0f, -280.5f,
                        0.0f, 0.0f, 3.2f, 0.0f, -280.5f,
                        0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
                break;
            case R.id.ef5:
                // Milder contrast around the same pivot: out = 1.5·in − 63.75, so 127.5 stays, 100
                // becomes 86.25 and 200 becomes 236.25.
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        1.5f, 0.0f, 0.0f, 0.0f, -63.75f,
                        0.0f, 1.5f, 0.0f, 0.0f, -63.75f,
                        0.0f, 0.0f, 1.5f, 0.0f, -63.75f,
                        0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
                break;
            case R.id.ef6:
                // Doubles R, G and B and halves alpha, so (100,100,100,255) becomes
                // (200,200,200,127.5).
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        2f, 0.0f, 0.0f, 0.0f, 0.0f,
                        0.0f, 2f, 0.0f, 0.0f, 0.0f,
                        0.0f, 0.0f, 2f, 0.0f, 0.0f,
                        0.0f, 0.0f, 0.0f, 0.5f, 0.0f}));
                break;
            case R.id.ef7:
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        2.0f, 0, 0, 0, 0,
                        0, 2.0f, 0, 0, 0,
                        0, 0, 2.f, 0, 0,
                        0, 0, 0, 1, 0, -0.1f, -0.1f, -0.1f, 0, 1}));
                break;
            case R.id.ef8:
                // Replaces the color with a fixed (60,60,90) and sets alpha to 255 minus
                // luminance. White pixels become fully transparent, black ones stay opaque, and
                // pure red gets an alpha of about 201.
                frame.setColorFilter(new ColorMatrixColorFilter(new float[]{
                        0, 0, 0, 0, 60f,
                        0, 0, 0, 0, 60f,
                        0, 0, 0, 0, 90f,
                        -.213f, -.715f, -.072f, 0, 255f}));
                break;

            case R.id.llSticker:
                // Each toolbar case follows one pattern. A second tap on the active tool clears
                // every flag and whitens its icon. Otherwise the tool's flag is set, the others
                // are cleared, all icons are whitened and its own icon is tinted black. Its panel
                // is then toggled and the other panels are hidden.
                if (stickerSelected) {
                    frameListSelected = false;
                    backgroundSelected = false;
                    overlaySelected = false;
                    textSelected = false;
                    stickerSelected = false;
                    stickerIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                } else {
                    frameListSelected = false;
                    backgroundSelected = false;
                    overlaySelected = false;
                    textSelected = false;
                    stickerSelected = true;
                    frameListIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    backgroundIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    effectIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    TextIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    stickerIcon.setColorFilter(Color.parseColor("#000000"));
                }
                // Takes the selected sticker out of edit mode before another tool opens.
                mCallbackHandler.endEdit();
                if (stickerSelectorList.getVisibility() == View.VISIBLE) {
                    stickerSelectorList.setVisibility(View.GONE);
                } else {
                    stickerSelectorList.setVisibility(View.VISIBLE);
                }
                frameRecyclerView.setVisibility(View.GONE);
                effectLayout.setVisibility(View.INVISIBLE);
                backgroundList.setVisibility(View.GONE);
                container.setVisibility(View.GONE);

                // The list of 24 sticker drawables and its adapter are rebuilt on every tap.
                // StickerItemClickListener indexes this same list by position, so the list and the
                // adapter must stay in step.
                stickerResIds = new ArrayList<Integer>();
                stickerResIds.add(R.drawable.sticker_1);
                stickerResIds.add(R.drawable.sticker_2);
                stickerResIds.add(R.drawable.sticker_3);
                stickerResIds.add(R.drawable.sticker_4);
                stickerResIds.add(R.drawable.sticker_5);
                stickerResIds.add(R.drawable.sticker_6);
                stickerResIds.add(R.drawable.sticker_7);
                stickerResIds.add(R.drawable.sticker_8);
                stickerResIds.add(R.drawable.sticker_9);
                stickerResIds.add(R.drawable.sticker_10);
                stickerResIds.add(R.drawable.sticker_11);
                stickerResIds.add(R.drawable.sticker_12);
                stickerResIds.add(R.drawable.sticker_13);
                stickerResIds.add(R.drawable.sticker_14);
                stickerResIds.add(R.drawable.sticker_15);
                stickerResIds.add(R.drawable.sticker_16);
                stickerResIds.add(R.drawable.sticker_17);
                stickerResIds.add(R.drawable.sticker_18);
                stickerResIds.add(R.drawable.sticker_19);
                stickerResIds.add(R.drawable.sticker_20);
                stickerResIds.add(R.drawable.sticker_21);
                stickerResIds.add(R.drawable.sticker_22);
                stickerResIds.add(R.drawable.sticker_23);
                stickerResIds.add(R.drawable.sticker_24);

                stickerAdapter = new StickerAdapter(EditActivity.this, stickerResIds);
                stickerSelectorList.setAdapter(stickerAdapter);
                stickerSelectorList.setOnItemClickListener(new StickerItemClickListener());
                break;

            // Overlay uses effectIcon as its icon and toggles effectLayout between VISIBLE and
            // INVISIBLE. The other panels use GONE, so only the filter strip keeps its space while
            // hidden.
            case R.id.llOverlay:
                if (overlaySelected) {
                    frameListSelected = false;
                    backgroundSelected = false;
                    overlaySelected = false;
                    textSelected = false;
                    stickerSelected = false;
                    effectIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                } else {
                    frameListSelected = false;
                    backgroundSelected = false;
                    overlaySelected = true;
                    textSelected = false;
                    stickerSelected = false;
                    frameListIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    backgroundIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    effectIcon.setColorFilter(Color.parseColor("#000000"));
                    TextIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    stickerIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                }

                mCallbackHandler.endEdit();
                if (effectLayout.getVisibility() == View.INVISIBLE) {
                    effectLayout.setVisibility(View.VISIBLE);
                } else {
                    effectLayout.setVisibility(View.INVISIBLE);
                }
                stickerSelectorList.setVisibility(View.GONE);
                frameRecyclerView.setVisibility(View.GONE);
                backgroundList.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
                break;

            case R.id.llBackground:
                // Toggles the background list that onCreate filled.
                if (backgroundSelected) {
                    frameListSelected = false;
                    backgroundSelected = false;
                    overlaySelected = false;
                    textSelected = false;
                    stickerSelected = false;
                    backgroundIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                } else {
                    frameListSelected = false;
                    backgroundSelected = true;
                    overlaySelected = false;
                    textSelected = false;
                    stickerSelected = false;
                    frameListIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    backgroundIcon.setColorFilter(Color.parseColor("#000000"));
                    effectIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    TextIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    stickerIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                }

                mCallbackHandler.endEdit();
                if (backgroundList.getVisibility() == View.VISIBLE) {
                    backgroundList.setVisibility(View.GONE);
                } else {
                    backgroundList.setVisibility(View.VISIBLE);
                }
                stickerSelectorList.setVisibility(View.GONE);
                frameRecyclerView.setVisibility(View.GONE);
                effectLayout.setVisibility(View.INVISIBLE);
                container.setVisibility(View.GONE);
                break;

            case R.id.llFrameList:
                // Toggles the frame grid; picking a frame in onItemClick also closes it.
                if (frameListSelected) {
                    frameListSelected = false;
                    backgroundSelected = false;
                    overlaySelected = false;
                    textSelected = false;
                    stickerSelected = false;
                    frameListIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                } else {
                    frameListSelected = true;
                    backgroundSelected = false;
                    overlaySelected = false;
                    textSelected = false;
                    stickerSelected = false;
                    frameListIcon.setColorFilter(Color.parseColor("#000000"));
                    backgroundIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    effectIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    TextIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    stickerIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                }

                mCallbackHandler.endEdit();
                if (frameRecyclerView.getVisibility() == View.VISIBLE) {
                    frameRecyclerView.setVisibility(View.GONE);

                } else {
                    frameRecyclerView.setVisibility(View.VISIBLE);
                }

                stickerSelectorList.setVisibility(View.GONE);
                effectLayout.setVisibility(View.INVISIBLE);
                backgroundList.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
                break;

            case R.id.llText:
                // Text always opens a new TextDialog, even when the tap clears textSelected. The
                // dialog looks up its widgets again in its onCreate and stores them in this
                // activity's fields.
                if (textSelected) {
                    frameListSelected = false;
                    backgroundSelected = false;
                    overlaySelected = false;
                    textSelected = false;
                    stickerSelected = false;
                    TextIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                } else {
                    frameListSelected = false;
                    backgroundSelected = false;
                    overlaySelected = false;
                    textSelected = true;
                    stickerSelected = false;
                    frameListIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    backgroundIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    effectIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    TextIcon.setColorFilter(Color.parseColor("#000000"));
                    stickerIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                }

                mCallbackHandler.endEdit();
                stickerSelectorList.setVisibility(View.GONE);
                frameRecyclerView.setVisibility(View.GONE);
                effectLayout.setVisibility(View.INVISIBLE);
                backgroundList.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
                textDialog = new TextDialog(this);
                // A transparent window background, plus the MATCH_PARENT size set after show(),
                // makes the dialog cover the whole screen.
                textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                textDialog.setCanceledOnTouchOutside(true);
                textDialog.show();
                textDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                break;


            case R.id.ivDone:

                // Saving is refused while the frame grid is open. It also needs both photo slots
                // and the frame to have drawables.
                if (frameRecyclerView.getVisibility() == View.VISIBLE) {
                    Toast.makeText(getApplicationContext(), "Please Select Frame First", Toast.LENGTH_LONG).show();
                } else

                    if (image1.getDrawable() != null && image2.getDrawable() != null && frame.getDrawable() != null){
                        // Ends sticker edit mode before mainView is drawn below, so the selected
                        // sticker is captured outside edit mode.
                        mCallbackHandler.endEdit();

                        // Clears the eraser's tempphoto folder before saving; the 5 and 6 branches
                        // of onActivityResult read NEW_Boy.png and NEW_Girl.png from there.
                        File toDelete = new File(Environment.getExternalStorageDirectory() + "/Pictures/Couple Photo Suit/" + "tempphoto");

                        if (toDelete.exists()) {
                            deleteRecursively(toDelete);
                        }

                        // Horizontal style with a max of 100. The save path only shows and
                        // dismisses it and never sets its progress.
                        final ProgressDialog progressBar = new ProgressDialog(EditActivity.this);
                        progressBar.setTitle("Saving...");
                        progressBar.setMessage("Please Wait!!!");
                        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressBar.setIndeterminate(false);
                        progressBar.setMax(100);

                        progressBar.show();

                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

                            // Output goes to Pictures/Couple Photo Suit on external storage. A
                            // failed mkdirs only shows a toast, and execution continues to the
                            // write.
                            File outDir = new File(Environment.getExternalStorageDirectory().toString() + "/Pictures","/Couple Photo Suit");
                            String imgSaved = outDir.getAbsolutePath();
                            if (!outDir.exists()) {
                                if (!outDir.mkdirs()) {
                                    Toast.makeText(EditActivity.this, "Folder is not created,,Please try again!!!",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }

                            Random random = new Random();
                            // The time in milliseconds keeps each name new, so the delete below
                            // never removes an earlier picture.
                            long pic_number = System.currentTimeMillis() * 1000 + random.nextInt(1000);
                            // Names take the form Image-n.jpg, where n = millis·1000 + r and r is
                            // 0–999. For millis 123456 and r 42, n is 123456042.
                            String imageName = "Image-" + pic_number + ".jpg";

                            // imgSaved now holds the full path string passed to the media scanner;
                            // outFile is the same location as a File.
                            imgSaved = imgSaved + "/" + imageName;

                            File outFile = new File(outDir, imageName);
                            if (outFile.exists()) {
                                outFile.delete();
                            }

                            // Flattens everything drawn inside mainView, including the stickers
                            // added to it, at its current on-screen size. mainView must be laid
                            // out, since Bitmap.createBitmap throws for a zero width or height.
                            Bitmap bmap = Bitmap.createBitmap(mainView.getWidth(), mainView.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bmap);
                            mainView.draw(canvas);

                            try (FileOutputStream fOut = new FileOutputStream(outFile)) {
                                // JPEG at quality 95; the format has no alpha channel, so
                                // transparency in the rendered bitmap is not kept.
                                bmap.compress(Bitmap.CompressFormat.JPEG, 95, fOut);
                                fOut.flush();
                                fOut.close();
                                progressBar.dismiss();

                                // Both the scanner broadcast and MediaScannerConnection.scanFile
                                // are issued for the new file; ScanCompletedListener receives the
                                // scan callback.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outFile)));
                                MediaScannerConnection.scanFile(EditActivity.this, new String[]{imgSaved}, null,
                                        new ScanCompletedListener(EditActivity.this));

                                Intent intent = new Intent(EditActivity.this, ShareActivity.class);
                                intent.putExtra("IMAGE_PATH", outFile.toString());
                                startActivity(intent);

                            } catch (Exception e) {
                                // On failure a centered toast is shown, and ShareActivity is still
                                // opened with the same path.
                                progressBar.dismiss();
                                e.printStackTrace();

                                Toast toast = Toast.makeText(EditActivity.this, "Saving Failed!!.Please Try Again!!!", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                                Intent intent = new Intent(EditActivity.this, ShareActivity.class);
                                intent.putExtra("IMAGE_PATH", outFile.toString());
                                startActivity(intent);
                            }
                        } else {
                            // Without mounted external storage nothing is written; the progress
                            // dialog closes and a toast is shown.
                            progressBar.dismiss();

                            Toast toast = Toast.makeText(EditActivity.this, "Select Storage SDcard!!", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), "Please Select Image First", Toast.LENGTH_LONG).show();
                    }

                break;

            case R.id.ivBack:
                finish();
                break;
        }
    }

    public static void openAppSettings(EditActivity activity) {
        // Opens this app's system details page, where permissions can be granted, with request
        // code 101.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 101);
    }

    public static void showPermissionDeniedDialog(EditActivity activity) {
        // Shown when Dexter reports a permanent denial. Both button listeners are built around the
        // activity passed in.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        PermissionSettingsListener settingsListener = new PermissionSettingsListener(activity);
        builder.setPositiveButton("GOTO SETTINGS", settingsListener);
        PermissionCancelListener cancelListener = new PermissionCancelListener(activity);
        builder.setNegativeButton("Cancel", cancelListener);
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);

        backgroundImage = findViewById(R.id.ivBackgroundimage);
        image1Button = findViewById(R.id.ivImage1);
        image1Button.setOnClickListener(this);
        image2Button = findViewById(R.id.ivImage2);
        image2Button.setOnClickListener(this);
        container = findViewById(R.id.both);
        textButtonLayout = findViewById(R.id.llText);
        textButtonLayout.setOnClickListener(this);
        image1 = findViewById(R.id.ivSelectedImage1);
        image2 = findViewById(R.id.ivSelectedImage2);
        frame = findViewById(R.id.ivSelectedFrame);
        effectLayout = findViewById(R.id.rlEffect);
        originalEffect = findViewById(R.id.ef_original);
        originalEffect.setOnClickListener(this);
        effect1 = findViewById(R.id.ef1);
        effect1.setOnClickListener(this);
        effect2 = findViewById(R.id.ef2);
        effect2.setOnClickListener(this);
        effect3 = findViewById(R.id.ef3);
        effect3.setOnClickListener(this);
        effect4 = findViewById(R.id.ef4);
        effect4.setOnClickListener(this);
        effect5 = findViewById(R.id.ef5);
        effect5.setOnClickListener(this);
        effect6 = findViewById(R.id.ef6);
        effect6.setOnClickListener(this);
        effect7 = findViewById(R.id.ef7);
        effect7.setOnClickListener(this);
        effect8 = findViewById(R.id.ef8);
        effect8.setOnClickListener(this);
        effect9 = findViewById(R.id.ef9);
        effect9.setOnClickListener(this);
        effect14 = findViewById(R.id.ef14);
        effect14.setOnClickListener(this);
        effect15 = findViewById(R.id.ef15);
        effect15.setOnClickListener(this);
        effect16 = findViewById(R.id.ef16);
        effect16.setOnClickListener(this);
        effect17 = findViewById(R.id.ef17);
        effect17.setOnClickListener(this);
        effect18 = findViewById(R.id.ef18);
        effect18.setOnClickListener(this);
        effect19 = findViewById(R.id.ef19);
        effect19.setOnClickListener(this);
        effect20 = findViewById(R.id.ef20);
        effect20.setOnClickListener(this);
        effect21 = findViewById(R.id.ef21);
        effect21.setOnClickListener(this);
        effect22 = findViewById(R.id.ef22);
        effect22.setOnClickListener(this);
        // Each thumbnail previews its effect on itself. Keep these matrices identical to the ones
        // in onClick, or a preview will no longer match what the frame gets.
        originalEffect.setColorFilter(new ColorMatrixColorFilter(new float[]{1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0}));
        effect1.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.213f, .715f, .072f, 0.0f, 0.0f,
                0.213f, .715f, .072f, 0.0f, 0.0f,
                0.213f, .715f, .072f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
        SepiaEffect.apply(effect2);
        effect3.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.5f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.2f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, -1.8f, 0.0f, 0.0f, -1.0f,
                0.0f, 0.0f, 1.0f, 0.0f}));
        effect4.setColorFilter(new ColorMatrixColorFilter(new float[]{
                3.2f, 0.0f, 0.0f, 0.0f, -280.5f,
                0.0f, 3.2f, 0.0f, 0.0f, -280.5f,
                0.0f, 0.0f, 3.2f, 0.0f, -280.5f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
        effect5.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.5f, 0.0f, 0.0f, 0.0f, -63.75f,
                0.0f, 1.5f, 0.0f, 0.0f, -63.75f,
                0.0f, 0.0f, 1.5f, 0.0f, -63.75f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
        effect6.setColorFilter(new ColorMatrixColorFilter(new float[]{
                2f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 2f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 2f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0.5f, 0.0f}));
        effect7.setColorFilter(new ColorMatrixColorFilter(new float[]{
                2.0f, 0, 0, 0, 0,
                0, 2.0f, 0, 0, 0,
                0, 0, 2.f, 0, 0,
                0, 0, 0, 1, 0, -0.1f, -0.1f, -0.1f, 0, 1}));
        effect8.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0, 0, 0, 0, 60f,
                0, 0, 0, 0, 60f,
                0, 0, 0, 0, 90f,
                -.213f, -.715f, -.072f, 0, 255f}));

        effect9.setColorFilter(new ColorMatrixColorFilter(new float[]{1, 0, 0, 0, -60f, 0, 1, 0, 0, -60f, 0, 0, 1, 0, -90f, 0, 0, 0, 1, 0}));
        effect14.setColorFilter(new ColorMatrixColorFilter(new float[]{1.375f, .0f, .0f, 0, 0, .0f, 1.390625f, .0f, 0, 0, .0f, .0f, 1.1640625f, 0, 0, .0f, .0f, .0f, 1.6796875f, 0}));
        effect15.setColorFilter(new ColorMatrixColorFilter(new float[]{1.5234375f, .0f, .0f, 0, 0, .0f, 1.203125f, .0f, 0, 0, .0f, .0f, 1.015625f, 0, 0, .0f, .0f, .0f, 1.2812500f, 0}));
        effect16.setColorFilter(new ColorMatrixColorFilter(new float[]{1.0390625f, .0f, .0f, 0, 0, .0f, 1.3671875f, .0f, 0, 0, .0f, .0f, 1.5f, 0, 0, .0f, .0f, .0f, 1.4921875f, 0}));
        effect17.setColorFilter(new ColorMatrixColorFilter(new float[]{1.5625f, .0f, .0f, 0, 0, .0f, 1.565625f, .0f, 0, 0, .0f, .0f, 1.0f, 0, 0, .0f, .0f, .0f, 1.5234375f, 0}));
        effect18.setColorFilter(new ColorMatrixColorFilter(new float[]{.9609375f, .0f, .0f, 0, 0, .0f, 1.6171875f, .0f, 0, 0, .0f, .0f, 1.40625f, 0, 0, .0f, .0f, .0f, .8046875f, 0}));
        effect19.setColorFilter(new ColorMatrixColorFilter(new float[]{.7109375f, .0f, .0f, 0, 0, .0f, 1.34375f, .0f, 0, 0, .0f, .0f, 1.35625f, 0, 0, .0f, .0f, .0f, 1.9921875f, 0}));
        effect20.setColorFilter(new ColorMatrixColorFilter(new float[]{1.0703125f, .0f, .0f, 0, 0, .0f, 1.25f, .0f, 0, 0, .0f, .0f, 1.140625f, 0, 0, .0f, .0f, .0f, 1.4140625f, 0}));
        effect21.setColorFilter(new ColorMatrixColorFilter(new float[]{1.1953125f, .0f, .0f, 0, 0, .0f, .671875f, .0f, 0, 0, .0f, .0f, .3984375f, 0, 0, .0f, .0f, .0f, .7265625f, 0}));
        effect22.setColorFilter(new ColorMatrixColorFilter(new float[]{1.1953125f, .0f, .0f, 0, 0, .0f, 0.671875f, .0f, 0, 0, .0f, .0f, 0.3984375f, 0, 0, .0f, .0f, .0f, 1.8671875f, 0}));


        overlayButtonLayout = findViewById(R.id.llOverlay);
        overlayButtonLayout.setOnClickListener(this);
        backgroundButtonLayout = findViewById(R.id.llBackground);
        backgroundButtonLayout.setOnClickListener(this);
        frameButtonLayout = findViewById(R.id.llFrameList);
        frameButtonLayout.setOnClickListener(this);
        overlaySelectorList = findViewById(R.id.overlay_list);
        overlayAlphaSeekBar = findViewById(R.id.seekbar);
        overlayImageView = findViewById(R.id.over);
        // Starts at 50, so the overlay begins at alpha 50/255, about 0.2.
        overlayAlphaSeekBar.setProgress(50);
        overlayAlphaSeekBar.setOnSeekBarChangeListener(new OverlayAlphaListener());
        stickerButtonLayout = findViewById(R.id.llSticker);
        stickerButtonLayout.setOnClickListener(this);
        stickerSelectorList = findViewById(R.id.sticker_list);
        backgroundList = findViewById(R.id.background_list);
        frameRecyclerView = findViewById(R.id.gvFrameList);


        imageSelectionLayout = findViewById(R.id.flForImageSelection);

        cameraButton = findViewById(R.id.ivCamera);
        cameraButton.setOnClickListener(this);

        galleryButton = findViewById(R.id.ivGallery);
        galleryButton.setOnClickListener(this);


        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        doneButton = findViewById(R.id.ivDone);
        doneButton.setOnClickListener(this);

        mainView = findViewById(R.id.mainFrame);

        mainLayout = findViewById(R.id.main);
        mainLayout.setOnTouchListener(new MainLayoutTouchListener(this));

        frameListIcon = findViewById(R.id.ivFrameList);
        backgroundIcon = findViewById(R.id.ivBackground);
        effectIcon = findViewById(R.id.ivEffect);
        TextIcon = findViewById(R.id.ivText);

        stickerIcon = findViewById(R.id.ivSticker);

        // Twelve backgrounds; BackgroundItemClickListener indexes this list by the tapped
        // position.
        backgroundResIds = new ArrayList<Integer>();
        backgroundResIds.add(R.drawable.background1);
        backgroundResIds.add(R.drawable.background2);
        backgroundResIds.add(R.drawable.background3);
        backgroundResIds.add(R.drawable.background4);
        backgroundResIds.add(R.drawable.background5);
        backgroundResIds.add(R.drawable.background6);
        backgroundResIds.add(R.drawable.background7);
        backgroundResIds.add(R.drawable.background8);
        backgroundResIds.add(R.drawable.background9);
        backgroundResIds.add(R.drawable.background10);
        backgroundResIds.add(R.drawable.background11);
        backgroundResIds.add(R.drawable.background12);

        backgroundAdapter = new BackgroundAdapter(this, backgroundResIds);
        backgroundList.setAdapter(backgroundAdapter);
        backgroundList.setOnItemClickListener(new BackgroundItemClickListener());


        // The first frame comes from the launching intent's "image" extra, which is 0 when the
        // extra is missing.
        frame.setImageResource(getIntent().getIntExtra("image", 0));

        // Eighteen frames: frame1 to frame17 go through Helpers.addFrame and frame18 is added
        // directly, each with the same resource in both arguments. onItemClick decodes the
        // imageRes of the tapped item.
        frameArrayList.clear();
        Helpers.addFrame(R.drawable.frame1, R.drawable.frame1, frameArrayList);
        Helpers.addFrame(R.drawable.frame2, R.drawable.frame2, frameArrayList);
        Helpers.addFrame(R.drawable.frame3, R.drawable.frame3, frameArrayList);
        Helpers.addFrame(R.drawable.frame4, R.drawable.frame4, frameArrayList);
        Helpers.addFrame(R.drawable.frame5, R.drawable.frame5, frameArrayList);
        Helpers.addFrame(R.drawable.frame6, R.drawable.frame6, frameArrayList);
        Helpers.addFrame(R.drawable.frame7, R.drawable.frame7, frameArrayList);
        Helpers.addFrame(R.drawable.frame8, R.drawable.frame8, frameArrayList);
        Helpers.addFrame(R.drawable.frame9, R.drawable.frame9, frameArrayList);
        Helpers.addFrame(R.drawable.frame10, R.drawable.frame10, frameArrayList);
        Helpers.addFrame(R.drawable.frame11, R.drawable.frame11, frameArrayList);
        Helpers.addFrame(R.drawable.frame12, R.drawable.frame12, frameArrayList);
        Helpers.addFrame(R.drawable.frame13, R.drawable.frame13, frameArrayList);
        Helpers.addFrame(R.drawable.frame14, R.drawable.frame14, frameArrayList);
        Helpers.addFrame(R.drawable.frame15, R.drawable.frame15, frameArrayList);
        Helpers.addFrame(R.drawable.frame16, R.drawable.frame16, frameArrayList);
        Helpers.addFrame(R.drawable.frame17, R.drawable.frame17, frameArrayList);
        frameArrayList.add(new FrameItem(R.drawable.frame18, R.drawable.frame18));

        // A two-column GridLayoutManager is held as its LinearLayoutManager superclass; vertical
        // orientation makes rows scroll top to bottom.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        frameRecyclerView.setLayoutManager(linearLayoutManager);

        FrameAdapter adapter = new FrameAdapter(EditActivity.this, frameArrayList);

        frameRecyclerView.setAdapter(adapter);
        // The adapter reports taps back through onItemClick(View, int) below.
        adapter.clickListener = this;

        // Installing a policy built from an empty builder replaces the VM policy with one that
        // enables no checks.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // On API 24 and later, sending file URIs out of the app throws. This reflective call turns
        // that check off so URIs built with Uri.fromFile, such as the camera's EXTRA_OUTPUT, can
        // be sent. Any failure is only logged.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Deletes the whole cache directory, which holds the crop outputs named by cacheFileFor,
        // and requests garbage collection before and after. A deletion failure is only logged.
        super.onDestroy();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        try {
            deleteTree(getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Depth-first delete that stops at the first failure and returns false, leaving the remaining
     * entries in place. On success it deletes the given directory itself too. Null, or a path that
     * is neither a file nor a directory, returns false.
     */
    public boolean deleteTree(File cacheDir) {
        if (cacheDir != null && cacheDir.isDirectory()) {
            // list() yields child names, so each one is rebuilt as a File under the parent before
            // recursing.
            for (String child : cacheDir.list()) {
                if (!deleteTree(new File(cacheDir, child))) {
                    return false;
                }
            }
            return cacheDir.delete();
        } else if (cacheDir != null && cacheDir.isFile()) {
            return cacheDir.delete();
        } else {
            return false;
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int reqCode, int resultCode, final Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // 69 is the uCrop request code. The eraser results below are told apart by result code
        // (5 or 6), not by request code.
        if (resultCode == RESULT_OK) {
            if (reqCode == 69) {
                handleCropOutput(data);
            }
            // Apart from the gallery, only the camera's request code gets past this point. A crop
            // result (69) has already been handled above and returns here.
            if (reqCode != galleryReqCode) {
                if (reqCode != cameraReqCode) {
                    return;
                }
            }else{
                // A gallery pick for slot one records captureMode 1 and starts cropping. The flag
                // is then cleared, so the camera blocks below skip this result.
                if (isImage1Selected) {
                    captureMode = 1;
                    imgUri = data.getData();
                    if (imgUri != null) {
                        startCrop(imgUri);
                    } else {
                        Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                    }
                    isImage1Selected = false;
                }

                if (isImage2Selected) {
                    captureMode = 2;
                    imgUri = data.getData();
                    if (imgUri != null) {
                        startCrop(imgUri);
                    } else {
                        Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                    }
                    isImage2Selected = false;
                }
            }

            // Runs only for a camera result while a slot flag is still set. It reads a Bitmap from
            // the "output" extra, and PhotoTouchListener makes the photo respond to touch.
            if (isImage1Selected) {
                bmImage = (Bitmap) data.getExtras().get("output");
                image1.setImageBitmap(bmImage);
                image1.setVisibility(View.VISIBLE);
                image1.setOnTouchListener(new PhotoTouchListener());
                isImage1Selected = false;
            }

            if (isImage2Selected) {
                bmImage2 = (Bitmap) data.getExtras().get("output");
                image2.setImageBitmap(bmImage2);
                image2.setVisibility(View.VISIBLE);
                image2.setOnTouchListener(new PhotoTouchListener());
                isImage2Selected = false;
            }
        } else if (resultCode == 96) {
            handleCropError(data);
        } else if (resultCode == 5) {
            // Result 5: the eraser's PNG for slot one is read back from Pictures/Couple Photo
            // Suit/tempphoto/NEW_Boy.png and shown in image1. selectedCharacter becomes 1 so that
            // back can reopen the eraser.
            try {
                if(progressDialog != null){
                    progressDialog.dismiss();
                    progressDialog.cancel();
                }
                selectedCharacter = 1;
                File photofile = new File(Environment.getExternalStorageDirectory().toString()+"/Pictures", "/Couple Photo Suit/tempphoto/NEW_Boy.png");

                image1.invalidate();
                // Cleared first, so image1 stays empty if the file cannot be opened; a
                // FileNotFoundException is only logged.
                image1.setImageBitmap(null);
                try {
                    InputStream in = getContentResolver().openInputStream(Uri.fromFile(photofile));
                    Bitmap bitmap1 = BitmapFactory.decodeStream(in);
                    in.close();
                    // Halves the image and keeps its aspect ratio: a 1000×500 PNG is bounded by
                    // 500×250 and comes out at 500×250.
                    bitmap1 = scaleBitmap(bitmap1, bitmap1.getWidth() / 2, bitmap1.getHeight() / 2);
                    image1.setImageBitmap(bitmap1);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                image1.setVisibility(View.VISIBLE);
                image1.setOnTouchListener(new PhotoTouchListener());
                isImage1Selected = false;
            }catch (Exception e){
                // Any other exception in this branch, including one from a bitmap that failed to
                // decode, is caught and logged.
                e.printStackTrace();
            }
        }  else if (resultCode == 6) {
            try {
                if(progressDialog != null){
                    progressDialog.dismiss();
                    progressDialog.cancel();
                }
                // Same as result 5, but for slot two: NEW_Girl.png is read into image2 and
                // selectedCharacter is set to 2.
                selectedCharacter = 2;
                File photofile = new File(Environment.getExternalStorageDirectory().toString()+"/Pictures", "/Couple Photo Suit/tempphoto/NEW_Girl.png");

                image2.invalidate();
                image2.setImageBitmap(null);
                try {
                    InputStream in = getContentResolver().openInputStream(Uri.fromFile(photofile));
                    Bitmap  bitmap1 = BitmapFactory.decodeStream(in);
                    in.close();
                    bitmap1 = scaleBitmap(bitmap1, bitmap1.getWidth() / 2, bitmap1.getHeight() / 2);

                    image2.setImageBitmap(bitmap1);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                image2.setVisibility(View.VISIBLE);
                image2.setOnTouchListener(new PhotoTouchListener());
                isImage2Selected = false;
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (progressDialog != null) {
            // A cancelled eraser returns neither 5 nor 6; the loading dialog still goes.
            progressDialog.dismiss();
        }

    }

    public void deleteRecursively(File toDelete) {
        // Deletes children depth-first, then the item itself; the results of the individual
        // deletes are ignored.
        if (toDelete.isDirectory()) {
            for (File child : toDelete.listFiles()) {
                deleteRecursively(child);
            }
        }
        toDelete.delete();
    }

    /**
     * Fits the bitmap inside maxWidth×maxHeight while keeping its aspect ratio; the side that
     * would overflow sets the scale. A 500×1000 bitmap in a 400×400 box has ratio 0.5, and 400/400
     * > 0.5, so the width becomes 400·0.5 = 200 and the result is 200×400. A zero or negative
     * bound returns the input unchanged.
     */
    public static Bitmap scaleBitmap(Bitmap bitmapToScale, int maxWidth, int maxHeight) {
        if (maxHeight <= 0 || maxWidth <= 0) {
            return bitmapToScale;
        }
        float ratio = ((float) bitmapToScale.getWidth()) / ((float) bitmapToScale.getHeight());
        if (((float) maxWidth) / ((float) maxHeight) > ratio) {
            maxWidth = (int) (((float) maxHeight) * ratio);
        } else {
            maxHeight = (int) (((float) maxWidth) / ratio);
        }
        return Bitmap.createScaledBitmap(bitmapToScale, maxWidth, maxHeight, true);
    }

    /**
     * Crops uri into a cache file named after the source's display name. In cropMode 2 the intent
     * only carries the uCrop input and output URIs into the fragment's arguments; otherwise
     * UCropActivity is started with request code 69.
     */
    public final void startCrop(Uri uri) {
        Uri mDestinationUri = Uri.fromFile(cacheFileFor(getDisplayName(getContentResolver(), uri)));

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", mDestinationUri);

        // Mode 2 hosts the crop screen as a fragment, otherwise UCropActivity is started
        if (cropMode == 2) {
            intent.setClass(this, UCropActivity.class);
            intent.putExtras(bundle);
            Bundle extras = intent.getExtras();
            cropFragment = new UCropFragment();
            cropFragment.setArguments(extras);

            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, cropFragment, "UCropFragment");
            // This activity implements UCropFragmentCallback, so the fragment's results arrive in
            // onCropFinish and loadingProgress.
            transaction.commit();
        } else {
            intent.setClass(this, UCropActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 69);
        }
    }

    private File cacheFileFor(String displayName) {
        // Keeps only the last path segment, so a display name cannot point outside the cache
        // directory: "dir/../photo.jpg" becomes "photo.jpg". An empty name, "." and ".." are
        // rejected with IllegalArgumentException. Two sources with the same name map to the same
        // cache file.
        String name = new File(displayName).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            throw new IllegalArgumentException("Invalid file name: " + displayName);
        }
        return new File(getCacheDir(), name);
    }

    public static String getDisplayName(ContentResolver contentResolver, Uri uri) {
        // Reads DISPLAY_NAME from the first row of the provider's answer. It expects a non-null
        // cursor with at least one row and that column present.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        cursor.moveToFirst();
        String name = cursor.getString(nameIndex);
        cursor.close();
        return name;
    }

    public final void handleCropOutput(Intent result) {
        // Sends the cropped image to EraseActivity, with category Boy and request code 5 for slot
        // one or Girl and 6 for slot two. The cropped URI is kept in imgUri for later eraser
        // passes, and a missing output URI shows a toast.
        final Uri resultUri = result.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        if (resultUri != null) {
            if(captureMode == 1) {
                Intent inte = new Intent(EditActivity.this, EraseActivity.class);
                inte.putExtra("path", resultUri.toString());
                inte.putExtra("category", "Boy");
                startActivityForResult(inte, 5);
                this.imgUri = resultUri;
            }
            else if(captureMode == 2){
                Intent inte = new Intent(EditActivity.this, EraseActivity.class);
                inte.putExtra("path", resultUri.toString());
                inte.putExtra("category", "Girl");
                startActivityForResult(inte, 6);
                this.imgUri = resultUri;
            }
        } else {
            Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
        }
    }

    public final void handleCropError(Intent result) {
        // Logs and shows the uCrop error carried in the result, or a generic message when the
        // intent carries none.
        final Throwable cropError = (Throwable) result.getSerializableExtra("com.yalantis.ucrop.Error");
        if (cropError != null) {
            Log.e("EditFrameActivity", "handleCropError: ", cropError);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    public final void OpenGallery() {
        // Picks from the shared external images collection; the result arrives with
        // galleryReqCode.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, galleryReqCode);
    }


    /**
     * Full-screen dialog for composing a text sticker. The typed text is mirrored into a preview
     * TextView that takes the chosen font, size, color or random gradient. Closing renders that
     * preview into a trimmed bitmap and places it on mainView as a StickerView. Its widgets are
     * stored in fields of the enclosing activity, so those fields point at the most recently
     * created dialog.
     */
    public class TextDialog extends Dialog implements View.OnClickListener {
        public Activity hostActivity;

        public class CancelListener implements DialogInterface.OnClickListener{

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }

        public class ColorConfirmListener implements ColorPickerClickListener{

        }

        public class ColorChangeListener implements  OnColorChangedListener{

            @Override
            public void onColorChanged(int color) {
                // Color changes apply live. currentColor is kept so that the next picker opens on
                // it.
                currentColor = color;
                textView.setTextColor(color);
            }
        }

        public TextDialog(Activity activity) {
            super(activity);
            this.hostActivity = activity;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Requests no title and full screen before setContentView, loads 14 asset fonts for
            // the spinner adapter, and wires the size bar, the apply button, the preview tap and
            // the text watcher.
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            setContentView(R.layout.text_dailog);

            textInput = findViewById(R.id.edText);
            textEditLayout = findViewById(R.id.llEditlayout);
            textView = findViewById(R.id.tvText);
            closeButton = findViewById(R.id.ivClose);
            colorPicButton = findViewById(R.id.ivColPic);
            closeButton.setOnClickListener(this);
            colorPicButton.setOnClickListener(this);
            applyButton = findViewById(R.id.btn);
            textContainer = findViewById(R.id.flText);
            dataLayout = findViewById(R.id.llSetdata);
            previewImage = findViewById(R.id.ivImageView1);
            fonts = new ArrayList<>();
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/font_1.ttf"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/font_2.ttf"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/font_3.ttf"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/font_4.ttf"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/font_5.ttf"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/font_6.ttf"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/font_7.ttf"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/font_8.ttf"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/font_9.ttf"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/font_10.ttf"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/font_11.ttf"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/font_12.ttf"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/font_13.ttf"));
            fonts.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/font_14.ttf"));
            fontSpinner = findViewById(R.id.spinnerFont);
            fontAdapter = new FontAdapter(hostActivity, fonts, "Font");
            fontSpinner.setAdapter(fontAdapter);
            fontSpinner.setOnItemSelectedListener(new FontSelectListener());
            textContentString = textView.getText().toString();
            textSizeSeekBar = findViewById(R.id.seekTextSize);
            textSizeSeekBar.setProgress(30);
            textSizeSeekBar.setOnProgressChangedListener(new TextSizeListener());
            applyButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                public void onClick(View v) {
                    // Uses the preview's current laid-out size, so the preview must already be
                    // measured when apply is tapped.
                    width = textView.getWidth();
                    height = textView.getHeight();
                    gradientGenerator = new GradientGenerator(hostActivity, new Point(width, height));
                    // Picks one of three gradient kinds with equal odds: 0 is a linear gradient
                    // from the top-left corner to (size.x, size.y), 1 is a radial gradient with a
                    // random center, and 2 is a sweep gradient around a random center.
                    // Random.nextInt needs a positive bound, so a zero size throws here.
                    int genRandInt = rand.nextInt(3);
                    if (genRandInt == 0) {
                        Point size = gradientGenerator.size;
                        textShader = new LinearGradient(0.0f, 0.0f, size.x, size.y, gradientGenerator.colors(), null,
                                gradientGenerator.tileMode());
                        textView.setText(textContent);
                    } else if (genRandInt == 1) {
                        // The +1 keeps the radius positive; RadialGradient rejects a radius of
                        // zero or less.
                        textShader = new RadialGradient(gradientGenerator.random.nextInt(gradientGenerator.size.x),
                                gradientGenerator.random.nextInt(gradientGenerator.size.y),
                                gradientGenerator.random.nextInt(gradientGenerator.size.x) + 1, gradientGenerator.colors(), null,
                                gradientGenerator.tileMode());
                        textView.setText(textContent);
                    } else {
                        textShader = new SweepGradient(gradientGenerator.random.nextInt(gradientGenerator.size.x),
                                gradientGenerator.random.nextInt(gradientGenerator.size.y), gradientGenerator.colors(), null);
                        textView.setText(textContent);
                    }
                    // Sets a software layer, then puts the shader on the text paint so the glyphs
                    // are filled with the gradient instead of the text color.
                    textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textView.getPaint().setShader(textShader);
                }
            });
            previewImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Tapping the preview image dismisses the dialog without creating a sticker.
                    dismiss();
                }
            });
            textInput.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every edit copies the whole input into textContent and the preview, so the
                    // apply button re-sets the latest text.
                    textContent = textInput.getText().toString();
                    textView.setText(textInput.getText().toString());
                }
            });
        }

        public class TextSizeListener implements BubbleSeekBar.OnProgressChangedListener{
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                textSizeValue = progress;
                // Progress is used directly as a size in sp, so progress 30 gives 30sp text.
                textView.setTextSize(progress);
            }
        }


        public class FontSelectListener implements AdapterView.OnItemSelectedListener {
            /**
             * Position i selects font_(i+1).ttf from assets and loads a new Typeface on every
             * selection. The list handed to the adapter holds 14 fonts.
             */
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_1.ttf"));
                } else if (i == 1) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_2.ttf"));
                } else if (i == 2) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_3.ttf"));
                } else if (i == 3) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_4.ttf"));
                } else if (i == 4) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_5.ttf"));
                } else if (i == 5) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_6.ttf"));
                } else if (i == 6) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_7.ttf"));
                } else if (i == 7) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_8.ttf"));
                } else if (i == 8) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_9.ttf"));
                } else if (i == 9) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_10.ttf"));
                } else if (i == 10) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_11.ttf"));
                } else if (i == 11) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_12.ttf"));
                } else if (i == 12) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_13.ttf"));
                } else if (i == 13) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_14.ttf"));
                } else if (i == 14) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_15.ttf"));
                } else if (i == 15) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_16.ttf"));
                } else if (i == 16) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_17.ttf"));
                } else if (i == 17) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_18.ttf"));
                } else if (i == 18) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_19.ttf"));
                } else if (i == 19) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_20.ttf"));
                } else if (i == 20) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_21.ttf"));
                } else if (i == 21) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_22.ttf"));
                } else if (i == 22) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_23.ttf"));
                } else if (i == 23) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_24.ttf"));
                } else if (i == 24) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_25.ttf"));
                } else if (i == 25) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_26.ttf"));
                } else if (i == 26) {
                    textView.setTypeface(Typeface.createFromAsset(hostActivity.getAssets(), "font/font_27.ttf"));
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        }
        @SuppressLint("WrongConstant")
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivClose:
                    // The text tool is deselected even when the text is empty; in that case the
                    // dialog stays open.
                    textSelected = false;
                    TextIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                    if (textView.getText().toString().isEmpty()) {
                        Toast.makeText(hostActivity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_SHORT).show();
                    } else {
                        View v1 = textContainer;
                        // Renders the whole text container at its laid-out size, so the container
                        // must have a nonzero width and height.
                        Bitmap returnedBitmap = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(), Bitmap.Config.ARGB_8888);
                        v1.draw(new Canvas(returnedBitmap));
                        // Trim the rendered text to the bounds of its non-transparent pixels
                        int left = returnedBitmap.getWidth(), right = -1,
                                top = returnedBitmap.getHeight(), bottom = -1;
                        int alpha, x, y;
                        // Scans every pixel for alpha above 0 and keeps the extreme coordinates.
                        // For a 10×10 image whose visible pixels span x 3–5 and y 2–7, this gives
                        // left=3, right=5, top=2 and bottom=7, so the crop is 3×6 at (3,2).
                        for (y = 0; y < returnedBitmap.getHeight(); y++) {
                            for (x = 0; x < returnedBitmap.getWidth(); x++) {
                                alpha = (returnedBitmap.getPixel(x, y) >> 24) & 0xff;
                                if (alpha > 0) {
                                    if (x < left)  left = x;
                                    if (x > right)  right = x;
                                    if (y < top)  top = y;
                                    if (y > bottom)  bottom = y;
                                }
                            }
                        }
                        // When no pixel is visible, right stays at -1, below left, and the sticker
                        // bitmap is null.
                        textSticker = right >= left && bottom >= top
                                ? Bitmap.createBitmap(returnedBitmap, left, top, right - left + 1, bottom - top + 1)
                                : null;
                        final StickerView sv = new StickerView(EditActivity.this);
                        sv.setBitmap(textSticker);
                        // The text sticker gets its own operation listener, built around this
                        // dialog and the new view.
                        sv.setOperationListener(new TextStickerOperationListener(this, sv));
                        // The new sticker covers mainView, is appended to placedStickers and takes
                        // over edit mode from the previous selection.
                        mainView.addView(sv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        placedStickers.add(sv);
                        if (currentlySelectedSticker != null) {
                            currentlySelectedSticker.setInEdit(false);
                        }
                        currentlySelectedSticker = sv;
                        currentlySelectedSticker.setInEdit(true);
                        dismiss();
                    }
                    break;

                case R.id.ivColPic:
                    if (textView.getText().toString().isEmpty()) {
                        Toast.makeText(hostActivity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                    } else {
                        // currentColor is stored as the first initial color. Its default is
                        // opaque white.
                        ColorPickerDialogBuilder cwDialog = new ColorPickerDialogBuilder(EditActivity.this);
                        cwDialog.initialColors[0] = currentColor;
                        // Uses a circle wheel renderer at density 12, with a listener that
                        // recolors the preview text while the wheel moves.
                        ColorWheelRenderer wheel = ColorPickerUtils.getRenderer(ColorPickerView.WheelType.CIRCLE);
                        cwDialog.colorPickerView.setRenderer(wheel);
                        cwDialog.colorPickerView.setDensity(12);
                        cwDialog.colorPickerView.colorChangedListeners.add(new ColorChangeListener());

                        ColorConfirmListener onConfirmColorListener = new ColorConfirmListener();
                        // OK goes through PositiveButtonListener with the confirm listener. The
                        // cancel listener does nothing, so a color already applied live stays in
                        // place.
                        PositiveButtonListener positiveListener = new PositiveButtonListener(cwDialog, onConfirmColorListener);
                        cwDialog.builder.setPositiveButton("ok", positiveListener);
                        CancelListener onCancelColorListener = new CancelListener();
                        cwDialog.builder.setNegativeButton("cancel", onCancelColorListener);
                        // Enables the hex entry field that is added further down.
                        cwDialog.isColorEditEnabled = true;
                        int primaryColor = getResources().getColor(R.color.colorPrimary);
                        cwDialog.colorPickerView.setColorEditTextColor(primaryColor);

                        // Assemble the picker: initial colors, optional sliders, color field and preview row
                        Context context = cwDialog.builder.getContext();
                        ColorPickerView colorPicker = cwDialog.colorPickerView;
                        Integer[] initialColors = cwDialog.initialColors;
                        // The start offset chooses which initial color the wheel opens on and
                        // which preview swatch is marked.
                        int startIndex = cwDialog.getStartOffset(initialColors);
                        colorPicker.initialColors = initialColors;
                        colorPicker.colorSelection = startIndex;
                        Integer startColor = initialColors[startIndex];
                        // A null start color falls back to opaque white.
                        colorPicker.setColor((startColor == null ? Integer.valueOf(Color.WHITE) : startColor).intValue(), true);
                        cwDialog.colorPickerView.setShowBorder(cwDialog.isBorderEnabled);
                        // Optional parts are added to pickerContainer in this order: lightness
                        // slider, alpha slider, hex field, preview row. Each slider is linked to
                        // the wheel and starts at the start color.
                        if (cwDialog.isLightnessSliderEnabled) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    ColorPickerDialogBuilder.getDimensionAsPx(context, R.dimen.default_slider_height));
                            cwDialog.lightnessSlider = new LightnessSlider(context);
                            cwDialog.lightnessSlider.setLayoutParams(params);
                            cwDialog.pickerContainer.addView(cwDialog.lightnessSlider);
                            cwDialog.colorPickerView.setLightnessSlider(cwDialog.lightnessSlider);
                            cwDialog.lightnessSlider.setColor(cwDialog.getStartColor(cwDialog.initialColors));
                            cwDialog.lightnessSlider.setShowBorder(cwDialog.isBorderEnabled);
                        }
                        if (cwDialog.isAlphaSliderEnabled) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    ColorPickerDialogBuilder.getDimensionAsPx(context, R.dimen.default_slider_height));
                            cwDialog.alphaSlider = new AlphaSlider(context);
                            cwDialog.alphaSlider.setLayoutParams(params);
                            cwDialog.pickerContainer.addView(cwDialog.alphaSlider);
                            cwDialog.colorPickerView.setAlphaSlider(cwDialog.alphaSlider);
                            cwDialog.alphaSlider.setColor(cwDialog.getStartColor(cwDialog.initialColors));
                            cwDialog.alphaSlider.setShowBorder(cwDialog.isBorderEnabled);
                        }
                        if (cwDialog.isColorEditEnabled) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            cwDialog.colorEdit = (EditText) View.inflate(context, R.layout.color_edit, null);
                            cwDialog.colorEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                            cwDialog.colorEdit.setSingleLine();
                            cwDialog.colorEdit.setVisibility(View.GONE);
                            // The hex field's length limit depends on the alpha slider: 9
                            // characters with it, 7 without.
                            int maxLength = cwDialog.isAlphaSliderEnabled ? 9 : 7;
                            cwDialog.colorEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                            cwDialog.pickerContainer.addView(cwDialog.colorEdit, params);
                            cwDialog.colorEdit.setText(ColorPickerUtils.getHexString(cwDialog.getStartColor(cwDialog.initialColors), cwDialog.isAlphaSliderEnabled));
                            cwDialog.colorPickerView.setColorEdit(cwDialog.colorEdit);
                        }
                        if (cwDialog.isPreviewEnabled) {
                            cwDialog.colorPreview = (LinearLayout) View.inflate(context, R.layout.color_preview, null);
                            cwDialog.colorPreview.setVisibility(View.GONE);
                            cwDialog.pickerContainer.addView(cwDialog.colorPreview);
                            if (cwDialog.initialColors.length != 0) {
                                // Adds one swatch per initial color, stopping at pickerCount or at
                                // the first null entry.
                                for (int index = 0; index < cwDialog.initialColors.length && index < cwDialog.pickerCount
                                        && cwDialog.initialColors[index] != null; index++) {
                                    LinearLayout colorLayout = (LinearLayout) View.inflate(context, R.layout.color_selector, null);
                                    ((ImageView) colorLayout.findViewById(R.id.image_preview))
                                            .setImageDrawable(new ColorDrawable(cwDialog.initialColors[index].intValue()));
                                    cwDialog.colorPreview.addView(colorLayout);
                                }
                            } else {
                                ((ImageView) View.inflate(context, R.layout.color_selector, null))
                                        .setImageDrawable(new ColorDrawable(Color.WHITE));
                            }
                            cwDialog.colorPreview.setVisibility(View.VISIBLE);
                            ColorPickerView picker = cwDialog.colorPickerView;
                            LinearLayout previewLayout = cwDialog.colorPreview;
                            // The swatch at the start offset (0 when null) is marked as selected.
                            // Every swatch becomes clickable and is tagged with its index for
                            // PreviewClickListener.
                            Integer selectedIndex = cwDialog.getStartOffset(cwDialog.initialColors);
                            if (previewLayout != null) {
                                picker.colorPreview = previewLayout;
                                if (selectedIndex == null) {
                                    selectedIndex = 0;
                                }
                                int childCount = previewLayout.getChildCount();
                                if (childCount != 0 && previewLayout.getVisibility() == View.VISIBLE) {
                                    for (int index = 0; index < childCount; index++) {
                                        View childAt = previewLayout.getChildAt(index);
                                        if (childAt instanceof LinearLayout) {
                                            LinearLayout childLayout = (LinearLayout) childAt;
                                            if (index == selectedIndex.intValue()) {
                                                // Opaque white marks the selected preview.
                                                childLayout.setBackgroundColor(Color.WHITE);
                                            }
                                            ImageView preview = childLayout.findViewById(R.id.image_preview);
                                            preview.setClickable(true);
                                            preview.setTag(Integer.valueOf(index));
                                            preview.setOnClickListener(new PreviewClickListener(picker));
                                        }
                                    }
                                }
                            }
                        }
                        // The dialog is created only after all its parts are in pickerContainer.
                        cwDialog.builder.create().show();
                    }
                    break;
                case R.id.ivText:
                    textEditLayout.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.GONE);
                    dataLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Position indexes the backgroundResIds list built in onCreate, and that drawable is
            // set on backgroundImage.
            backgroundImage.setImageResource(backgroundResIds.get(i));
        }
    }

    public class OverlayAlphaListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Maps progress to alpha by dividing by 255: the initial 50 gives about 0.196 and 255
            // gives 1.
            float alpha = (float) progress / 255;
            overlayImageView.setAlpha(alpha);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    public class StickerItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Each tap adds a new sticker for the tapped resource. It becomes the selected sticker,
         * and the previously selected one leaves edit mode.
         */
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            final StickerView sticker = new StickerView(EditActivity.this);
            selectedStickerRes = stickerResIds.get(position);
            sticker.setImageResource(selectedStickerRes);
            sticker.setOperationListener(new StickerView.OperationListener() {
                public void onDelete() {
                    // Deleting removes the sticker from both placedStickers and mainView.
                    placedStickers.remove(sticker);
                    mainView.removeView(sticker);
                }

                public void onTouched(StickerView stickerView) {
                    // Moves the touched sticker to the end of placedStickers, so [A, B, C] with A
                    // touched becomes [B, C, A].
                    int tagindex = placedStickers.indexOf(stickerView);
                    if (tagindex != placedStickers.size() - 1) {
                        placedStickers.add(placedStickers.remove(tagindex));
                    }
                }

                public void onEdit(StickerView stickerView) {
                    // currentlySelectedSticker is set whenever any sticker is added and is never
                    // cleared, so it is non-null here.
                    currentlySelectedSticker.setInEdit(false);
                    currentlySelectedSticker = stickerView;
                    currentlySelectedSticker.setInEdit(true);
                }
            });
            mainView.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            placedStickers.add(sticker);
            if (currentlySelectedSticker != null) {
                currentlySelectedSticker.setInEdit(false);
            }
            currentlySelectedSticker = sticker;
            currentlySelectedSticker.setInEdit(true);
        }
    }

    public class EditCallback implements EditModeCallback {
        public void endEdit() {
            // Nothing happens when no sticker has been added yet.
            if (currentlySelectedSticker != null) {
                currentlySelectedSticker.setInEdit(false);
            }
        }
    }

    /**
     * Removes the crop fragment added by startCrop; called after a fragment crop finishes and on
     * the home action.
     */
    public void removeCropFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.remove(cropFragment);
        transaction.commit();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onItemClick(View view, int position) {
        frame.setImageBitmap(BitmapFactory.decodeResource(getResources(), frameArrayList.get(position).imageRes));
        frameListSelected = false;
        frameListIcon.setColorFilter(Color.parseColor("#FFFFFF"));
        frameListIcon.setVisibility(View.VISIBLE);
        frameRecyclerView.setVisibility(View.GONE);
        frame.setVisibility(View.VISIBLE);
        image1.setVisibility(View.VISIBLE);
        image2.setVisibility(View.VISIBLE);
        image1Button.setVisibility(View.VISIBLE);
        image2Button.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The crop action works only while the fragment is attached. Touches are blocked, progress
        // is shown, and the fragment's view crops and saves with its own format and quality,
        // reporting through FragmentCropCallback.
        if (item.getItemId() == R.id.menu_crop) {
            if (cropFragment != null && cropFragment.isAdded()) {
                UCropFragment cropFrag = cropFragment;
                cropFrag.blockingView.setClickable(true);
                cropFrag.callback.loadingProgress(true);
                cropFrag.gestureCropImageView.cropAndSaveImage(cropFrag.compressFormat, cropFrag.compressQuality, new FragmentCropCallback(cropFrag));
            }
        } else if (item.getItemId() == android.R.id.home) {
            removeCropFragment();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void loadingProgress(boolean b) {
        // Redraws the options menu whenever the fragment's loading state changes.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onCropFinish(UCropFragment.UCropResult result) {
        // 96 means crop error. Other codes are ignored, and the crop fragment is removed in every
        // case.
        int resultCode = result.resultCode;
        if (resultCode != RESULT_OK) {
            if (resultCode == 96) {
                handleCropError(result.resultData);
            }
        } else {
            // Success continues exactly as on the activity crop path, into the eraser for the slot
            // held in captureMode.
            handleCropOutput(result.resultData);
        }
        removeCropFragment();
    }
}

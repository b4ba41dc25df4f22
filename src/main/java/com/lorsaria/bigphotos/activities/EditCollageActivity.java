/*
 * Shows a collage of photos in a SquarePuzzleView and lets the user edit and save it. The layout
 * and photo paths come from intent extras. A task posted to the view decodes the photos with
 * Picasso and hands them to the puzzle view once all expected bitmaps have arrived; bundled demo
 * drawables are used when no path list was passed. Tool buttons act on the selected piece or
 * switch one degree seek bar between border width and corner radian. Saving writes the view to an
 * image file and opens the share screen, and replacing a piece round-trips through
 * ImagePickerActivity and onActivityResult.
 */
package com.lorsaria.bigphotos.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.bigphotos.Adapter.PuzzleLayoutFactory;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.ActionCallback;
import com.lorsaria.bigphotos.listeners.RefreshListener;
import com.lorsaria.bigphotos.utils.AdCache;
import com.lorsaria.bigphotos.utils.AdManager;
import com.lorsaria.bigphotos.utils.DialogHelper;
import com.lorsaria.bigphotos.utils.view.DegreeSeekBar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditCollageActivity extends AdConsentActivity {

    @BindView(R.id.squarePuzzle)
    SquarePuzzleView squarePuzzle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSave)
    ImageView ivSave;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.dsbSeekBar)
    DegreeSeekBar dsbSeekBar;
    @BindView(R.id.llReplace)
    LinearLayout llReplace;
    @BindView(R.id.llRotate)
    LinearLayout llRotate;
    @BindView(R.id.llMirror)
    LinearLayout llMirror;
    @BindView(R.id.llFlip)
    LinearLayout llFlip;
    @BindView(R.id.llBorder)
    LinearLayout llBorder;
    @BindView(R.id.llCorner)
    LinearLayout llCorner;

    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    /*mode*/
    private static final int MODE_BORDER = 1;
    private static final int MODE_RADIAN = 2;
    /**
     * Request code matched in onActivityResult to tell the picker's result apart from other
     * results.
     */
    private static final int REQUEST_REPLACE_PIC = 118;

    /**
     * Current Edited Mode
     */
    private int editMode;
    /**
     * Set by the puzzle view's selection listener and never reset in this class, so after the
     * first selection the piece tools stay enabled.
     */
    private boolean pieceSelected;
    private PuzzleLayout puzzleLayout;
    private List<String> imagePaths;

    // Strong references keep Picasso targets alive until their bitmaps arrive
    private List<Target> pendingTargets = new ArrayList<>();
    /**
     * Used as both target dimensions when decoding photos. It stays 0 until readScreenWidth
     * runs, which happens before the posted load.
     */
    private int screenWidth = 0;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_edit_collage;
    }

    @Override
    protected RefreshListener getConsentCallback() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityContext = this;
        // The call order inside init matters. The screen width and the layout are read
        // before the puzzle view is configured, and that happens before any photo is loaded.
        init();

    }

    private void init() {

        AdManager.loadBanner(rlAds, activityContext);

        setUpHeader();

        readScreenWidth();

        readIntentExtras();

        // Needs puzzleLayout, which readIntentExtras sets just before.
        setupPuzzleControls();

        // Posting defers loading until after onCreate returns and the UI thread reaches the queued
        // task.
        squarePuzzle.post(() -> {
            loadPhotos();
        });

    }

    private void setUpHeader() {
        tvTitle.setText(getString(R.string.edit_collage));
        tvTitle.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
        ivBack.setVisibility(View.VISIBLE);
        ivSave.setVisibility(View.VISIBLE);
    }

    private void readScreenWidth() {
        // The full display width, for example 1080 on a 1080-pixel-wide screen, so each photo is
        // scaled to fit inside 1080 by 1080.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            // Missing extras default to 0. The three ints go unchanged to
            // PuzzleLayoutFactory.createLayout.
            int layoutType = getIntent().getIntExtra("collageType", 0);
            int pieceCount = getIntent().getIntExtra("collagePieceSize", 0);
            int theme = getIntent().getIntExtra("collageThemeId", 0);
            // Null when the extra is absent, which sends loadPhotos to the demo images.
            imagePaths = getIntent().getStringArrayListExtra("collageImagePath");
            puzzleLayout = PuzzleLayoutFactory.createLayout(layoutType, pieceCount, theme);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadPhotos() {
        if (imagePaths == null) {
            loadDemoPhotos();
            return;
        }
        final List<Bitmap> loaded = new ArrayList<>();
        // At most puzzleLayout.getAreaCount() images are requested. With 5 paths and 4 areas, only
        // the first 4 paths load; with 2 paths and 4 areas, both load.
        final int expectedCount = imagePaths.size() > puzzleLayout.getAreaCount() ? puzzleLayout.getAreaCount() : imagePaths.size();
        for (int i = 0; i < expectedCount; i++) {
            Target loadTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Bitmaps are added in the order loads finish, which need not match path
                    // order. Nothing is passed to the puzzle view until the last expected bitmap
                    // lands. A failed load adds nothing, so after one failure the count is never
                    // reached and the user is told instead.
                    loaded.add(bitmap);
                    if (loaded.size() == expectedCount) {
                        // Fewer images than pieces: repeat the loaded ones to fill every piece
                        if (imagePaths.size() < puzzleLayout.getAreaCount()) {
                            // Example: 2 loaded bitmaps and 4 areas give j = 0..3, so loaded
                            // bitmaps 0, 1, 0, 1 are passed to squarePuzzle.addPiece one at a time.
                            for (int j = 0; j < puzzleLayout.getAreaCount(); j++) {
                                squarePuzzle.addPiece(loaded.get(j % expectedCount));
                            }
                        } else {
                            // With a path per area or more, loaded holds a bitmap per area and goes
                            // to squarePuzzle.addPieces in one call.
                            squarePuzzle.addPieces(loaded);
                        }
                    }
                    // Releases the strong reference once this target has delivered. Targets whose
                    // load failed stay in the list.
                    pendingTargets.remove(this);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    Snackbar.make(squarePuzzle, "Load Failed!", Snackbar.LENGTH_SHORT).show();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            // resize with centerInside scales the photo to fit inside a screenWidth square while
            // keeping its aspect ratio. RGB_565 stores two bytes per pixel instead of four, at the
            // cost of transparency.
            Picasso.with(this)
                    .load("file:///" + imagePaths.get(i))
                    .resize(screenWidth, screenWidth)
                    .centerInside()
                    .config(Bitmap.Config.RGB_565)
                    .into(loadTarget);
            pendingTargets.add(loadTarget);
        }
    }

    private void loadDemoPhotos() {
        final List<Bitmap> loaded = new ArrayList<>();
        // Bundled drawables used when no paths were passed. With 9 areas or fewer, one per area
        // is loaded; above 9, all nine are loaded and repeated as in loadPhotos.
        final int[] demoImages = {
                R.drawable.ic_demo_one,
                R.drawable.ic_demo_two,
                R.drawable.ic_demo_three,
                R.drawable.ic_demo_four,
                R.drawable.ic_demo_five,
                R.drawable.ic_demo_six,
                R.drawable.ic_demo_seven,
                R.drawable.ic_demo_eight,
                R.drawable.ic_demo_nine,
        };

        final int expectedCount = demoImages.length > puzzleLayout.getAreaCount() ? puzzleLayout.getAreaCount() : demoImages.length;
        for (int i = 0; i < expectedCount; i++) {
            Target loadTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    loaded.add(bitmap);
                    if (loaded.size() == expectedCount) {
                        if (demoImages.length < puzzleLayout.getAreaCount()) {
                            for (int j = 0; j < puzzleLayout.getAreaCount(); j++) {
                                squarePuzzle.addPiece(loaded.get(j % expectedCount));
                            }
                        } else {
                            squarePuzzle.addPieces(loaded);
                        }
                    }
                    pendingTargets.remove(this);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            // Loaded by resource id without a resize, at the drawable's own decoded size.
            Picasso.with(this)
                    .load(demoImages[i])
                    .config(Bitmap.Config.RGB_565)
                    .into(loadTarget);
            pendingTargets.add(loadTarget);
        }
    }

    private void setupPuzzleControls() {
        ivBack.setOnClickListener(view -> {
            onBackPressed();
        });

        squarePuzzle.setPuzzleLayout(puzzleLayout);
        squarePuzzle.setTouchEnable(true);
        squarePuzzle.setNeedDrawLine(false);
        squarePuzzle.setNeedDrawOuterLine(false);
        squarePuzzle.setLineSize(4);
        squarePuzzle.setLineColor(Color.BLACK);
        squarePuzzle.setSelectedLineColor(Color.WHITE);
        squarePuzzle.setHandleBarColor(Color.BLACK);
        squarePuzzle.setAnimateDuration(300);
        // Any selection sets pieceSelected. The selected image view and position are not kept
        // here.
        squarePuzzle.setOnPieceSelectedListener((imageView, position) -> pieceSelected = true);
        squarePuzzle.setPiecePadding(10.0F);

        // The bar starts at the line size just set, 4, within a range of 0 to 30.
        dsbSeekBar.setCurrentDegrees(squarePuzzle.getLineSize());
        dsbSeekBar.setDegreeRange(0, 30);
        dsbSeekBar.setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScroll(int degrees) {
                // editMode starts at 0, which matches neither case, so scrolling does nothing
                // until Border or Corner has been tapped. After that the same bar drives line size
                // or piece radian, depending on the last tool chosen.
                switch (editMode) {
                    case MODE_BORDER:
                        squarePuzzle.setLineSize(degrees);
                        break;
                    case MODE_RADIAN:
                        squarePuzzle.setPieceRadian(degrees);
                        break;
                }
            }

            @Override
            public void onScrollEnd() {

            }
        });
    }

    @OnClick({R.id.ivSave, R.id.llReplace, R.id.llRotate, R.id.llMirror, R.id.llFlip, R.id.llBorder, R.id.llCorner})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.ivSave:
                // The last argument is the click handler given to DialogHelper. The file is
                // created and written only when that handler runs.
                DialogHelper.showSaveImageDialog(activityContext, getString(R.string.saveCollage), getString(R.string.saved_message, getString(R.string.collage)), "adjustLeft", "adjustRight", clickedView -> {
                    File imageFile = AdCache.createImageFile();
                    // Quality 100 goes to AdCache.saveCollageToFile. The onSaved callback is the
                    // branch that treats the file as saved: the media scanner broadcast lets
                    // gallery apps index it, then the share screen opens with its path.
                    // onSaveFailed shows the save-failed toast instead.
                    AdCache.saveCollageToFile(squarePuzzle, imageFile, 100, new ActionCallback() {
                        @Override
                        public void onSaved() {
                            activityContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                            openShareScreen(imageFile.getPath());
                        }

                        @Override
                        public void onSaveFailed() {
                            showToast(getString(R.string.prompt_save_failed), true);
                        }
                    });
                });

                break;
            case R.id.llReplace:
                // Replace, Rotate, Mirror and Flip all require that a piece has been selected at
                // least once. Otherwise each shows the same selection prompt.
                if (pieceSelected) {
                    startImagePicker();
                } else {
                    showToast(getString(R.string.imageSelection), true);
                }
                break;
            case R.id.llRotate:
                if (pieceSelected) {
                    squarePuzzle.rotate(90.0F);
                } else {
                    showToast(getString(R.string.imageSelection), true);
                }
                break;
            case R.id.llMirror:
                if (pieceSelected) {
                    squarePuzzle.flipHorizontally();
                } else {
                    showToast(getString(R.string.imageSelection), true);
                }
                break;
            case R.id.llFlip:
                if (pieceSelected) {
                    squarePuzzle.flipVertically();
                } else {
                    showToast(getString(R.string.imageSelection), true);
                }
                break;
            case R.id.llBorder:
                editMode = MODE_BORDER;
                // Toggles by negating squarePuzzle.isNeedDrawLine(), then reads it again after the
                // change.
                // When it is now true, the bar shows the line size in 0 to 30; otherwise the bar
                // is hidden.
                squarePuzzle.setNeedDrawLine(!squarePuzzle.isNeedDrawLine());

                if (squarePuzzle.isNeedDrawLine()) {
                    dsbSeekBar.setVisibility(View.VISIBLE);
                    dsbSeekBar.setCurrentDegrees(squarePuzzle.getLineSize());
                    dsbSeekBar.setDegreeRange(0, 30);
                } else {
                    dsbSeekBar.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.llCorner:
                // A second Corner tap while the bar is showing in corner mode hides it. Any other
                // state switches the bar to corner mode, seeded with the radian truncated to int
                // (12.7 becomes 12) and given a range of 0 to 100.
                if (editMode == MODE_RADIAN && dsbSeekBar.getVisibility() == View.VISIBLE) {
                    dsbSeekBar.setVisibility(View.INVISIBLE);
                } else {
                    dsbSeekBar.setCurrentDegrees((int) squarePuzzle.getPieceRadian());
                    editMode = MODE_RADIAN;

                    dsbSeekBar.setVisibility(View.VISIBLE);
                    dsbSeekBar.setDegreeRange(0, 100);
                }
                break;
        }
    }

    private void openShareScreen(String path) {
        Intent intent = new Intent(this, ShareImageActivity.class);
        // The share screen reads the saved file's path from the imagePath extra.
        intent.putExtra("imagePath", path);
        startActivityWithTransition(intent, false);
    }

    private void startImagePicker() {
        this.startActivityForResult(new Intent(this, ImagePickerActivity.class), REQUEST_REPLACE_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only an OK result from the replace request that carries data; a cancel or a
        // missing intent is ignored. The path comes from the picker's imagePath extra and is
        // decoded the same way as the initial photos before going to squarePuzzle.replace.
        if (requestCode == REQUEST_REPLACE_PIC && resultCode == RESULT_OK && data != null) {
            final String path = data.getStringExtra("imagePath");
            Target loadTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    squarePuzzle.replace(bitmap);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    // On a failed decode, a short Snackbar anchored to the puzzle view reports it.
                    Snackbar.make(squarePuzzle, "Replace Failed!", Snackbar.LENGTH_SHORT).show();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            Picasso.with(this)
                    .load("file:///" + path)
                    .resize(screenWidth, screenWidth)
                    .centerInside()
                    .config(Bitmap.Config.RGB_565)
                    .into(loadTarget);
            pendingTargets.add(loadTarget);
        }
    }
}

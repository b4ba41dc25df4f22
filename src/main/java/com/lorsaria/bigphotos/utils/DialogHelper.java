/*
 * Builds and shows the app's modal dialogs: update prompts, a text editor with font, color, size
 * and style controls, a save confirmation, a connection notice, a store redirect and a rating
 * prompt. Most share one window setup: a transparent background, wrap-content height and a width
 * of the screen width minus a tenth. The text editor keeps its choices in public static fields, so
 * they outlive one dialog and are visible to the OK listener; applyTypeface combines the bold and
 * italic flags with the chosen font index. Each call creates a new dialog, and confirming buttons
 * hand control back to a caller-supplied listener.
 */
package com.lorsaria.bigphotos.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorsaria.bigphotos.Adapter.ColorListAdapter;
import com.lorsaria.bigphotos.Adapter.FontTypeListAdapter;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.datalayers.model.AdsOfThisCategory;
import com.lorsaria.bigphotos.utils.view.CustomRecyclerView;

import java.io.File;

public class DialogHelper {
    /**
     * While true, taps in the editor's color list change nothing; in this class only the color
     * button clears it.
     */
    public static boolean colorLocked = false;
    /**
     * Toggled by the editor's style rows and read by applyTypeface; nothing here resets them, so a
     * newly shown editor starts with the last state.
     */
    public static boolean boldEnabled = false;
    public static boolean italicEnabled = false;
    public static boolean textFlag = false;
    /**
     * Last color resource picked in the editor; starts as gray.
     */
    public static int textColorRes = R.color.gray;
    public static int defaultColorRes = R.color.gray;
    /**
     * Position in the regular-font listing last chosen; reused when bold or italic is toggled, so
     * the same row is reloaded from another folder.
     */
    public static int fontIndex = 0;
    /**
     * Size in sp from the seek bar, its progress plus 10; starts at 20.
     */
    public static float textSize = 20.0f;
    /**
     * Input field of the most recently shown editor; replaced on each show, and the callbacks
     * below read this field rather than a local.
     */
    public static EditText editText;


    /**
     * Update now runs only the caller's listener and does not close the dialog itself; later
     * cancels it.
     */
    public static void showUpdateAvailableDialog(Context context, String updateVersion, View.OnClickListener listener) {
        final Dialog updateAvailableDialog = new Dialog(context);
        updateAvailableDialog.setContentView(R.layout.dialog_app_update_available);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = updateAvailableDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The final width is the screen width less a tenth, e.g. 1080 px gives 1080 - 108 =
            // 972, replacing the MATCH_PARENT set above; at the default screenWidth of 0 the width
            // is 0.
            lp.width = AppGlobals.screenWidth - (AppGlobals.screenWidth / 10);
            window.setAttributes(lp);
        }
        TextView newVersionTextView = updateAvailableDialog.findViewById(R.id.tvAppVersion);
        TextView updateNow = updateAvailableDialog.findViewById(R.id.tvUpdateNow);
        TextView later = updateAvailableDialog.findViewById(R.id.tvLater);


        // concat adds no separator, so any spacing between the label and updateVersion must come
        // from the resource text.
        newVersionTextView.setText(context.getResources().getString(R.string.new_version).concat(updateVersion));


        updateNow.setOnClickListener(listener);
        later.setOnClickListener(view -> updateAvailableDialog.cancel());
        updateAvailableDialog.show();
    }

    /**
     * Color and font lists share one spot and swap visibility; every style choice is written to
     * the static fields and applied to editText at once. OK passes the OK button to the listener
     * before dismissing, and Cancel only dismisses.
     */
    public static void showEditTextDialog(final Context context, View.OnClickListener listener) {
        final Dialog textUpdateDialog = new Dialog(context);
        textUpdateDialog.setContentView(R.layout.dialog_change_text_view);
        final AssetManager assetManager = context.getAssets();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = textUpdateDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = AppGlobals.screenWidth - (AppGlobals.screenWidth / 10);
            window.setAttributes(lp);
        }
        TextView textView = textUpdateDialog.findViewById(R.id.tvDialogTitle);
        editText = textUpdateDialog.findViewById(R.id.edtEditableTextView);
        Button typeFaceBtn = textUpdateDialog.findViewById(R.id.btnTextFont);
        Button colorBtn = textUpdateDialog.findViewById(R.id.btnTextColor);
        Button cancelBtn = textUpdateDialog.findViewById(R.id.btnCancel);
        Button okTxtBtn = textUpdateDialog.findViewById(R.id.btnOk);
        LinearLayout textBold = textUpdateDialog.findViewById(R.id.llTextBold);
        LinearLayout textItalic = textUpdateDialog.findViewById(R.id.llTextItalic);
        SeekBar textSizeSeekBar = textUpdateDialog.findViewById(R.id.sbTextSize);
        CustomRecyclerView colorRecyclerView = textUpdateDialog.findViewById(R.id.rvColorList);
        CustomRecyclerView fontRecyclerView = textUpdateDialog.findViewById(R.id.rvFontTypeList);
        textView.setText(context.getString(R.string.addText));

        // The tapped position indexes AppGlobals.colorResIds directly, so the adapter's positions
        // must follow that array's order.
        ColorListAdapter colorListAdapter = new ColorListAdapter(context, position -> {
            if (!colorLocked) {
                textColorRes = AppGlobals.colorResIds[position];
                editText.setTextColor(ContextCompat.getColor(context, AppGlobals.colorResIds[position]));
            }
        });

        // index counts into the regular-font listing; applyTypeface reuses it for the bold, italic
        // and bold-italic folders, which must list matching fonts in the same order and at least
        // as many of them.
        FontTypeListAdapter fontTypeListAdapter = new FontTypeListAdapter(context, assetManager, index -> {
            fontIndex = index;
            applyTypeface(index, editText, assetManager);
        });

        // Besides showing colors and hiding fonts, this clears colorLocked so color taps take
        // effect again.
        colorBtn.setOnClickListener(ignore -> {
            colorLocked = false;
            colorRecyclerView.setVisibility(View.VISIBLE);
            fontRecyclerView.setVisibility(View.GONE);
        });


        typeFaceBtn.setOnClickListener(view -> {
            colorRecyclerView.setVisibility(View.GONE);
            fontRecyclerView.setVisibility(View.VISIBLE);
        });

        cancelBtn.setOnClickListener(view -> textUpdateDialog.dismiss());

        // The listener runs before dismissal, while editText still holds the entered text and
        // style.
        okTxtBtn.setOnClickListener(view -> {
            listener.onClick(okTxtBtn);
            textUpdateDialog.dismiss();
        });

        // Each tap flips the flag, reloads the typeface from the folder for the new flag
        // combination, then shades the row to show the state.
        textBold.setOnClickListener(view -> {
            boldEnabled = !boldEnabled;
            applyTypeface(fontIndex, editText, assetManager);
            if (boldEnabled) {
                textBold.setBackgroundColor(ContextCompat.getColor(context, R.color.blackOpacity));
            } else {
                textBold.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
        });

        textItalic.setOnClickListener(view -> {
            italicEnabled = !italicEnabled;
            applyTypeface(fontIndex, editText, assetManager);
            if (italicEnabled) {
                textItalic.setBackgroundColor(ContextCompat.getColor(context, R.color.blackOpacity));
            } else {
                textItalic.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
        });


        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reads the bar rather than the progress argument; both hold the same value here.
                textSize = textSizeSeekBar.getProgress() + 10f;
                // Example: progress 0 gives 10 sp and progress 10 gives the 20 sp default.
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //empty intentionally
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //empty intentionally
            }
        });
        // Lists are filled only after every listener is wired; the font list shows names from the
        // regular folder only.
        setupColorList(AppGlobals.colorResIds, colorRecyclerView, colorListAdapter);
        setupFontList(AppUtils.listRegularFonts(assetManager), fontRecyclerView, fontTypeListAdapter);
        textUpdateDialog.show();
    }

    /**
     * Chooses the asset folder from both flags in the order bold-italic, bold, italic, else
     * regular, then loads the name at index from that folder's listing; e.g. bold on, italic off,
     * index 2 loads fonts/bold/ followed by the third bold name. An index past that listing's end
     * throws ArrayIndexOutOfBoundsException, and the listing method is called again on every
     * toggle.
     */
    private static void applyTypeface(Integer index, EditText editText, AssetManager assetManager) {
        if (boldEnabled && italicEnabled) {
            Typeface typeface = Typeface.createFromAsset(assetManager, "fonts/bold_italic" + File.separator + AppUtils.listBoldItalicFonts(assetManager)[index]);
            editText.setTypeface(typeface);
        } else if (boldEnabled) {
            Typeface typeface = Typeface.createFromAsset(assetManager, "fonts/bold" + File.separator + AppUtils.listBoldFonts(assetManager)[index]);
            editText.setTypeface(typeface);
        } else if (italicEnabled) {
            Typeface typeface = Typeface.createFromAsset(assetManager, "fonts/italic" + File.separator + AppUtils.listItalicFonts(assetManager)[index]);
            editText.setTypeface(typeface);
        } else {
            Typeface typeface = Typeface.createFromAsset(assetManager, "fonts/regular" + File.separator + AppUtils.listRegularFonts(assetManager)[index]);
            editText.setTypeface(typeface);
        }
    }

    /**
     * The adapter is attached before its data is set; setHasFixedSize(false) lets the list
     * re-measure when its contents change.
     */
    private static void setupColorList(int[] colorRes, CustomRecyclerView recyclerView, ColorListAdapter adapter) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        adapter.setColors(colorRes);
    }

    /**
     * Same steps as setupColorList, with font names instead of colors.
     */
    private static void setupFontList(String[] fontTypeNames, CustomRecyclerView recyclerView, FontTypeListAdapter adapter) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        adapter.setFontTypes(fontTypeNames);
    }

    /**
     * Shows a titled confirmation whose body comes from one of two sources; secondaryMessage and
     * finePrintMessage are only tested for emptiness and never displayed. OK calls the listener
     * then dismisses; Cancel only dismisses.
     */
    public static void showSaveImageDialog(final Context context, String heading, String primaryMessage, String secondaryMessage, String finePrintMessage, final View.OnClickListener listener) {
        final Dialog saveImageDialog = new Dialog(context);
        saveImageDialog.setContentView(R.layout.dialog_save_image);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = saveImageDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wmlp = window.getAttributes();
            // Set on the window's own attributes before copyFrom, so the animation style is
            // carried into lp and kept by setAttributes.
            wmlp.windowAnimations = R.style.dialogTheme;
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = AppGlobals.screenWidth - (AppGlobals.screenWidth / 10);
            window.setAttributes(lp);
        }

        TextView dialogTitle = saveImageDialog.findViewById(R.id.tvDialogTitle);
        TextView tvDialogHint = saveImageDialog.findViewById(R.id.tvDialogMessage);
        Button dialogCloseButton = saveImageDialog.findViewById(R.id.btnCancel);
        Button okButton = saveImageDialog.findViewById(R.id.btnOk);
        dialogTitle.setText(heading);

        // When both are null or empty the default saved text is shown and primaryMessage is
        // ignored; e.g. ("T", "Saved", "", "") shows the default text, while ("T", "Saved", "x",
        // "") shows "Saved".
        if (TextUtils.isEmpty(secondaryMessage) && TextUtils.isEmpty(finePrintMessage)) {
            tvDialogHint.setText(context.getString(R.string.saved_default_message));
        } else {
            tvDialogHint.setText(primaryMessage);
        }

        okButton.setOnClickListener(v -> {
            listener.onClick(okButton);
            saveImageDialog.dismiss();
        });


        dialogCloseButton.setOnClickListener(v -> saveImageDialog.dismiss());

        saveImageDialog.show();
    }

    /**
     * Only the close icon dismisses this notice; it takes no callback.
     */
    public static void showInternetConnectionDialog(final Context context) {
        final Dialog internetConnectionDialog = new Dialog(context);
        internetConnectionDialog.setContentView(R.layout.dialog_internet_connection);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = internetConnectionDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = AppGlobals.screenWidth - (AppGlobals.screenWidth / 10);
            window.setAttributes(lp);
        }
        final AppCompatImageView iv = internetConnectionDialog.findViewById(R.id.ivClose);
        iv.setOnClickListener(v -> internetConnectionDialog.dismiss());
        internetConnectionDialog.show();
    }

    /**
     * Asks whether to open the advertised app, with logo and name filled from adsOfThisCategory
     * through AdCache. Yes dismisses first and then runs the listener with the tapped view; No
     * only dismisses.
     */
    public static void showNavigatePlaystoreDialog(final Activity activity, AdsOfThisCategory adsOfThisCategory, final View.OnClickListener listener) {
        final Dialog advertisementDialog = new Dialog(activity);
        advertisementDialog.setContentView(R.layout.dialog_navigate_playstore);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = advertisementDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = AppGlobals.screenWidth - (AppGlobals.screenWidth / 10);
            window.setAttributes(lp);
        }
        AppCompatImageView advIvAppLogo = advertisementDialog.findViewById(R.id.ivAdvAppLogo);
        AppCompatTextView tvAdvAppName = advertisementDialog.findViewById(R.id.tvAdvAppName);
        AppCompatTextView tvAdvDescription = advertisementDialog.findViewById(R.id.tvAdvDescription);
        AppCompatTextView tvYes = advertisementDialog.findViewById(R.id.tvYes);
        AppCompatTextView tvNo = advertisementDialog.findViewById(R.id.tvNo);
        AdCache.loadImage(advIvAppLogo, adsOfThisCategory.getAppLogo(), adsOfThisCategory.getAppName(), tvAdvAppName, activity);
        // The prefix resource, the app name and the suffix resource are joined with no added
        // spacing.
        tvAdvDescription.setText(activity.getResources().getString(R.string.are_you_sure_you_want_to_open).concat(adsOfThisCategory.getAppName()).concat(activity.getResources().getString(R.string.in_playstore)));

        tvYes.setOnClickListener(v -> {
            advertisementDialog.dismiss();

            listener.onClick(v);
        });
        tvNo.setOnClickListener(v -> advertisementDialog.dismiss());
        advertisementDialog.show();
    }

    /**
     * Takes no callback: update now calls AppUtils.rateApp with the given context and then
     * cancels; later only cancels.
     */
    public static void showUpdateCheckDialog(final Context context) {
        final Dialog updateCheckDialog = new Dialog(context);
        updateCheckDialog.setContentView(R.layout.dialog_update_check_playstore);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = updateCheckDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = AppGlobals.screenWidth - (AppGlobals.screenWidth / 10);
            window.setAttributes(lp);
        }
        TextView updateNow = updateCheckDialog.findViewById(R.id.tvUpdateNow);
        TextView later = updateCheckDialog.findViewById(R.id.tvLater);


        updateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.rateApp(context);
                updateCheckDialog.cancel();
            }
        });
        later.setOnClickListener(view -> updateCheckDialog.cancel());
        updateCheckDialog.show();
    }

    /**
     * Skips the width setup the other dialogs use; rate dismisses and then runs the listener, and
     * not now only dismisses.
     */
    public static void showRateAppDialog(final Context context, final View.OnClickListener listener) {
        final Dialog rateDialog = new Dialog(context);
        rateDialog.setContentView(R.layout.dialog_rate_app);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView rateMe = rateDialog.findViewById(R.id.tvRate);
        TextView notNow = rateDialog.findViewById(R.id.tvNotNow);

        rateMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
                listener.onClick(v);
            }
        });
        notNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });

        rateDialog.show();
    }
}

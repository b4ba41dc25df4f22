/*
 * Lists every empty collage layout from PuzzleLayoutFactory, shows a banner ad and prepares an
 * interstitial. On creation it loads the ads, sets up the header, fills the CustomRecyclerView
 * with the layouts and warms Picasso with nine demo drawables. When a layout is picked, the
 * callback comes back through onPieceSelected, which opens EditCollageActivity with extras that
 * describe the layout. A back press may show the interstitial depending on AppGlobals.adsEnabled.
 * refreshAds, reached through getConsentCallback, reloads both ads.
 */
package com.lorsaria.bigphotos.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.bigphotos.Adapter.CollageAdapter;
import com.lorsaria.bigphotos.Adapter.PuzzleLayoutFactory;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.listeners.PieceSelectListener;
import com.lorsaria.bigphotos.listeners.RefreshListener;
import com.lorsaria.bigphotos.utils.AdManager;
import com.lorsaria.bigphotos.utils.AppGlobals;
import com.lorsaria.bigphotos.utils.view.CustomRecyclerView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.xiaopo.flying.puzzle.AreaLayout;
import com.xiaopo.flying.puzzle.CellGridLayout;

public class LisOfEmptyCollageActivity extends AdConsentActivity implements PieceSelectListener, RefreshListener {

    @BindView(R.id.rvEmptyPuzzle)
    CustomRecyclerView rvEmptyPuzzle;

    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    CollageAdapter adapter;


    /**
     * Handed to AdConsentActivity as the layout for this screen.
     */
    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_playground;
    }

    /**
     * The activity is its own RefreshListener, so the superclass can call refreshAds() on it.
     */
    @Override
    protected RefreshListener getConsentCallback() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init() uses rlAds, tvTitle and ivBack, so those views must already be bound
        // when this runs.
        activityContext = this;
        init();
    }

    private void init() {
        AdManager.loadBanner(rlAds, activityContext);
        AdManager.loadInterstitial(activityContext);
        setUpHeader();
        setUpLayoutList();
        preloadDemoImages();
    }

    /**
     * fetch() runs each request with no target to draw into. MemoryPolicy.NO_CACHE keeps Picasso
     * from reading or storing these results in its memory cache. RGB_565 decodes at two bytes per
     * pixel instead of four.
     */
    private void preloadDemoImages() {
        int[] drawables = {R.drawable.ic_demo_one, R.drawable.ic_demo_two, R.drawable.ic_demo_three,
                R.drawable.ic_demo_four, R.drawable.ic_demo_five, R.drawable.ic_demo_six,
                R.drawable.ic_demo_seven, R.drawable.ic_demo_eight, R.drawable.ic_demo_nine};

        for (int drawable : drawables) {
            Picasso.with(this)
                    .load(drawable)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .config(Bitmap.Config.RGB_565)
                    .fetch();
        }
    }

    private void setUpHeader() {
        tvTitle.setText(getString(R.string.collage_list));
        tvTitle.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
        ivBack.setVisibility(View.VISIBLE);

    }

    /**
     * The empty view and its title are set before any data arrives, so the list has something to
     * show if it holds no layouts.
     */
    private void setUpLayoutList() {
        adapter = new CollageAdapter(this);
        rvEmptyPuzzle.setEmptyView(llEmptyViewMain);
        rvEmptyPuzzle.setEmptyTitle(getString(R.string.collage_empty), false);
        rvEmptyPuzzle.setAdapter(adapter);

        // All layouts are passed in one call; the second argument is always null here.
        adapter.setData(PuzzleLayoutFactory.getAllLayouts(), null);
    }

    /**
     * The binding passes the clicked view. ivBack is the only view bound to this method, so the
     * default branch is not reached through the binding.
     */
    @OnClick(R.id.ivBack)
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            default:
                break;

        }
    }


    @Override
    public void onPieceSelected(AreaLayout layout, int templateId) {
        openEditor(layout, templateId);
    }

    private void openEditor(AreaLayout layout, int templateId) {
        Intent intent = new Intent(LisOfEmptyCollageActivity.this, EditCollageActivity.class);
        // collageType is 0 for layouts of the CellGridLayout type and 1 for all others. It is sent
        // with the piece size and template id so the editor can rebuild the layout.
        if (layout instanceof CellGridLayout)
            intent.putExtra("collageType", 0);
        else
            intent.putExtra("collageType", 1);
        // The piece size is the layout's area count; for example, a layout with four areas sends
        // 4.
        intent.putExtra("collagePieceSize", layout.getAreaCount());
        intent.putExtra("collageThemeId", templateId);

        startActivityWithTransition(intent, false);
    }

    @Override
    public void onBackPressed() {
        // Interstitial is only tried on every other back press
        AppGlobals.adsEnabled = !AppGlobals.adsEnabled || !AdManager.showInterstitial(activityContext);
        // The flag has flipped by now. If it was true and the ad showed, it becomes false, so the
        // next press skips the ad and sets it back to true. If it was true and no ad showed, it
        // stays true and the next press tries again. The activity then closes as usual.
        super.onBackPressed();
    }

    /**
     * Reloads the interstitial first and then the banner, the reverse of init().
     */
    @Override
    public void refreshAds() {
        AdManager.loadInterstitial(activityContext);
        AdManager.loadBanner(rlAds, activityContext);
    }
}

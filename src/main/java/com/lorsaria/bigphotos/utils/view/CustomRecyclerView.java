/*
 * Wraps RecyclerView with a layout manager chosen from XML attributes and an optional empty-state
 * view that replaces the list when the adapter has no items. An AdapterDataObserver registered on
 * the current adapter calls updateEmptyState on change, insert and remove. That call swaps
 * visibility between the list and the empty view and rebinds the empty view's title, description,
 * image, button and loader from the values stored by configureEmptyState. The empty view is
 * supplied through setEmptyView and must contain the ids looked up in bindEmptyViews.
 */
package com.lorsaria.bigphotos.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaria.bigphotos.R;

/**
 * <code>CustomRecyclerView</code> handles all recyclerview behaviour and its adapter in custom way
 */

public class CustomRecyclerView extends RecyclerView {
    View.OnClickListener emptyClickListener;
    AppCompatButton emptyButton;
    private View emptyView;
    private Context context;
    private View placeholderView;
    private String emptyTitle, emptyDescription, emptyButtonText;
    private int emptyImageRes;
    private boolean showLoader;

    /**
     * Builds without attributes, so no layout manager is set here; callers must set one before
     * items can be laid out.
     */
    public CustomRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayoutManager(context, attrs);
    }

    /**
     * Init layout manager by attrs passed by user
     */
    private void initLayoutManager(Context context, AttributeSet attrs) {
        // Attribute defaults are orientation 0 (vertical), layout type 0 (linear) and span count
        // 3; only the grid and staggered managers read the span count.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRecyclerView);
        int orientationIndex = a.getInt(R.styleable.CustomRecyclerView_layoutOrientation, 0);
        int layoutManagerIndex = a.getInt(R.styleable.CustomRecyclerView_layoutType, 0);
        int spanCount = a.getInt(R.styleable.CustomRecyclerView_gridSpan, 3);
        if (!isInEditMode()) {
            //orientation
            int orientation;
            switch (orientationIndex) {
                case 0:
                    orientation = LinearLayoutManager.VERTICAL;
                    break;
                case 1:
                    orientation = LinearLayoutManager.HORIZONTAL;
                    break;
                default:
                    orientation = LinearLayoutManager.VERTICAL;
                    break;
            }
            //Layout manager
            LayoutManager layoutManager;
            // Example: layoutType 1 with gridSpan 2 and layoutOrientation 1 gives a two-span
            // horizontal GridLayoutManager; values outside 0 to 2 fall back to a linear manager.
            switch (layoutManagerIndex) {
                case 0:
                    layoutManager = new LinearLayoutManager(context, orientation, false);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(context, spanCount, orientation, false);
                    break;
                case 2:
                    layoutManager = new StaggeredGridLayoutManager(spanCount, orientation);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(context, orientation, false);
                    break;
            }
            setLayoutManager(layoutManager);
            //free holder
            a.recycle();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves with the adapter. It is removed from the old one so that adapter's
        // later changes no longer toggle the empty view, then added to the new one. The immediate
        // check that follows makes a new empty adapter show the empty view at once.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }

    /**
     * Stores the empty-state content; it is bound right away only when the empty view is already
     * visible, otherwise on the next updateEmptyState call.
     */
    public void configureEmptyState(String title, String description, String btnText,
                                    int imageRes, boolean showLoader, OnClickListener clickListener) {
        emptyTitle = title;
        emptyDescription = description;
        emptyButtonText = btnText;
        emptyImageRes = imageRes;
        this.showLoader = showLoader;
        emptyClickListener = clickListener;

        if (emptyView != null) {
            if (emptyView.getVisibility() == VISIBLE) {
                bindEmptyViews();
            }
        }
    }

    /**
     * Does nothing until both an empty view and an adapter exist. With zero items the empty view
     * becomes VISIBLE and the list GONE. For example, inserting two items into an empty adapter
     * fires the observer, the count becomes 2, and the list returns while the empty view hides.
     * The views are rebound on every call, whether the empty view is visible or not.
     */
    void updateEmptyState() {
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible =
                    getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            if (placeholderView != null) {
                placeholderView.setVisibility(emptyViewVisible ? GONE : VISIBLE);
            }
            setVisibility(emptyViewVisible ? GONE : VISIBLE);

            bindEmptyViews();
        }
    }

    /**
     * Empty strings and image 0 hide the description, button and image in bindEmptyViews, leaving
     * only the title and the optional loader.
     */
    public void setEmptyTitle(String emptyTitle, boolean showLoader) {
        configureEmptyState(emptyTitle, "", "", 0, showLoader, null);
    }

    /**
     * All texts are empty and the image is 0, so only the loader can show.
     */
    public void setEmptyData(boolean showLoader) {
        configureEmptyState("", "", "", 0, showLoader, null);
    }

    /**
     * Each child shows only when it has content: non-empty text, an image resource above 0, or
     * showLoader true. Each view gets its own zoom_in Animation instance. Exceptions thrown while
     * starting the animations or setting the image are printed rather than propagated.
     */
    private void bindEmptyViews() {

        // The empty view layout must contain tvEmptyTitle, tvEmptyDescription, ivEmptyImage,
        // btnEmpty and pbLoader, because the lookups are used directly.
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tvEmptyTitle);
        TextView tvEmptyDescription = emptyView.findViewById(R.id.tvEmptyDescription);
        ImageView ivImageEmpty = emptyView.findViewById(R.id.ivEmptyImage);

        emptyButton = emptyView.findViewById(R.id.btnEmpty);
        ProgressBar pbLoader = emptyView.findViewById(R.id.pbLoader);

        final Animation animationTitle = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        final Animation animationDescription = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        final Animation animationImage = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        final Animation animationButton = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);

        tvEmptyDescription.setVisibility(TextUtils.isEmpty(emptyDescription) ? GONE : VISIBLE);
        tvEmptyTitle.setVisibility(TextUtils.isEmpty(emptyTitle) ? GONE : VISIBLE);
        emptyButton.setVisibility(TextUtils.isEmpty(emptyButtonText) ? GONE : VISIBLE);
        ivImageEmpty.setVisibility(emptyImageRes > 0 ? VISIBLE : GONE);
        pbLoader.setVisibility(showLoader ? VISIBLE : GONE);

        try {
            tvEmptyTitle.startAnimation(animationTitle);
            tvEmptyDescription.startAnimation(animationDescription);
            emptyButton.startAnimation(animationButton);
            if (ivImageEmpty.getVisibility() == VISIBLE) {
                ivImageEmpty.setImageResource(emptyImageRes);
                ivImageEmpty.startAnimation(animationImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvEmptyTitle.setText(emptyTitle);
        tvEmptyDescription.setText(emptyDescription);
        emptyButton.setText(emptyButtonText);
        if (ivImageEmpty.getVisibility() == VISIBLE) {
            ivImageEmpty.setImageResource(emptyImageRes);
            ivImageEmpty.startAnimation(animationImage);
        }

        // The lambda reads emptyClickListener when the click happens, so it uses whichever
        // listener configureEmptyState stored last.
        emptyButton.setOnClickListener(view -> {
            emptyClickListener.onClick(view);
        });
    }

    /**
     * Only these three callbacks re-evaluate emptiness; other notifications, such as range changes
     * or moves, do not call updateEmptyState.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };
}

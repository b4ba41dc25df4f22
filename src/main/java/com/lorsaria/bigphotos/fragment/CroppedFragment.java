/*
 * Lists cropped images from a shared layout and lets the user preview or select them. A tap
 * normally opens ImagePreviewActivity at the tapped position with the whole list. A long press
 * instead enters selection mode, where taps flip each item's selected flag. A delete icon found in
 * the host HistoryActivity stays visible while the count of flagged items is above zero.
 * deleteSelected and clearSelection are public and return the fragment to its idle state.
 */
package com.lorsaria.bigphotos.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.bigphotos.Adapter.SavedImageAdapter;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.activities.HistoryActivity;
import com.lorsaria.bigphotos.activities.ImagePreviewActivity;
import com.lorsaria.bigphotos.datalayers.model.ImageModel;
import com.lorsaria.bigphotos.listeners.ItemSelectListener;
import com.lorsaria.bigphotos.utils.AppUtils;
import com.lorsaria.bigphotos.utils.logging.Logger;
import com.lorsaria.bigphotos.utils.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CroppedFragment extends Fragment implements ItemSelectListener {
    @BindView(R.id.rvBackGround)
    CustomRecyclerView rvCropped;

    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;

    private Context context;
    private List<ImageModel> imageList;
    private SavedImageAdapter adapter;
    /**
     * Tracks how many items in imageList are flagged. It is only accurate while all changes pass
     * through this class.
     */
    private int selectedCount = 0;
    private boolean selectionMode;
    /**
     * An icon from the host activity, looked up in onViewCreated, so it stays null until then.
     */
    private ImageView deleteView;

    public CroppedFragment() {
    }

    @SuppressLint("ValidFragment")
    public CroppedFragment(Context context, List<ImageModel> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_background, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looking up the icon before building the adapter means a long press can already show or
        // hide it.
        findDeleteView();
        setupAdapter();
    }

    /**
     * Setup adapter to list images
     */
    private void setupAdapter() {
        adapter = new SavedImageAdapter(imageList, getContext(), this);
        rvCropped.setEmptyView(llEmptyViewMain);
        // Uses the same layout as the other saved-image lists, with its own empty-list text.
        rvCropped.setEmptyTitle(getString(R.string.empty_crop), false);
        rvCropped.setAdapter(adapter);
    }

    private void findDeleteView() {
        deleteView = ((HistoryActivity) context).findViewById(R.id.ivDelete);
    }

    @Override
    public void onItemSelected(int position, String imagePath) {
        // For example, tapping position 4 opens the preview when selectionMode is false. Once a
        // long press has set it, the same tap only flips the flag on item 4.
        if (!selectionMode) {
            Logger.logError("itemClicked", String.valueOf(position));
            openPreview(position);
        } else {
            toggleItemSelection(position);
        }
    }

    @Override
    public void onItemLongPressed(int position) {
        // Only the first long press starts selection. Later long presses are ignored and taps are
        // used instead.
        if (!selectionMode) {
            selectionMode = true;
            imageList.get(position).setSelected(true);
            selectedCount++;
            setDeleteVisibility(View.VISIBLE);
            refreshAdapter();
        }
    }

    public void refreshAdapter() {
        // Passes in the same list whose ImageModel flags were just changed in place.
        adapter.setImages(imageList);
    }

    /**
     * For example, flags on items 2 and 3 give a count of 2. Unselecting 2 leaves 1, and
     * unselecting 3 leaves 0, which ends selection mode and hides the icon.
     */
    private void toggleItemSelection(int position) {
        if (!imageList.get(position).isSelected()) {
            imageList.get(position).setSelected(true);
            selectedCount++;
        } else {
            imageList.get(position).setSelected(false);
            selectedCount--;
            if (selectedCount == 0) {
                selectionMode = false;
                setDeleteVisibility(View.GONE);
            }
        }
        refreshAdapter();
    }

    public void deleteSelected() {
        // Removes the flagged images through AppUtils. The icon is hidden and the list redrawn
        // before the two selection fields go back to their idle values.
        AppUtils.deleteSelectedImages(imageList, context);
        setDeleteVisibility(View.GONE);
        refreshAdapter();
        selectionMode = false;
        selectedCount = 0;
    }

    /**
     * Unselects all, hides the icon and ends selection mode.
     */
    public void clearSelection() {
        AppUtils.clearSelection(imageList);
        setDeleteVisibility(View.GONE);
        // Resetting both fields means the next long press starts a new selection with a count of
        // one.
        selectionMode = false;
        selectedCount = 0;
        refreshAdapter();
    }

    private void setDeleteVisibility(int visibility) {
        this.deleteView.setVisibility(visibility);
    }

    private void openPreview(int position) {
        Intent in = new Intent(getContext(), ImagePreviewActivity.class);
        in.putExtra("position",position);
        // The cast needs imageList to be an ArrayList at runtime. The preview receives every item
        // and the tapped index.
        in.putParcelableArrayListExtra("imageList", (ArrayList<? extends Parcelable>) imageList);
        context.startActivity(in);
    }
}

/*
 * Lists saved frame images with a preview-or-select interaction. While selection mode is off, a
 * tap opens ImagePreviewActivity at that index with the whole list. A long press turns selection
 * mode on, and from then on taps toggle flags stored on each ImageModel. A delete icon fetched
 * from the host HistoryActivity is visible only while the count of flagged items is above zero.
 * Every change to the selection ends in refreshAdapter, and the public clearSelection and
 * deleteSelected take the fragment back to idle.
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

public class FrameFragment extends Fragment implements ItemSelectListener {
    @BindView(R.id.rvBackGround)
    CustomRecyclerView rvFrame;

    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;

    SavedImageAdapter adapter;
    /**
     * Belongs to the host activity, not to this layout. It is assigned in onViewCreated and is
     * null before that.
     */
    private ImageView deleteView;

    private Context context;
    private List<ImageModel> imageList;
    /**
     * Equals the number of flagged items as long as only this class changes the flags.
     */
    private int selectedCount = 0;
    private boolean selectionMode;

    public FrameFragment() {
    }

    @SuppressLint("ValidFragment")
    public FrameFragment(Context context, List<ImageModel> imageList) {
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
        // The icon is found before the adapter is set, so the first long press can show it.
        findDeleteView();
        setupAdapter();
    }

    /**
     * Setup adapter to list images
     */
    private void setupAdapter() {
        adapter = new SavedImageAdapter(imageList, getContext(), this);
        rvFrame.setEmptyView(llEmptyViewMain);
        // Apart from this empty-list text, the setup matches the other saved-image fragments
        // sharing this layout.
        rvFrame.setEmptyTitle(getString(R.string.empty_frame), false);
        rvFrame.setAdapter(adapter);
    }

    private void findDeleteView() {
        deleteView = ((HistoryActivity) context).findViewById(R.id.ivDelete);
    }

    @Override
    public void onItemSelected(int position, String imagePath) {
        // For example, tapping item 1 opens the preview when selection mode is off, and only flips
        // its flag when selection mode is on.
        if (!selectionMode) {
            Logger.logError("itemClicked", String.valueOf(position));
            openPreview(position);
        } else {
            toggleItemSelection(position);
        }

    }

    @Override
    public void onItemLongPressed(int position) {
        // A long press does nothing during selection, so the count goes from zero to one only
        // here.
        if (!selectionMode) {
            selectionMode = true;
            imageList.get(position).setSelected(true);
            selectedCount++;
            setDeleteVisibility(View.VISIBLE);
            refreshAdapter();
        }
    }


    public void refreshAdapter() {
        // Passes in the same list, whose items have just had their flags changed in place.
        adapter.setImages(imageList);
    }

    /**
     * For example, flagging items 0 and 2 gives a count of 2. Unselecting 0 leaves 1, and
     * unselecting 2 leaves 0, which switches selection mode off and hides the icon.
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

    /**
     * Clears flags, hides the icon and resets selectionMode and selectedCount.
     */
    public void clearSelection() {
        AppUtils.clearSelection(imageList);
        setDeleteVisibility(View.GONE);
        // With both fields reset, the next long press starts a new selection from a count of zero.
        selectionMode = false;
        selectedCount = 0;
        refreshAdapter();
    }

    private void setDeleteVisibility(int visibility) {
        this.deleteView.setVisibility(visibility);
    }


    public void deleteSelected() {
        // Deletes whatever is flagged in imageList, then performs the same reset as clearSelection
        // and redraws the list last.
        AppUtils.deleteSelectedImages(imageList, context);
        setDeleteVisibility(View.GONE);
        selectionMode = false;
        selectedCount = 0;
        refreshAdapter();
    }

    private void openPreview(int position) {
        Intent in = new Intent(getContext(), ImagePreviewActivity.class);
        in.putExtra("position",position);
        // The cast needs imageList to be an ArrayList at runtime. The preview gets the full list
        // and the index.
        in.putParcelableArrayListExtra("imageList", (ArrayList<? extends Parcelable>) imageList);
        context.startActivity(in);
    }
}

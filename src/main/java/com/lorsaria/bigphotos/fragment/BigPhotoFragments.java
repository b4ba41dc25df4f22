/*
 * Lists saved images and runs a tap-to-preview, long-press-to-select flow over them. When no
 * selection is active, a tap opens ImagePreviewActivity with the whole list. A long press starts
 * selection mode, after which taps toggle items, and a delete icon owned by the host
 * HistoryActivity stays visible while anything is selected. The selectionMode flag, selectedCount
 * and the selected flag on each ImageModel are changed together on every path, and each path then
 * calls refreshAdapter. clearSelection and deleteSelected are public, so code outside the fragment
 * can end selection mode.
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

public class BigPhotoFragments extends Fragment implements ItemSelectListener {
    @BindView(R.id.rvBackGround)
    CustomRecyclerView rvPhotos;

    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;

    SavedImageAdapter adapter;
    /**
     * This icon belongs to the host activity's view tree, not to this fragment's layout.
     */
    private ImageView deleteView;

    private Context context;
    private List<ImageModel> imageList;
    /**
     * Counts the items that are flagged right now. When toggling brings it to zero, selection mode
     * ends.
     */
    private int selectedCount = 0;
    private boolean selectionMode;

    public BigPhotoFragments() {
    }

    @SuppressLint("ValidFragment")
    public BigPhotoFragments(Context context, List<ImageModel> imageList) {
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

        // The icon is looked up before the adapter exists, so setDeleteVisibility can run on the
        // very first long press.
        findDeleteView();
        setupAdapter();
    }

    /**
     * Setup adapter to list images
     */
    private void setupAdapter() {
        adapter = new SavedImageAdapter(imageList, getContext(), this);
        rvPhotos.setEmptyView(llEmptyViewMain);
        rvPhotos.setEmptyTitle(getString(R.string.empty_photo), false);
        rvPhotos.setAdapter(adapter);
    }

    private void findDeleteView() {
        deleteView = ((HistoryActivity) context).findViewById(R.id.ivDelete);
    }

    @Override
    public void onItemSelected(int position, String imagePath) {
        // For example, with selectionMode false a tap at position 3 opens the preview at 3. After
        // a long press, the same tap only flips the flag on item 3.
        if (!selectionMode) {
            Logger.logError("itemClicked", String.valueOf(position));
            openPreview(position);
        } else {
            toggleItemSelection(position);
        }

    }

    @Override
    public void onItemLongPressed(int position) {
        // A long press during selection mode is ignored, so here selectedCount only ever rises
        // from zero to one.
        if (!selectionMode) {
            selectionMode = true;
            imageList.get(position).setSelected(true);
            selectedCount++;
            setDeleteVisibility(View.VISIBLE);
            refreshAdapter();
        }
    }

    public void refreshAdapter() {
        // Passes in the same list whose elements were just changed in place.
        adapter.setImages(imageList);
    }

    /**
     * For example, selecting items 1 and 4 gives a count of 2. Unselecting 4 leaves 1 and
     * selection mode stays on. Unselecting 1 then gives 0, which ends selection mode and hides the
     * icon.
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
     * Clears every selected flag, hides the delete icon and ends selection mode.
     */
    public void clearSelection() {
        // After the flags are cleared in the list, both fields go back to their idle values, so
        // the next long press counts again from zero.
        AppUtils.clearSelection(imageList);
        setDeleteVisibility(View.GONE);
        selectionMode = false;
        selectedCount = 0;
        refreshAdapter();
    }

    private void setDeleteVisibility(int visibility) {
        this.deleteView.setVisibility(visibility);
    }

    public void deleteSelected() {
        // Works on the flagged items of imageList through AppUtils. It then resets the same state
        // as clearSelection and refreshes the adapter with whatever the list now holds.
        AppUtils.deleteSelectedImages(imageList, context);
        setDeleteVisibility(View.GONE);
        selectionMode = false;
        selectedCount = 0;
        refreshAdapter();
    }

    private void openPreview(int position) {
        Intent in = new Intent(getContext(), ImagePreviewActivity.class);
        in.putExtra("position",position);
        // The cast needs imageList to be an ArrayList at runtime. The preview receives the whole
        // list together with the tapped index.
        in.putParcelableArrayListExtra("imageList", (ArrayList<? extends Parcelable>) imageList);
        context.startActivity(in);
    }
}

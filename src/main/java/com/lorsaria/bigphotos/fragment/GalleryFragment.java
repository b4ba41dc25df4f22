/*
 * Renders a list of images handed in from outside and forwards each tap to the screen that created
 * it. The two-argument constructor stores the images and that screen's Context. onViewCreated then
 * builds a three-column grid whose adapter reports taps back to this fragment. onItemSelected
 * casts the stored Context to BackGroundActivity, so the fragment only works inside that screen.
 */
package com.lorsaria.bigphotos.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaria.bigphotos.Adapter.ImageGalleryAdapter;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.activities.BackGroundActivity;
import com.lorsaria.bigphotos.datalayers.model.ImageModel;
import com.lorsaria.bigphotos.listeners.ItemSelectListener;
import com.lorsaria.bigphotos.utils.view.CustomRecyclerView;

import java.util.List;

/**
 * Shows the device images in a grid under date headers and, when one is picked, hands its path to
 * the hosting BackGroundActivity and closes that screen.
 */
public class GalleryFragment extends Fragment implements ItemSelectListener {

    /**
     * Set only by the two-argument constructor and passed as is to the adapter.
     */
    private List<ImageModel> images;
    /**
     * Must be a BackGroundActivity, or the casts in onItemSelected throw ClassCastException.
     */
    private Context context;

    /**
     * Android uses this constructor when it recreates the fragment, which leaves images and
     * context null.
     */
    public GalleryFragment() {
    }

    /**
     * SuppressLint silences lint's warning about a fragment constructor that takes arguments.
     */
    @SuppressLint("ValidFragment")
    public GalleryFragment(List<ImageModel> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_background, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CustomRecyclerView rvGallery = view.findViewById(R.id.rvBackGround);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvGallery.setLayoutManager(layoutManager);
        // The adapter gets this fragment as its listener, so taps arrive at onItemSelected.
        ImageGalleryAdapter adapter = new ImageGalleryAdapter(images, getContext(), this);
        rvGallery.setEmptyView(view.findViewById(R.id.llEmptyViewMain));
        rvGallery.setEmptyTitle(getString(R.string.empty_images), false);
        rvGallery.setAdapter(adapter);
        adapter.attachLayoutManager(layoutManager);
    }

    /**
     * The path is handed over first and the host is closed afterwards, so the host has the choice
     * before its back action runs.
     */
    @Override
    public void onItemSelected(int position, String imagePath) {
        ((BackGroundActivity) context).returnSelection(position, imagePath);
        ((BackGroundActivity) context).onBackPressed();
    }

    /**
     * A long press does nothing in this grid.
     */
    @Override
    public void onItemLongPressed(int position) {
    }
}

/*
 * Shows a fixed list of image resource ids in a custom recycler view and sends a tapped item back
 * to the activity that hosts it. onCreateView inflates the layout and binds the views, and
 * onViewCreated then builds the adapter once those views exist. The ids and the host context come
 * only from the two-argument constructor. The context is cast to BackGroundActivity, so the
 * fragment only works inside that activity.
 */
package com.lorsaria.bigphotos.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.bigphotos.Adapter.BackgroundImageAdapter;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.activities.BackGroundActivity;
import com.lorsaria.bigphotos.listeners.ItemSelectListener;
import com.lorsaria.bigphotos.utils.view.CustomRecyclerView;

import java.util.List;

public class BackGroundImageFragment extends Fragment implements ItemSelectListener {

    @BindView(R.id.rvBackGround)
    CustomRecyclerView rvBackGround;

    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;

    /**
     * Handed to the adapter as it is. Only the two-argument constructor sets it, so it stays null
     * after the no-argument constructor.
     */
    private List<Integer> imageIds;
    private Context context;

    public BackGroundImageFragment() {
    }

    @SuppressLint("ValidFragment")
    public BackGroundImageFragment(Context context, List<Integer> imageIds) {
        this.imageIds = imageIds;
        this.context = context;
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

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // This runs after ButterKnife.bind, so both bound views are already set. The fragment
        // passes itself as the listener so that taps come back to onItemSelected.
        BackgroundImageAdapter adapter = new BackgroundImageAdapter(imageIds, getContext(), this);
        // The empty view and its title are set before the adapter, so the placeholder is ready
        // when the list turns out to have no items.
        rvBackGround.setEmptyView(llEmptyViewMain);
        rvBackGround.setEmptyTitle(getString(R.string.backgroundNotFound), false);
        rvBackGround.setAdapter(adapter);
    }

    /**
     * Hands the position to the activity first and only then leaves the screen through
     * onBackPressed. The name argument is not passed on, because an empty string is sent in its
     * place.
     */
    @Override
    public void onItemSelected(int position, String selectedImageName) {
        ((BackGroundActivity) context).returnSelection(position,"");
        ((BackGroundActivity) context).onBackPressed();
    }

    /**
     * Long presses do nothing on this screen.
     */
    @Override
    public void onItemLongPressed(int position) {

    }
}

/*
 * Shows the progress bar on the main thread, then loads every gallery image off it using the first
 * loader passed to execute.
 */
package com.lorsaria.bigphotos.utils;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.lorsaria.bigphotos.datalayers.model.ImageModel;

import java.util.List;

public class LoadImagesTask extends AsyncTask<MediaStoreImageLoader, Void, List<ImageModel>> {

    private ProgressBar progressBar;

    public LoadImagesTask(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected List<ImageModel> doInBackground(MediaStoreImageLoader... mediaStoreImageLoader) {
        // Only the first argument is read; calling execute with no loader throws here.
        return mediaStoreImageLoader[0].queryAllImages();
    }
}

/*
 * Base of the app's screens. onCreate sets the screen's layout and binds its views. It also holds
 * the ad consent flow: the consent data is fetched from the consent server, a user in the EEA
 * chooses personalized or non-personalized ads in the consent dialog, the choice is posted back
 * and kept in AppPref flags, and the screen's consent callback then loads or hides its ads. The
 * callback is called again whenever the network comes back. Server ads, camera capture, the
 * ad-free purchase and a few start and toast helpers are shared here too.
 */
package com.lorsaria.bigphotos.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.datalayers.model.AdDataResponse;
import com.lorsaria.bigphotos.datalayers.model.Consent;
import com.lorsaria.bigphotos.datalayers.model.ConsentResponse;
import com.lorsaria.bigphotos.datalayers.retrofit.ApiInterface;
import com.lorsaria.bigphotos.datalayers.retrofit.RetrofitProvider;
import com.lorsaria.bigphotos.datalayers.serverad.OnAdLoaded;
import com.lorsaria.bigphotos.datalayers.storage.AppPref;
import com.lorsaria.bigphotos.listeners.CompleteListener;
import com.lorsaria.bigphotos.listeners.RefreshListener;
import com.lorsaria.bigphotos.utils.AdCache;
import com.lorsaria.bigphotos.utils.AppGlobals;
import com.lorsaria.bigphotos.utils.AppUtils;

import java.io.File;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import standin.BillingStandIn;

public abstract class AdConsentActivity extends AppCompatActivity {

    protected Context activityContext;
    /**
     * Where the camera writes its photo: a FileProvider Uri from Android N on (answered with
     * request code 108, read through cameraImagePath), a file Uri before it (code 106).
     */
    protected Uri cameraImageUri;
    protected String cameraImagePath;

    /**
     * Once consent is settled, a returning network makes the screen reload or hide its ads;
     * before that a screen with a consent callback restarts the consent flow. The sticky
     * broadcast sent on registering is skipped.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isInitialStickyBroadcast() && AppUtils.isNetworkConnected(context)) {
                if (isConsentSettled()) {
                    notifyConsentCallback(getConsentCallback());
                } else if (getConsentCallback() != null) {
                    checkConsent();
                }
            }
        }
    };

    protected abstract Integer getLayoutResId();

    /**
     * The screen that loads or hides its ads when consent completes; null for none.
     */
    protected abstract RefreshListener getConsentCallback();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        activityContext = this;
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (getConsentCallback() != null && !isConsentSettled()) {
            checkConsent();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    /**
     * Screens that need permissions override this to ask for them.
     */
    public void requestAppPermissions() {
    }

    /**
     * clearStack is true only for going home from the share screen: the back stack is dropped.
     */
    public void startActivityWithTransition(Intent intent, boolean clearStack) {
        if (clearStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showToast(String message, boolean isLong) {
        Toast.makeText(this, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the camera on a new file in the public DCIM folder; the answer reaches
     * onActivityResult with request code 106 or 108 (see cameraImageUri).
     */
    public void dispatchCameraIntent() {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        AdCache.ensureDirectory(directory.getAbsolutePath());
        File photo = new File(directory, AdCache.createImageFileName() + ".jpg");
        cameraImagePath = photo.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        int requestCode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraImageUri = FileProvider.getUriForFile(this, "com.lorsaria.bigphotos.provider", photo);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            requestCode = 108;
        } else {
            cameraImageUri = Uri.fromFile(photo);
            requestCode = 106;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Fetches the ad list and caches it as JSON for the ad screens; listener may be null.
     */
    public void loadServerAds(final OnAdLoaded listener) {
        RetrofitProvider.createAdService(ApiInterface.class).getServerAdsUsingAppKey(getPackageName())
                .enqueue(new Callback<AdDataResponse>() {
                    @Override
                    public void onResponse(Call<AdDataResponse> call, Response<AdDataResponse> response) {
                        boolean loaded = response.body() != null;
                        if (loaded) {
                            AdCache.saveToDataFile(getApplicationContext(), new Gson().toJson(response.body()));
                        }
                        if (listener != null) {
                            listener.adLoad(loaded);
                        }
                    }

                    @Override
                    public void onFailure(Call<AdDataResponse> call, Throwable t) {
                        if (listener != null) {
                            listener.adLoad(false);
                        }
                    }
                });
    }

    /**
     * Fetches the consent data into AppGlobals.consent and stores EEA_USER, then calls listener;
     * a failed fetch calls nothing.
     */
    public void fetchConsentThen(final CompleteListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appKey", getPackageName());
        RetrofitProvider.createConsentService(ApiInterface.class).getConsent(params).enqueue(new Callback<Consent>() {
            @Override
            public void onResponse(Call<Consent> call, Response<Consent> response) {
                if (response.body() != null) {
                    AppGlobals.consent = response.body();
                    AppPref.getInstance(activityContext).setValue("EEA_USER", AppGlobals.consent.getData().isEea());
                    listener.onComplete();
                }
            }

            @Override
            public void onFailure(Call<Consent> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches the consent data and lets the user choose again, as the settings screen asks.
     */
    public void fetchConsent(final RefreshListener listener) {
        fetchConsentThen(() -> showConsentDialog(true, listener, AppGlobals.consent));
    }

    /**
     * The choice is kept in the flags, posted to the consent server and then passed to listener.
     */
    public void showConsentDialog(boolean cancelable, final RefreshListener listener, final Consent consent) {
        final Dialog consentDialog = new Dialog(this);
        consentDialog.setContentView(R.layout.dialog_consent);
        consentDialog.setCancelable(cancelable);
        consentDialog.findViewById(R.id.tvPrivacyLink).setOnClickListener(v -> {
            Intent intent = new Intent(this, PrivacyPolicyActivity.class);
            intent.putExtra("url", consent.getData().getAccount().getUrlPp());
            startActivitySafely(intent);
        });
        consentDialog.findViewById(R.id.btnPersonalized).setOnClickListener(v -> {
            consentDialog.dismiss();
            saveConsent(false, listener);
        });
        consentDialog.findViewById(R.id.btnNonPersonalized).setOnClickListener(v -> {
            consentDialog.dismiss();
            saveConsent(true, listener);
        });
        consentDialog.findViewById(R.id.btnPayForAdFree).setOnClickListener(v -> launchAdFreePurchase());
        consentDialog.show();
    }

    /**
     * Asks the billing service for the ad-free product; only a paid answer removes the ads.
     */
    public void launchAdFreePurchase() {
        if (BillingStandIn.purchase("remove_ads")) {
            AppPref.getInstance(this).setValue("REMOVE_ADS_KEY", true);
            notifyConsentCallback(getConsentCallback());
        } else {
            showToast(getString(R.string.purchase_not_completed), true);
        }
    }

    private boolean isConsentSettled() {
        AppPref appPref = AppPref.getInstance(this);
        return appPref.getValue("ADS_CONSENT_SET_KEY", false) || appPref.getValue("REMOVE_ADS_KEY", false);
    }

    /**
     * A user outside the EEA gets ads without being asked; one in the EEA sees the dialog.
     */
    private void checkConsent() {
        fetchConsentThen(() -> {
            if (AppGlobals.consent.getData().isEea()) {
                showConsentDialog(false, getConsentCallback(), AppGlobals.consent);
            } else {
                AppPref.getInstance(this).setValue("ADS_CONSENT_SET_KEY", true);
                notifyConsentCallback(getConsentCallback());
            }
        });
    }

    private void saveConsent(boolean nonPersonalized, RefreshListener listener) {
        AppPref appPref = AppPref.getInstance(this);
        appPref.setValue("ADS_CONSENT_SET_KEY", true);
        appPref.setValue("SHOW_NON_PERSONALIZE_ADS_KEY", nonPersonalized);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appKey", getPackageName());
        params.put("nonPersonalized", nonPersonalized);
        RetrofitProvider.createConsentService(ApiInterface.class).postSelection(params)
                .enqueue(new Callback<ConsentResponse>() {
                    @Override
                    public void onResponse(Call<ConsentResponse> call, Response<ConsentResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<ConsentResponse> call, Throwable t) {
                    }
                });
        notifyConsentCallback(listener);
    }

    private void notifyConsentCallback(RefreshListener listener) {
        if (listener != null) {
            listener.refreshAds();
        }
    }
}

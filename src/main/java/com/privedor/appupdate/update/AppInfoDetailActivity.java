/*
 * Shows the detail screen for one installed app. It finds the app by the package name passed in
 * the launching intent and fills in the icon, title and installed version. It then compares that
 * version with the one a background store check returns, and sets the update label and button to
 * match. init runs twice: once from onCreate to start the check, and again from the checker's
 * completion callback to read the result. Uninstall goes through an interstitial ad first; however
 * the ad ends, its listener starts the uninstall, and a confirmed uninstall returns to the main
 * screen.
 */
package com.privedor.appupdate.update;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.privedor.appupdate.update.ui.activities.MainActivity;
import com.quavotix.appupdate.updateappslist.R;

import java.util.concurrent.ExecutionException;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

@SuppressWarnings({"FieldCanBeLocal", "RegExpSimplifiable"})
public class AppInfoDetailActivity extends BaseActivity {

    public CollapsingToolbarLayout ctl;
    public String packageName;
    public TextView tvCurrentVersion;
    public ImageView ivAppIcon;
    public TextView tvCheckUpdate;
    // Holds the last string the store check produced, which may also be the not-found error marker
    // that init tests for.
    public String onlineVersion;
    public Button btnUpdateChecker;
    public AppModel model;
    public String TAG = AppInfoDetailActivity.class.getSimpleName();
    // A task instance may run only once; its completion ignores the passed version and re-enters
    // init, which reads the same result through get().
    public AsyncVersionChecker asyncVersionChecker = new AsyncVersionChecker() {
        @Override
        protected void onPostExecute(String version) {
            init();
        }
    };
    public DbHelper dbHelper = new DbHelper(this);
    public Controller controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved language is applied before setContentView, so the choice is in place before
        // the layout is inflated; the same value later sets isRussian for the ad setup.
        preferences = new Preferences(this);
        languageToLoad = preferences.GetValueStringlang(preferences.LANG_VALUE);
        setLanguage(languageToLoad);
        setContentView(R.layout.detail_page_apps);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        controller = new Controller(this);
        // The extra named AppModel carries a package name, not a model; the model is then fetched
        // from Controller by that name.
        packageName = getIntent().getStringExtra("AppModel");
        ctl = findViewById(R.id.toolbar_layout);
        tvCurrentVersion = findViewById(R.id.tvCurrentVersion);
        ivAppIcon = findViewById(R.id.ivAppIcon);
        btnUpdateChecker = findViewById(R.id.btnUpdateChecker);
        tvCheckUpdate = findViewById(R.id.tvCheckUpdate);

        model = controller.getAppDetailByPackageName(packageName);
        ivAppIcon.setImageDrawable(model.getAppIcon());
        toolbar.setTitle(model.getAppName());
        tvCurrentVersion.setText(model.getAppVersion());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        init();

        isRussian = languageToLoad.equals("ru");
        initializeBanner(findViewById(R.id.adView));
        requestInterstitialAd();
        // All three outcomes dismiss any open dialog and start the uninstall, so the ad never
        // blocks removal; only onFailed skips requesting a replacement ad.
        setInterstitialListener(new AdsActivity.InterstitialListener() {
            @Override
            public void onDismiss() {
                interstitialAd = null;
                requestInterstitialAd();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                unInstallApp(packageName);
            }

            @Override
            public void onFailed() {
                interstitialAd = null;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                unInstallApp(packageName);
            }

            @Override
            public void onDisplayFailed() {
                interstitialAd = null;
                requestInterstitialAd();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                unInstallApp(packageName);
            }
        });
        reqNativeAd(findViewById(R.id.container_native_ad));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.pull_in_left, R.anim.pull_out_right);
            return true;
        }
        return true;
    }

    // Does nothing without a network, and leaves the layout's own texts in place when the check
    // yields null or an empty string.
    public void init() {
        try {
            if (isNetworkAvailable()) {
                // The store check runs off the main thread: the first call starts it and returns,
                // and the checker's onPostExecute calls init() again once get() has its answer.
                if (asyncVersionChecker.getStatus() == AsyncTask.Status.PENDING) {
                    // The status guard matters because executing the same AsyncTask twice throws
                    // IllegalStateException, and by the callback's call the task is no longer
                    // PENDING.
                    asyncVersionChecker.execute(packageName);
                    return;
                }
                // When reached from onPostExecute the result is already computed, so get() returns
                // at once instead of blocking the main thread.
                onlineVersion = asyncVersionChecker.get();
                if (onlineVersion != null && !onlineVersion.isEmpty()) {
                    Log.d("onlineVersion : ", onlineVersion + " currentVersion : " + model.getAppVersion());
                    String CurrentV = model.getAppVersion();
                    // DefaultArtifactVersion compares numeric parts as numbers: 1.2.9 against
                    // 1.10.0 gives a negative result, so an update is offered, where a plain
                    // string comparison would rank 1.10.0 lower.
                    DefaultArtifactVersion currentVersion = new DefaultArtifactVersion(CurrentV);
                    DefaultArtifactVersion onlineVer = new DefaultArtifactVersion(onlineVersion);
                    // The not-found marker is tested before any version comparison; the app is
                    // then shown as unpublished, its button becomes unclickable and its stored row
                    // is deleted.
                    if (onlineVersion.equals(Enums.Error.NotFoundApp.toString())) {
                        tvCheckUpdate.setText(R.string.tvAppIsUnpublished);
                        btnUpdateChecker.setText(R.string.tvAppIsUnpublished);
                        btnUpdateChecker.setTextColor(getResources().getColor(R.color.GreyDark));
                        btnUpdateChecker.setClickable(false);
                        dbHelper.DeleteByPackageName(packageName);
                    } else if (!CurrentV.equals(onlineVersion)) {

                        if (currentVersion.compareTo(onlineVer) < 0) {
                            Log.d("", "" + currentVersion.compareTo(onlineVer));
                            final String Update = getResources().getString(R.string.tvUpdateNow) + " " + onlineVersion;
                            tvCheckUpdate.setTextColor(getResources().getColor(R.color.greenPrimary));
                            btnUpdateChecker.setTextColor(getResources().getColor(R.color.greenPrimary));
                            tvCheckUpdate.setText(R.string.tvNewUpdateAvailable);
                            btnUpdateChecker.setText(Update);
                        } else {
                            tvCheckUpdate.setText(R.string.tvNoUpdateAvailable);
                            btnUpdateChecker.setText(R.string.tvNoUpdateAvailable);
                            btnUpdateChecker.setTextColor(getResources().getColor(R.color.orange));
                        }
                    } else {
                        tvCheckUpdate.setText(R.string.tvNoUpdateAvailable);
                        btnUpdateChecker.setText(R.string.tvNoUpdateAvailable);
                        btnUpdateChecker.setTextColor(getResources().getColor(R.color.orange));
                    }
                }

            }
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

    }

    public void GoPlayApp(View view) {
        // The package's stored row is removed before the store page opens.
        dbHelper.DeleteByPackageName(packageName);
        goPlayApp(packageName);
    }

    public void LaunchApp(View view) {
        launchApp(packageName);
    }


    public void UnInstallApp(View view) {
        // Only shows the ad; the actual uninstall is started by the interstitial listener set in
        // onCreate.
        showInterstitial2();
    }

    public void ShareApp(View view) {
        // Sends a store search address with the package name as the query, as plain text, to
        // whatever app accepts an ACTION_SEND text intent.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/search?q=" + packageName);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The uninstaller answers RESULT_OK only when the app was removed; a cancelled prompt stays
        // on this screen.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            Toast.makeText(this, "App uninstalled successfully", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

}

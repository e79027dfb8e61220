/*
 * Lists the installed apps that AppController reports as having a newer version. onCreate sets the
 * launcher badge to that count, then either shows an empty view and stops, or starts a background
 * thread that fetches each package's AppModel through Controller. Each model is posted to a
 * main-thread Handler, which appends it to the list and hides the loading view once all have
 * arrived. Tapping a row's button stores an intent for AppInfoDetailActivity and shows an
 * interstitial ad; the ad listener starts that intent when the ad closes or fails.
 */
package com.privedor.appupdate.update;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.github.arturogutierrez.Badges;
import com.github.arturogutierrez.BadgesNotSupportedException;
import com.quavotix.appupdate.updateappslist.R;

import java.util.ArrayList;
import java.util.List;

public class ListAppUpdaterActivity extends BaseActivity implements ApplicationAdapter.CustomButtonListener {

    public RelativeLayout llBody;
    public RelativeLayout llLoading;
    public ListView updatedList;
    public AppController appController;
    public String TAG = ListAppUpdaterActivity.class.getSimpleName();
    public AppModel appModel = new AppModel();
    public List<AppModel> appModels = new ArrayList<>();
    public List<String> appPackageList = new ArrayList<>();
    public Controller controller;
    public ApplicationAdapter applicationAdapter;
    private Intent intent;
    public final Handler adHandler = new Handler(Looper.getMainLooper());


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = new Preferences(this);
        languageToLoad = preferences.GetValueStringlang(preferences.LANG_VALUE);
        setLanguage(languageToLoad);

        setContentView(R.layout.activity_updated_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle(R.string.title_update_list);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        controller = new Controller(this);

        // The badge is cleared first, then set to the size of the new-version list. Launchers
        // without badge support throw BadgesNotSupportedException, which is only logged.
        controller.ClearBadge();

        try {
            Badges.setBadge(this, AppController.getInstance().getNewVersionAppList().size());
        } catch (BadgesNotSupportedException badgesNotSupportedException) {
            Log.d("Badge Error :", badgesNotSupportedException.getMessage());
        }

        appController = AppController.getInstance();
        llBody = findViewById(R.id.llBody);
        llLoading = findViewById(R.id.llLoading);
        updatedList = findViewById(R.id.updatedList);
        appPackageList = appController.getNewVersionAppList();

        // With no packages, this returns before the scan, the banner and the interstitial setup,
        // so the ad listener is never registered on this path.
        if (appPackageList.size() == 0) {
            llLoading.setVisibility(View.GONE);
            findViewById(R.id.rlEmptyList).setVisibility(View.VISIBLE);
            return;
        }
        StartScan();

        isRussian = languageToLoad.equals("ru");


        RelativeLayout layout = findViewById(R.id.adView);
        initializeBanner(layout);

        requestInterstitialAd();

        // The listener reads the intent field when it fires, so it opens whichever app was tapped
        // last. After a dismiss or a display failure, the old ad is dropped and a new one
        // requested; a load failure only starts the intent.
        setInterstitialListener(new AdsActivity.InterstitialListener() {
            @Override
            public void onDismiss() {

                interstitialAd = null;
                requestInterstitialAd();

                startActivity(intent);
            }

            @Override
            public void onFailed() {
                startActivity(intent);
            }

            @Override
            public void onDisplayFailed() {
                interstitialAd = null;
                requestInterstitialAd();

                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.pull_in_left, R.anim.pull_out_right);
                return true;
        }
        return true;
    }


    public void StartScan() {
        new Thread(runnable).start();
    }

    public void UpdateUI() {

        // Runs on the thread from StartScan. Each lookup is sent as its own message, so rows
        // appear one at a time.
        for (String str : appPackageList) {
            appModel = controller.getAppDetailByPackageName(str);
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Model", appModel);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * The Handler is created on the main thread during construction, so it binds to the main
     * looper and handleMessage can touch views. Each message builds a new adapter over the growing
     * appModels list. Loading is hidden once the adapter count equals the number of package names,
     * for example after the 3rd of 3 messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            appModels.add((AppModel) b.getSerializable("Model"));
            applicationAdapter = new ApplicationAdapter(ListAppUpdaterActivity.this, R.layout.row_app_list, appModels);
            updatedList.setAdapter(applicationAdapter);
            updatedList.setTextFilterEnabled(true);
            applicationAdapter.setCustomButtonListener(ListAppUpdaterActivity.this);
            if (appPackageList.size() == applicationAdapter.getCount()) {
                llLoading.setVisibility(View.GONE);
            }
        }
    };

    private Runnable runnable = this::UpdateUI;

    @Override
    public void onButtonClickListener(AppModel appModel) {
        // The tapped app's package name goes in the AppModel extra. The activity is started from
        // the interstitial callbacks rather than here.
        intent = new Intent(this, AppInfoDetailActivity.class);
        intent.putExtra("AppModel", appModel.getAppPackageName());

        showInterstitial2();
    }


}

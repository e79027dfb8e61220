/*
 * Shows a help or feedback message chosen by the mHelp int extra and offers two buttons. One opens
 * an email chooser addressed to R.string.email, with a subject built from the app name and the
 * feedback label. The other calls RateApp from the base class. onCreate loads the saved language,
 * inflates the layout, routes both buttons to this activity's onClick, then calls setView with the
 * extra.
 */
package com.privedor.appupdate.update;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.quavotix.appupdate.updateappslist.R;

public class FeedbackInfoActivity extends BaseActivity implements View.OnClickListener {
    public Button btnSendEmail, btnGoPlay;
    public TextView tvHelpMessage;
    public NotifyReminderRepository controller;
    public Integer value;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The stored language is set before super.onCreate and setContentView, so it is already in
        // place when the layout and toolbar strings are loaded.
        preferences = new Preferences(this);
        languageToLoad = preferences.GetValueStringlang(preferences.LANG_VALUE);
        setLanguage(languageToLoad);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_info);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.item_feedback);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        controller = new NotifyReminderRepository(this);
        Helper helper = new Helper(this);
        helper.setStatusBarColor();

        btnSendEmail = findViewById(R.id.btnSendEmail);
        btnGoPlay = findViewById(R.id.btnGoPlay);
        tvHelpMessage = findViewById(R.id.tvHelpMessage);

        btnGoPlay.setOnClickListener(this);
        btnSendEmail.setOnClickListener(this);

        Intent intent = getIntent();
        // Defaults to 1 when the extra is absent, which selects the info text with both buttons
        // visible.
        value = intent.getIntExtra("mHelp", 1);

        setView(value);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            // The home arrow closes the screen with the slide-back animation. Every other item
            // also returns true, which marks it as handled.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.pull_in_left, R.anim.pull_out_right);
                return true;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSendEmail) {
            sendEmail();
        } else if (view.getId() == R.id.btnGoPlay) {
            goPlay();
        }
    }

    public void sendEmail() {
        Log.i(getResources().getString(R.string.btnSendMail), "");

        String[] TO = {getResources().getString(R.string.email)};
        String[] CC = {""};

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.item_feedback));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");


        // If no app can take the intent, startActivity throws ActivityNotFoundException and a
        // toast is shown instead of the chooser.
        try {
            startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.btnSendMail) + "..."));
            overridePendingTransition(R.anim.pull_in_right, R.anim.pull_out_left);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public void goPlay() {
        RateApp(this);
    }

    /**
     * A value of 1 shows the info text. Values 2 and 3 show other messages and hide the Play
     * button. Any other value leaves the text and both buttons as they were inflated.
     */
    public void setView(Integer value) {
        if (value == 1) {
            tvHelpMessage.setText(getResources().getString(R.string.tvHelpInfo));
        } else if (value == 2) {
            tvHelpMessage.setText(getResources().getString(R.string.tvHelpMessage));
            btnGoPlay.setVisibility(View.GONE);

        } else if (value == 3) {
            tvHelpMessage.setText(getResources().getString(R.string.tvHelpNegattiveComments));
            btnGoPlay.setVisibility(View.GONE);

        }
    }

}

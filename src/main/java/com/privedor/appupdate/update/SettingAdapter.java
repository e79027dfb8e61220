/*
 * Builds one row view per SettingsModel, filling title, subtitle and icon and showing a switch
 * only for models flagged with SwitchBtn. The switch state is read from AppController, from the
 * reminder status or from the stored AutoAppUpdate key. Toggling it rewrites the subtitle and
 * saves the choice through NotifyReminderRepository or AppController. Each position is its own
 * view type, so the ListView hands a convertView back only to the row that built it, which is why
 * binding happens only on first inflation.
 */
package com.privedor.appupdate.update;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.quavotix.appupdate.updateappslist.R;

import java.util.List;

public class SettingAdapter extends ArrayAdapter<SettingsModel> {
    private Context context;
    private List<SettingsModel> settingsModels;
    private AppController controller;
    /**
     * Shared by every row's switch listener, which reads this field when toggled; it is replaced
     * with a new instance each time a row is inflated.
     */
    private NotifyReminderRepository notifyReminderRepository;



    public SettingAdapter(Context context, int textviewid, List<SettingsModel> settingsModels) {
        super(context, textviewid, settingsModels);
        this.controller = AppController.getInstance();
        this.settingsModels = settingsModels;
        this.context = context;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_settings, null);
            final SettingsModel settingsModel = settingsModels.get(position);

            if (settingsModel != null) {
                final TextView textView = convertView.findViewById(R.id.tvRowTitle);
                final TextView subTitleView = convertView.findViewById(R.id.tvRowSubTitle);
                final ImageView imageView = convertView.findViewById(R.id.ivRowImage);
                Switch aSwitch = convertView.findViewById(R.id.swBtn);
                notifyReminderRepository = new NotifyReminderRepository(context);
                textView.setText(settingsModel.getTitle());
                subTitleView.setText(settingsModel.getSubTitle());

                if (settingsModel.isSwitchBtn()) {
                    aSwitch.setVisibility(View.VISIBLE);
                    if (settingsModel.getConstants().equals(Enums.Settings.Reminder)) {
                        aSwitch.setChecked(controller.getReminderStatus());
                    }
                    if (settingsModel.getConstants().equals(Enums.Settings.AutoAppUpdate)) {
                        aSwitch.setChecked(controller.getSettingsKey(Enums.Settings.AutoAppUpdate.name()));
                        // Overrides the model subtitle set above with an on or off text chosen
                        // from the stored flag.
                        subTitleView.setText(context.getResources().getString(aSwitch.isChecked() ?
                                R.string.setting_update_apps_subtitle_on :
                                R.string.setting_update_apps_subtitle_off));
                    }

                } else {
                    aSwitch.setVisibility(View.GONE);
                }
                // Icon holds a drawable resource id as decimal text; a non-numeric value throws
                // NumberFormatException here.
                imageView.setImageResource(Integer.parseInt(settingsModel.getIcon()));
                // Attached after the setChecked calls above, so seeding the initial state does not
                // fire the listener and write the same value back.
                aSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (settingsModel.getConstants().equals(Enums.Settings.Reminder)) {
                        if (isChecked) {
                            imageView.setImageResource(R.drawable.ic_notification_on);
                            subTitleView.setText(context.getResources().getString(R.string.on));
                            notifyReminderRepository.OnNotificationReminder();
                        } else {
                            imageView.setImageResource(R.drawable.ic_notifications_off);
                            subTitleView.setText(context.getResources().getString(R.string.off));
                            notifyReminderRepository.OffNotificationReminder();
                        }
                    }
                    if (settingsModel.getConstants().equals(Enums.Settings.AutoAppUpdate)) {
                        if (isChecked) {
                            subTitleView.setText(context.getResources().getString(R.string.setting_update_apps_subtitle_on));

                            // Saved under the enum's name, the same key read when the row is
                            // seeded, so the switch shows this value the next time the row is
                            // built.
                            controller.putSettingsKey(Enums.Settings.AutoAppUpdate.name(), true);
                        } else {
                            subTitleView.setText(context.getResources().getString(R.string.setting_update_apps_subtitle_off));
                            controller.putSettingsKey(Enums.Settings.AutoAppUpdate.name(), false);
                        }
                    }

                });
            }
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // With five settings this returns 5 and getItemViewType maps row 3 to type 3, so no two
        // rows share a recycled view.
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {

        return position;
    }
}

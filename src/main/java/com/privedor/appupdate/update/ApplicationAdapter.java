/*
 * Binds a list of AppModel entries to list rows, filling name, package, version, icon and install
 * and update dates. The label and colour of each row's one button depend on the selected-activity
 * value held by the shared AppController, so one adapter serves the update-check, uninstall and
 * update-list screens. Button clicks pass the row's model to an optional CustomButtonListener set
 * through setCustomButtonListener. If no listener is set, clicks do nothing. The data and
 * packageInfo fields are overwritten on every getView call, so they hold only the most recently
 * bound row.
 */
package com.privedor.appupdate.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavotix.appupdate.updateappslist.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ApplicationAdapter extends ArrayAdapter<AppModel> {
	public List<AppModel> appsList;
	private Context context;
	private PackageManager packageManager;
	private AppModel data;
	CustomButtonListener customButtonListener;
	private PackageInfo packageInfo;
	private AppController controller = AppController.getInstance();

	public ApplicationAdapter(Context context, int textViewResourceId, List<AppModel> appsList) {
		super(context, textViewResourceId, appsList);
		this.appsList = appsList;
		this.context = context;
		packageManager = context.getPackageManager();
	}

	public void setCustomButtonListener(CustomButtonListener listener) {
		this.customButtonListener = listener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list requests no rows.
		return (null != appsList ? appsList.size() : 0);
	}

	@Override
	public AppModel getItem(int position) {
		return (null != appsList ? appsList.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Recycled rows are reused as they are. Only a missing row is inflated, with no parent.
		if (null == view) {
			LayoutInflater layoutInflater = (LayoutInflater)
					context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			view = layoutInflater.inflate(R.layout.row_app_list, null);
		}
		data = appsList.get(position);
		try {
			// A failed lookup is only logged, and the row is still bound.
			packageInfo = context.getPackageManager().getPackageInfo(data.getAppPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Both timestamps are read as epoch milliseconds and printed as dot-separated two-digit
		// day, two-digit month and four-digit year, in the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
		Date resultdate = new Date();
		resultdate.setTime(data.getAppInstalledDate());
		String installDate = sdf.format(resultdate);

		// The one Date object is reset before the second format call.
		resultdate.setTime(data.getAppUpdateDate());
		String updateDate = sdf.format(resultdate);


		if (null != data) {
			TextView tvPackageName = view.findViewById(R.id.tvRowPackageName);
			TextView tvInstallDate = view.findViewById(R.id.tvRowInstallDate);
			TextView tvUpdateDate = view.findViewById(R.id.tvRowUpdateDate);
			TextView tvTitle = view.findViewById(R.id.tvRowTitle);
			TextView tvVersionName = view.findViewById(R.id.tvRowVersion);
			ImageView ivIcon = view.findViewById(R.id.ivRowIcon);
			Button btn = view.findViewById(R.id.rowBtn);

			tvTitle.setText(data.getAppName());
			tvInstallDate.setText(installDate);
			tvUpdateDate.setText(updateDate);
			ivIcon.setImageDrawable(data.getAppIcon());
			tvVersionName.setText(data.getAppVersion());
			tvPackageName.setText(data.getAppPackageName());

			// If no case matches, a recycled button keeps the text and colour from its earlier
			// binding.
			if (controller.getSelectedActivity() == Enums.GoActivity.UserAppUpdate.getValue()) {
				btn.setText(R.string.checkUpdate);
				btn.setTextAppearance(context, R.style.PrimaryButton);
			}
			if (controller.getSelectedActivity() == Enums.GoActivity.UnInstallApp.getValue()) {
				btn.setText(R.string.unInstallApp);
				btn.setTextColor(context.getResources().getColor(R.color.RedPrimary));
			}
			if (controller.getSelectedActivity() == Enums.GoActivity.UpdateAppList.getValue()) {
				btn.setText(R.string.tvNewUpdateAvailable);
				btn.setTextColor(context.getResources().getColor(R.color.greenPrimary));
			}

			// Each bind replaces the previous listener. At click time it reads the list at the
			// captured position.
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppModel dto = appsList.get(position);
					if (customButtonListener != null) {
						customButtonListener.onButtonClickListener(dto);
					}
				}
			});
		}

		return view;
	}

	public interface CustomButtonListener {
		public void onButtonClickListener(AppModel dto);
	}
}

/*
 * Shows a list of ItemModel rows, each with a title and an icon, using the row_main layout and
 * reusing recycled rows. It reads from the list passed to the constructor, which it keeps by
 * reference rather than copying.
 */
package com.privedor.appupdate.update;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavotix.appupdate.updateappslist.R;

import java.util.List;

public class ItemAdapter extends BaseAdapter {

    public Context context;
    public List<ItemModel> itemModels;

    public ItemAdapter(Context context, List<ItemModel> itemModels) {
        this.context = context;
        this.itemModels = itemModels;
    }

    @Override
    public int getCount() {
        return itemModels.size();
    }

    @Override
    public Object getItem(int position) {
        return itemModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the model's own id, not its position.
        return itemModels.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A row is inflated only once; a recycled convertView is bound again to this position.
        if(convertView == null){

            convertView = inflater.inflate(R.layout.row_main, parent, false);
        }

        ItemModel model = itemModels.get(position);

        if(model != null){

            ImageView imageView = convertView.findViewById(R.id.ivRowIcon);
            TextView textView = convertView.findViewById(R.id.tvRowTitle);

            textView.setText(model.getTitle());
            // The icon string must be a numeric drawable resource id, or parseInt throws
            // NumberFormatException. When the model is null, a recycled row keeps the title and
            // icon of whatever row it last showed.
            imageView.setImageResource(Integer.parseInt(model.getIcon()));
        }

        return convertView;
    }
}

/*
 * Shows text search history rows, each with the entry's content and a delete icon. Deleting
 * removes the entry from the list passed to the constructor, which is held by reference. It then
 * saves the whole remaining list as JSON under the key "buy" in a private preferences file and
 * refreshes the rows.
 */
package cn.belreren.etao.ui.adapter.product;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.product.SearchData;

import com.google.gson.Gson;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<SearchData> items;


    /**
     * Opened once in the constructor and reused by every delete click.
     */
    private SharedPreferences preferences;


    public SearchHistoryAdapter(Context context, List<SearchData> items) {
        this.context = context;
        this.items = items;


        this.preferences = context.getSharedPreferences("etao_search_history", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so no rows are shown.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? 0 : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchHistoryViewHolder holder = null;
        // A new row's two views are looked up once and cached in a holder kept as the view's tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            holder = new SearchHistoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_pic_history,
                    parent, false);

            holder.contentView = convertView.findViewById(R.id.tv_content);
            holder.deleteButton = convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryViewHolder) convertView.getTag();
        }
        // The listener is replaced on every bind, so a recycled row removes the position it
        // currently shows rather than the one it first showed.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items.size() > 0) {
                    items.remove(position);
                    SharedPreferences.Editor edit = preferences.edit();
                    // Clearing first erases every key in this preferences file, so after the write
                    // only "buy" remains in it.
                    edit.clear();
                    edit.putString("buy", new Gson().toJson(items));
                    edit.apply();
                    edit.commit();

                    notifyDataSetChanged();
                }
            }
        });

        SearchData data = items.get(position);
        holder.contentView.setText(data.getContent());

        return convertView;
    }

    static class SearchHistoryViewHolder {
        TextView contentView;
        ImageView deleteButton;
    }

}

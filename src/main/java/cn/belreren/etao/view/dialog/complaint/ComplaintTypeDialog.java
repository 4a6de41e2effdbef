/*
 * Bottom-sheet picker of complaint types. Each row has an icon, a name, an optional explanation
 * and a check mark. bindView sets a fixed title, wires the close icon and keeps the TypeAdapter it
 * creates in a field. resetSelection and onTypeTapped use that field to redraw rows after they
 * change the selected flags in the shared types list. A tap marks one type, redraws, reports the
 * position to the listener and dismisses the sheet.
 */
package cn.belreren.etao.view.dialog.complaint;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.base.BaseDialog2;
import cn.belreren.etao.base.BaseViewHolder2;
import cn.belreren.etao.bean.complaint.ComplaintTypeBean;
import cn.belreren.etao.utils.ImageLoader2;
import cn.belreren.etao.utils.ViewHolder;

import java.util.ArrayList;

/**
 * Bottom sheet listing the base complaint types, each with its icon, name and explanation. A tap
 * marks the type, tells the listener its position and closes the sheet.
 */
@SuppressLint("ValidFragment")
public class ComplaintTypeDialog extends BaseDialog2 {

    /**
     * Never null, because a null constructor argument becomes an empty list. The caller's list
     * object is kept, so selection flags are written into the caller's beans.
     */
    private final ArrayList<ComplaintTypeBean> types;
    private ComplaintTypeListener listener;
    /**
     * Null until bindView runs. The null checks below allow resetSelection or a refresh before the
     * sheet has first been shown.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public ComplaintTypeDialog(ArrayList<ComplaintTypeBean> types) {
        this.types = types != null ? types : new ArrayList<ComplaintTypeBean>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottom(true);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.dialog_complaint_list;
    }

    @Override
    public void bindView(ViewHolder holder, final BaseDialog2 dialog) {
        View root = holder.getConvertView();
        TextView titleView = root.findViewById(R.id.tv_dialog_title);
        // The title is fixed here, unlike ComplaintTextDialog, which takes its title from the
        // caller.
        titleView.setText("请选择投诉类型");
        holder.setOnClickListener(R.id.iv_dialog_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });
        RecyclerView list = root.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        adapter = new TypeAdapter();
        list.setAdapter(adapter);
    }

    public void setListener(ComplaintTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Unmarks every type, so the sheet opens with no type chosen.
     */
    public void resetSelection() {
        // Works whether or not the sheet has been built: the flags always change, and a redraw is
        // asked for only once bindView has created the adapter.
        for (ComplaintTypeBean type : types) {
            type.setSelected(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The same rule as resetSelection's loop, except that position stays true. For example, with
     * four types and position 2 the flags become false, false, true, false. The rows are redrawn
     * before the listener runs and the sheet is dismissed.
     */
    private void onTypeTapped(int position) {
        for (int i = 0; i < types.size(); i++) {
            types.get(i).setSelected(i == position);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onItemSelected(position);
        }
        dismissDialog();
    }

    public interface ComplaintTypeListener {
        void onItemSelected(int position);
    }

    private class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complaint_type, parent, false);
            return new BaseViewHolder2(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Rows are reused, so every part of the row is set on each bind from the current bean.
            ComplaintTypeBean type = types.get(position);
            View itemView = holder.itemView;
            ImageView icon = itemView.findViewById(R.id.iv_type_icon);
            ImageLoader2.loadIcon(type.getImg(), icon);
            TextView name = itemView.findViewById(R.id.tv_type_name);
            name.setText(type.getName());
            TextView msg = itemView.findViewById(R.id.tv_type_msg);
            msg.setText(type.getMsg());
            // A null or empty explanation hides its line, leaving only the icon and name.
            msg.setVisibility(TextUtils.isEmpty(type.getMsg()) ? View.GONE : View.VISIBLE);
            // The check mark follows the flag, so after onTypeTapped only the tapped row shows it.
            itemView.findViewById(R.id.iv_type_check).setVisibility(type.getSelected() ? View.VISIBLE : View.GONE);
            // A new click listener is set on each bind, so a reused row reports the position it
            // now holds.
            final int tapped = position;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTypeTapped(tapped);
                }
            });
        }

        @Override
        public int getItemCount() {
            return types.size();
        }
    }
}

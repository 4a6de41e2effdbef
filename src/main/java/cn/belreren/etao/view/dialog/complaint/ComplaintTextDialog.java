/*
 * Bottom-sheet picker of complaint text options. bindView sets the title, wires the close icon and
 * puts an OptionAdapter over dataList. A tapped row goes to onOptionTapped, which marks only that
 * entry as selected in the shared list, passes its position to the listener and dismisses the
 * sheet. The adapter reads dataList directly, so changes callers make to the list through
 * getDataList appear when rows are bound again.
 */
package cn.belreren.etao.view.dialog.complaint;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.base.BaseDialog2;
import cn.belreren.etao.base.BaseViewHolder2;
import cn.belreren.etao.bean.complaint.ComplaintTypeBean;
import cn.belreren.etao.utils.ViewHolder;

import java.util.ArrayList;

/**
 * Bottom sheet listing text options of a complaint form (e.g. the complaint types or the reasons).
 * A tap marks the option as selected, tells the listener its position and closes the sheet. The
 * dialog type tells the caller which list is on show when one instance serves several lists.
 */
@SuppressLint("ValidFragment")
public class ComplaintTextDialog extends BaseDialog2 {

    /**
     * Only stored and returned by getDialogType. Nothing else in the dialog reads it, so callers
     * use it to tell apart the lists shown by one instance.
     */
    private int dialogType;
    /**
     * bindView reads it, so a setTitle call reaches only views bound after that call.
     */
    private String title;
    /**
     * Never null, because a null constructor argument becomes an empty list. getDataList returns
     * this same list object and the adapter reads it, so the selected flags change in place on the
     * caller's beans.
     */
    private final ArrayList<ComplaintTypeBean> dataList;
    private ComplaintTextDialogListener listener;

    public ComplaintTextDialog(int dialogType, String title, ArrayList<ComplaintTypeBean> dataList) {
        this.dialogType = dialogType;
        this.title = title;
        this.dataList = dataList != null ? dataList : new ArrayList<ComplaintTypeBean>();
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
        titleView.setText(title);
        // Closes through BaseDialog2's dismissDialog, which is the same call onOptionTapped makes
        // after a pick.
        holder.setOnClickListener(R.id.iv_dialog_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });
        RecyclerView list = root.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        // A new adapter is made on each bind. It keeps no state and reads dataList every time it
        // binds a row.
        list.setAdapter(new OptionAdapter());
    }

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The options on show; callers may replace its content before showing the dialog again.
     */
    public ArrayList<ComplaintTypeBean> getDataList() {
        return dataList;
    }

    public void setListener(ComplaintTextDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Single choice: the loop writes every flag and sets true only at position. For example, with
     * three options and position 1 the flags become false, true, false. No notify is sent because
     * the sheet closes; the highlight appears the next time rows are bound.
     */
    private void onOptionTapped(int position) {
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setSelected(i == position);
        }
        // With no listener, the tap still marks the option and closes the sheet.
        if (listener != null) {
            listener.onItemSelected(position);
        }
        dismissDialog();
    }

    public interface ComplaintTextDialogListener {
        void onItemSelected(int position);
    }

    /**
     * One text row per option; the selected option is drawn in the highlight colour.
     */
    private class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text, parent, false);
            return new BaseViewHolder2(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ComplaintTypeBean bean = dataList.get(position);
            TextView textView = holder.itemView.findViewById(R.id.tv_text);
            textView.setText(bean.getName());
            // The colour follows the bean's selected flag, so the option picked last is
            // highlighted when the sheet opens again.
            textView.setTextColor(ContextCompat.getColor(textView.getContext(),
                    bean.getSelected() ? R.color.orange_F87F4A : R.color.colorBlack));
            // The position at bind time is the one that reaches onOptionTapped and, through it,
            // the listener.
            final int tapped = position;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionTapped(tapped);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }
}

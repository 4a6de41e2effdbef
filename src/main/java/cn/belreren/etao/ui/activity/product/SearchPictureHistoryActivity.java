/*
 * Picture search history screen. onCreate inflates the layout, binds the views, stores the
 * activity as its context, sets a linear layout manager on the history list and then runs
 * initData. Tapping the back icon closes the screen. Tapping the delete icon opens a confirmation
 * dialog, and clearHistory is called only when the confirm button is pressed.
 */
package cn.belreren.etao.ui.activity.product;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belreren.etao.R;

public class SearchPictureHistoryActivity extends Activity {

    /**
     * Set to this in onCreate before initRecyclerView runs, because the layout manager is built
     * from it.
     */
    private Context context;

    @BindView(R.id.iv_serach_back)
    ImageView ivSerachBack;
    @BindView(R.id.rv_history_search)
    RecyclerView rvHistorySearch;
    @BindView(R.id.rl_no_record)
    RelativeLayout rlNoRecord;
    private LinearLayoutManager layoutManager;

    private void initData() {

    }

    /**
     * Must run after ButterKnife.bind, because rvHistorySearch is still null before then. The
     * default LinearLayoutManager lays rows out vertically.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        rvHistorySearch.setLayoutManager(layoutManager);
    }

    /**
     * The cancel listener does nothing, so pressing cancel only dismisses the dialog and the
     * history is left as it is.
     */
    private void showClearHistoryDialog() {
        new AlertDialog.Builder(SearchPictureHistoryActivity.this)
                .setTitle("是否确认清空所有历史记录")//设置对话框标题
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确认按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {//响应事件
                clearHistory();
            }

        }).create().show();
    }

    private void clearHistory() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_picture_search);
        // This binding must come before initRecyclerView. Otherwise the @BindView fields are null
        // when the layout manager is set.
        ButterKnife.bind(this);
        context = this;
        initRecyclerView();
        initData();
    }

    /**
     * The binding class gives both ids debounced listeners that call this method.
     */
    @OnClick({R.id.iv_serach_back, R.id.iv_serach_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_serach_back:
                finish();
                break;
            case R.id.iv_serach_delete:
                showClearHistoryDialog();
                break;
        }
    }
}

/*
 * List adapter for yearly performance in which each row shows a month, a target amount and a total
 * amount. Each value is put into a string-resource format, and every item must be an
 * Annualperformance.DatasBean.
 */
package cn.belreren.etao.ui.adapter.mine;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.mine.Annualperformance;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 年度业绩列表适配器
 */

public class AnnualPerformanceAdapter extends BaseQuickAdapter {


    public AnnualPerformanceAdapter(List data) {
        super(R.layout.item_annualperformance_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The base class is used raw, so this cast is what enforces the item type.
        bindPerformance(helper, (Annualperformance.DatasBean) item);
    }

    protected void bindPerformance(BaseViewHolder helper, Annualperformance.DatasBean item) {
        // item.getData() must be non-null, since both amounts come from it.
        helper.setText(R.id.month, String.format(mContext.getString(R.string.format_month), item.getMonth()))
                .setText(R.id.tager_money, String.format(mContext.getString(R.string.target_performance), item.getData().getGoalMoney()))
                .setText(R.id.sum_money, String.format(mContext.getString(R.string.sum_performance), item.getData().getSumMoney()));
    }
}

/*
 * Connects the activity's fields to the views of its layout and routes clicks on five of them to
 * the activity's onClick, then undoes this in unbind. The constructor finds each view by id in the
 * source view and fails at once if one is missing or has the wrong type. It keeps the clickable
 * views so unbind can later detach their listeners. unbind works once; a second call throws
 * IllegalStateException.
 */
package cn.belreren.etao.ui.activity.product;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belreren.etao.R;
import cn.belreren.etao.view.SearchListView;
import cn.belreren.etao.view.SmoothSwipeLinearLayout;
import cn.belreren.etao.view.design.CropImageView;

public class SerachPictureResultActivity_ViewBinding implements Unbinder {
	private SerachPictureResultActivity target;

	/**
	 * The five clickable views, held only so unbind can remove their listeners.
	 */
	private View viewSearchResultCancel;
	private View viewSearchResultMore;
	private View viewSearchCancel;
	private View viewClearHistory;
	private View viewDeleteSearch;

	public SerachPictureResultActivity_ViewBinding(final SerachPictureResultActivity target, View source) {
		this.target = target;

		View view;
		target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_search_picture, "field 'ivPicture'", CropImageView.class);
		// findRequiredView throws when the id is absent; the quoted text names the field and
		// method in that error.
		view = Utils.findRequiredView(source, R.id.iv_search_result_cancel, "field 'ivCancel' and method 'onClick'");
		target.ivCancel = Utils.castView(view, R.id.iv_search_result_cancel, "field 'ivCancel'", ImageView.class);
		viewSearchResultCancel = view;
		// DebouncingOnClickListener passes clicks to onClick, where the view id selects the
		// action, while dropping rapid repeat clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_search_result_more, "field 'ivMore' and method 'onClick'");
		target.ivMore = Utils.castView(view, R.id.iv_search_result_more, "field 'ivMore'", ImageView.class);
		viewSearchResultMore = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tv = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tv'", TextView.class);
		target.tablayout = Utils.findRequiredViewAsType(source, R.id.tl_search_result, "field 'tablayout'", TabLayout.class);
		target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvResult'", RecyclerView.class);
		target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", SmoothSwipeLinearLayout.class);
		target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel' and method 'onClick'");
		target.tvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
		viewSearchCancel = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
		target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", SearchListView.class);
		view = Utils.findRequiredView(source, R.id.btn_clear_history, "field 'btnClearHistory' and method 'onClick'");
		target.btnClearHistory = Utils.castView(view, R.id.btn_clear_history, "field 'btnClearHistory'", Button.class);
		viewClearHistory = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_delete_search, "field 'ivDeleteSearch' and method 'onClick'");
		target.ivDeleteSearch = Utils.castView(view, R.id.iv_delete_search, "field 'ivDeleteSearch'", ImageView.class);
		viewDeleteSearch = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		SerachPictureResultActivity target = this.target;
		// target doubles as the bound flag; it is cleared first, so a repeated call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to the views.
		target.ivPicture = null;
		target.ivCancel = null;
		target.ivMore = null;
		target.tv = null;
		target.tablayout = null;
		target.rvResult = null;
		target.llResult = null;
		target.llSearch = null;
		target.etSearch = null;
		target.tvSearchCancel = null;
		target.tvHistory = null;
		target.lvHistory = null;
		target.btnClearHistory = null;
		target.ivDeleteSearch = null;

		// Removing the listeners breaks the link from these views back to the activity.
		viewSearchResultCancel.setOnClickListener(null);
		viewSearchResultCancel = null;
		viewSearchResultMore.setOnClickListener(null);
		viewSearchResultMore = null;
		viewSearchCancel.setOnClickListener(null);
		viewSearchCancel = null;
		viewClearHistory.setOnClickListener(null);
		viewClearHistory = null;
		viewDeleteSearch.setOnClickListener(null);
		viewDeleteSearch = null;
	}
}

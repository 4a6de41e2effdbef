/*
 * Shows the result of an image search: the query picture in a cropping view, a two-column grid of
 * matched products with category tabs, and a keyword-search panel with a locally stored,
 * filterable history. onCreate reads the image path and the result JSON from the Intent and parses
 * the JSON with Gson. It then builds the result view, then the history panel, which needs gson to
 * already exist. The history is stored in SharedPreferences as one Gson JSON list under the key
 * "buy". historyList mirrors that list after each reload, and displayHistory is the filtered copy
 * the list adapter shows. Submitting a keyword saves it, opens the product filter screen with it
 * and closes this screen.
 */
package cn.belreren.etao.ui.activity.product;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belreren.etao.R;
import cn.belreren.etao.base.BaseActivity;
import cn.belreren.etao.bean.product.SearchData;
import cn.belreren.etao.bean.product.SearchPicture;
import cn.belreren.etao.ui.activity.goods.ProductFilterActivity;
import cn.belreren.etao.ui.adapter.product.SearchHistoryAdapter;
import cn.belreren.etao.ui.adapter.product.SearchPictureResultAdapter;
import cn.belreren.etao.view.SearchListView;
import cn.belreren.etao.view.SmoothSwipeLinearLayout;
import cn.belreren.etao.view.design.CropImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SerachPictureResultActivity extends BaseActivity {
    @BindView(R.id.iv_search_picture)
    CropImageView ivPicture;
    @BindView(R.id.iv_search_result_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_search_result_more)
    ImageView ivMore;
    @BindView(R.id.tv_search_result)
    TextView tv;
    @BindView(R.id.tl_search_result)
    TabLayout tablayout;
    @BindView(R.id.rv_search_result)
    RecyclerView rvResult;
    @BindView(R.id.ll_result)
    SmoothSwipeLinearLayout llResult;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.lv_history)
    SearchListView lvHistory;
    @BindView(R.id.btn_clear_history)
    Button btnClearHistory;
    @BindView(R.id.iv_delete_search)
    ImageView ivDeleteSearch;
    /**
     * Products of the parsed result; the grid adapter is built on this list, and the click handler
     * reads items from the adapter by position.
     */
    private List<SearchPicture.ResultBean.ProductPicsBean> productPics;
    private SearchPictureResultAdapter resultAdapter;

    /**
     * Preference file holding the history JSON under "buy"; assigned in initHistory, so the
     * history methods rely on initHistory having run.
     */
    private SharedPreferences prefs;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Full history as last loaded by initLoadingDialogs, in stored order, which saveSearchHistory
     * keeps newest first once a list exists.
     */
    private List<SearchData> historyList;
    /**
     * The list instance handed to historyAdapter; every method clears and refills it in place
     * instead of replacing it, so the adapter keeps showing this same object.
     */
    private List<SearchData> displayHistory;

    /**
     * Comes from the "beforeActivity" extra; when non-null, cancelling an empty search also starts
     * CartActivity.
     */
    private String previousActivity;
    private Gson gson;
    private String imagePath;
    private SearchPicture searchPicture;
    private String searchPictureJson;
    private Context context;
    private Map<String, String> extraParams;

    @OnClick({R.id.iv_search_result_cancel, R.id.iv_search_result_more, R.id.tv_search_cancel,R.id.btn_clear_history,R.id.iv_delete_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_result_cancel:
                finish();
                break;
            case R.id.iv_search_result_more:
                // Swaps the result panel for the search panel and sets the panel to nine tenths of
                // the display height (the variable holds heightPixels); for a 1920-pixel-tall
                // display that is 1920 - 192 = 1728.
                llResult.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = llSearch.getLayoutParams();
                int width = getResources().getDisplayMetrics().heightPixels;
                ((FrameLayout.LayoutParams) layoutParams).height = width - width / 10;
                llSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_search_cancel:
                // One button serves as both cancel (empty field) and search (text present);
                // setupListeners switches its label to match.
                String keyword = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    if (previousActivity != null) {
                        startActivity(new Intent(this, CartActivity.class));
                    }
                    // Hides the soft keyboard before returning from the search panel to the
                    // results.
                    InputMethodManager manager = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    llSearch.setVisibility(View.GONE);
                    llResult.setVisibility(View.VISIBLE);
                } else {
                    // Saves the keyword, reloads historyList from preferences and refreshes the
                    // shown list before leaving the screen.
                    saveSearchHistory(keyword);
                    initLoadingDialogs();
                    if (displayHistory.size() > 0) {
                        displayHistory.clear();
                    }
                    displayHistory.addAll(historyList);
                    historyAdapter.notifyDataSetChanged();
                    lvHistory.setVisibility(View.VISIBLE);
                    btnClearHistory.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(this, ProductFilterActivity.class);
                    Map<String, String> map = new HashMap<>();
                    map.put("input", keyword);
                    // The keyword reaches ProductFilterActivity inside a HashMap extra under
                    // "parms" under the key "input", with a separate "search" extra.
                    intent.putExtra("parms", (HashMap) map);
                    intent.putExtra("search", "search");
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.btn_clear_history:
                // Confirmation dialog; only the positive button clears anything, the negative one
                // just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setTitle("提示");
                builder.setMessage("确定要清除搜索记录？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // clearHistory wipes the whole preference file, so the reload finds no
                        // "buy" entry and historyList, and with it displayHistory, ends up empty.
                        clearHistory();
                        initLoadingDialogs();
                        if (displayHistory.size() > 0) {
                            displayHistory.clear();
                        }
                        displayHistory.addAll(historyList);
                        historyAdapter.notifyDataSetChanged();
                        lvHistory.setVisibility(View.GONE);
                        btnClearHistory.setVisibility(View.GONE);
                        Toast.makeText(SerachPictureResultActivity.this, "清空历史记录成功", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
                break;
            case R.id.iv_delete_search:
                // Setting empty text also fires the TextWatcher, which refilters the history to
                // the full list and resets the button label.
                etSearch.setText("");
                ivDeleteSearch.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Writes a cropped bitmap under external storage in EZG/temporary/images, creating the folders
     * as needed, with a name built from the current time down to the second plus ".png"; the data
     * is compressed as JPEG at quality 80.
     */
    private File saveBitmap(Bitmap bitmap) {
        String format_time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
        File startFile = Environment.getExternalStorageDirectory();
        File file = new File(startFile, "EZG/temporary/images");
        if (!file.exists()) {
            file.mkdirs();
        }
        File image = new File(file, format_time);
        BufferedOutputStream bos = null;
        // Two crops in the same second map to the same name, so an existing file is removed before
        // writing.
        if (image.exists()) {
            image.delete(); // 删除旧的文件
        }
        try {
            bos = new BufferedOutputStream(new FileOutputStream(image));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
        return image;
    }

    private void onImageSaved(File image) {
    }

    /**
     * 最近搜索保存本地
     */
    private void saveSearchHistory(String content) {
        // Works on a fresh parse of the stored JSON, not on historyList.
        String buy = prefs.getString("buy", "");
        List<SearchData> spList = gson.fromJson(buy, new TypeToken<List<SearchData>>() {
        }.getType());
        // Gson returns null for the empty default string, so the first save takes the else branch,
        // appending to historyList and storing that list; a stored empty array ends the method
        // without saving.
        if (spList != null) {
            if (spList.size() > 0) {
                // Removes only the first entry equal to the keyword, then puts the keyword in
                // front; stored [b, a] plus a becomes [a, b].
                for (int i = 0; i < spList.size(); i++) {
                    if (content.equals(spList.get(i).getContent())) {
                        spList.remove(i);
                        break;
                    }
                }
                SearchData data = new SearchData();
                data.setContent(content);
                spList.add(0, data);
                prefs.edit().putString("buy", gson.toJson(spList)).apply();
            } else {
                return;
            }
        } else {
            SearchData data = new SearchData();
            data.setContent(content);
            historyList.add(data);
            prefs.edit().putString("buy", gson.toJson(historyList)).apply();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    private void onCategorySelected(String fid, String cat) {
    }

    /**
     * Rebuilds the tabs from the categories, removing old tabs and listeners first so repeated
     * calls don't stack handlers.
     */
    private void setupCategoryTabs(List<SearchPicture.CatsBean> Cats) {
        // An empty category list leaves the current tabs untouched.
        if (Cats.size() < 1) {
            return;
        }
        tablayout.removeAllTabs();
        tablayout.clearOnTabSelectedListeners();
        for (int i = 0; i < Cats.size(); i++) {
            // the category is kept as the tab's tag, the type as its text
            tablayout.addTab(tablayout.newTab().setText(Cats.get(i).getType()).setTag((Object) Cats.get(i).getCat()), i, false);
        }
        // The first tab is selected before the listener is attached, so this initial selection
        // does not reach onCategorySelected.
        tablayout.getTabAt(0).select();
        tablayout.scrollTo(tablayout.getLeft(), 0);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag set when building the tab is the category, sent along with the result's
                // fid.
                String cat = (String) tab.getTag();
                if (searchPicture != null && searchPicture.getResult() != null) {
                    onCategorySelected(searchPicture.getResult().getFid(), cat);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Must run after gson is set in onCreate, since initLoadingDialogs parses with it.
     */
    private void initHistory() {
        prefs = getSharedPreferences("etao_search_history", Context.MODE_PRIVATE);
        historyList = new ArrayList<>();
        displayHistory = new ArrayList<>();
        initLoadingDialogs();
        displayHistory.addAll(historyList);
        historyAdapter = new SearchHistoryAdapter(SerachPictureResultActivity.this, displayHistory);
        lvHistory.setAdapter(historyAdapter);
        // With no stored history, the list and its clear button start hidden.
        if (displayHistory.size() < 1) {
            lvHistory.setVisibility(View.GONE);
            btnClearHistory.setVisibility(View.GONE);
        }
        setupListeners();
    }

    private void setupListeners() {
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the tapped entry into the field, which refilters the list, then clicks
                // the search button; because the field is now non-empty, onClick takes the search
                // branch.
                SearchData item = (SearchData) historyAdapter.getItem(position);
                etSearch.setText(item.getContent());
                tvSearchCancel.performClick();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit refilters the history and switches the delete icon and the button
                // label between the search and cancel forms.
                filterHistory(s);
                if (s.length() > 0) {
                    ivDeleteSearch.setVisibility(View.VISIBLE);
                    tvSearchCancel.setText("搜索");
                } else {
                    ivDeleteSearch.setVisibility(View.INVISIBLE);
                    tvSearchCancel.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initResultView() {
        // Any path containing "http" is loaded as a URL, anything else as a local file; both show
        // the bitmap at screen width and half the screen height.
        if (imagePath.contains("http")) {
            Glide.with(this).asBitmap().load(imagePath)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ivPicture.setImage(resource,
                                    getResources().getDisplayMetrics().widthPixels,
                                    getResources().getDisplayMetrics().heightPixels / 2);
                        }
                    });
        } else {
            Glide.with(SerachPictureResultActivity.this)
                    .asBitmap()
                    .load(new File(imagePath))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ivPicture.setImage(resource,
                                    getResources().getDisplayMetrics().widthPixels,
                                    getResources().getDisplayMetrics().heightPixels / 2);
                        }
                    });
        }
        // Each crop is saved to external storage and the resulting file handed to onImageSaved.
        ivPicture.cropListener = new CropImageView.OnCropListener() {
            @Override
            public void onCropped(Bitmap bitmap) {
                File file = saveBitmap(bitmap);
                onImageSaved(file);
            }
        };
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The last grid item spans both columns; with 5 items, position 4 gets span 2 and
                // positions 0 to 3 get 1.
                return position == layoutManager.getItemCount() - 1 ? 2 : 1;
            }
        });
        // productPics is null when the parsed result has no product list; then only a toast is
        // shown and the grid gets no adapter.
        if (productPics != null) {
            resultAdapter = new SearchPictureResultAdapter(context, productPics);
            resultAdapter.setOnItemClickListener(new SearchPictureResultAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (productPics == null) {
                        return;
                    }
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    // The detail screen receives the clicked item's seqid, read from the adapter's
                    // list at the clicked position.
                    intent.putExtra("productId",
                            ((SearchPicture.ResultBean.ProductPicsBean) resultAdapter.getPictures().get(position))
                                    .getSeqid());
                    startActivity(intent);
                }
            });
            rvResult.setLayoutManager(layoutManager);
            rvResult.setAdapter(resultAdapter);
        } else {
            Toast.makeText(context, "搜索不到相关商品...", Toast.LENGTH_SHORT).show();
        }
        // searchPicture is non-null here because onCreate substitutes an empty SearchPicture when
        // parsing gives nothing usable.
        if (searchPicture.getCats() != null) {
            setupCategoryTabs(searchPicture.getCats());
        }
    }

    /**
     * Reloads historyList from preferences: it empties the list, returns with it empty when
     * nothing is stored, and otherwise copies the parsed entries in stored order.
     */
    public void initLoadingDialogs() {
        if (historyList.size() > 0) {
            historyList.clear();
        }
        String buy = prefs.getString("buy", "");
        if (TextUtils.isEmpty(buy)) {
            return;
        }
        List<SearchData> spList = gson.fromJson(buy, new TypeToken<List<SearchData>>() {
        }.getType());
        for (SearchData s : spList) {
            historyList.add(s);
        }
    }

    public void filterHistory(CharSequence constraint) {
        // Empty input shows the whole history.
        if (TextUtils.isEmpty(constraint)) {
            if (displayHistory.size() > 0) {
                displayHistory.clear();
            }
            displayHistory.addAll(historyList);
        } else {
            List<SearchData> filterHistorys = new ArrayList<>(historyList.size());
            String filterString = constraint.toString().toLowerCase();
            String filterableString;
            // An entry matches when its whole text or any space-separated word starts with the
            // lowercased input; input "ph" matches "phone case" by its start and "red Phone" by
            // its second word. Whole-text matches are shown lowercased, word matches as stored.
            for (int i = 0, l = historyList.size(); i < l; i++) {
                filterableString = historyList.get(i).getContent();
                if (filterableString.toLowerCase().startsWith(filterString)) {
                    filterHistorys.add(new SearchData().setContent(filterableString.toLowerCase()));
                } else {
                    final String[] words = filterableString.toLowerCase().split(" ");
                    final int wordCount = words.length;

                    for (int k = 0; k < wordCount; k++) {
                        if (words[k].startsWith(filterString)) {
                            filterHistorys.add(new SearchData().setContent(filterableString));
                            break;
                        }
                    }
                }
            }
            if (displayHistory.size() > 0) {
                displayHistory.clear();
            }
            displayHistory.addAll(filterHistorys);
        }

        historyAdapter.notifyDataSetChanged();
        // The list and its clear button are shown only while something matches.
        if (displayHistory.size() < 1) {
            lvHistory.setVisibility(View.GONE);
            btnClearHistory.setVisibility(View.GONE);
        } else {
            lvHistory.setVisibility(View.VISIBLE);
            btnClearHistory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    public void clearHistory() {
        // Clears every key in this preference file, not only "buy"; commit writes synchronously.
        SharedPreferences.Editor localEditor = prefs.edit();
        localEditor.clear();
        localEditor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach_picture_result);
        ButterKnife.bind(this);
        // Both "path" and "search_Picture" are trimmed immediately, so this throws
        // NullPointerException if either extra is absent.
        imagePath = getIntent().getStringExtra("path").trim();
        previousActivity = getIntent().getStringExtra("beforeActivity");
        searchPictureJson = getIntent().getStringExtra("search_Picture").trim();
        gson = new Gson();
        searchPicture = gson.fromJson(searchPictureJson, SearchPicture.class);
        if (searchPicture != null && searchPicture.getResult() != null) {
            if (searchPicture.getResult().getProductPics() != null) {
                productPics = searchPicture.getResult().getProductPics();
            }
        }
        context = this;
        // This block decides the final state: with a result, productPics takes its list (possibly
        // null); without one, an empty list and an empty SearchPicture are used so later code can
        // call methods on searchPicture.
        if (searchPicture != null && searchPicture.getResult() != null) {
            productPics = searchPicture.getResult().getProductPics();
        } else {
            productPics = new ArrayList<>();
            searchPicture = new SearchPicture();
        }
        context = this;
        extraParams = new HashMap<>();
        // The result view is built first, and initHistory runs only after gson exists, which its
        // parsing requires.
        initResultView();
        initHistory();
    }
}

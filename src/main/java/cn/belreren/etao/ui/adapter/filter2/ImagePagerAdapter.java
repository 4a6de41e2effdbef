/*
 * Pager adapter that shows each image URL as a zoomable PhotoView inside a popup, and a tap on any
 * image dismisses that popup. Pages are created and removed one view at a time, and the view
 * itself serves as the page key. When urls is null the paths of detailImages are used instead, for
 * both the page count and the image shown.
 */
package cn.belreren.etao.ui.adapter.filter2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.belreren.etao.bean.product.ProductDetail;
import cn.belreren.etao.utils.ImageLoader2;

import com.bm.library.PhotoView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<String> urls;
    private List<ProductDetail.DetailImagesBean> detailImages;
    private Context context;
    private PopupWindow popupWindow;

    public ImagePagerAdapter(Context context, PopupWindow popupWindow, List<String> urls) {
        this.urls = urls;
        this.context = context;
        this.popupWindow = popupWindow;
    }

    /**
     * The view argument is unused; any tap simply closes the popup.
     */
    private void dismissPopup(View view) {
        popupWindow.dismiss();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        // Full width with wrapped height plus adjustViewBounds keeps the image's aspect ratio.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        photoView.setLayoutParams(layoutParams);
        photoView.setAdjustViewBounds(true);
        photoView.enable();
        String url = urls == null ? detailImages.get(position).getPath() : urls.get(position);
        ImageLoader2.INSTANCE.loadImage(url, photoView);
        container.addView(photoView);
        photoView.setOnClickListener(view -> dismissPopup(view));
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key returned by instantiateItem is the view, so identity comparison is enough.
        return view == o;
    }

    @Override
    public int getCount() {
        return urls == null ? detailImages.size() : urls.size();
    }
}

/*
 * Builds a full-screen picture preview dialog over an activity. show copies the pictures into one
 * private list shared by the pager adapter, the index label and the delete and save buttons. A
 * deletion removes from that list, rebuilds the pages, sends a fresh copy to the listener and
 * closes the dialog once nothing is left. sourceOf picks each picture's source for loading and
 * saving, and growFrom animates the pager from the transition view's bounds once the dialog is
 * shown.
 */
package cn.belreren.etao.view.preview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.product.ProductDetail;
import cn.belreren.etao.utils.ImageLoader2;
import cn.belreren.etao.view.ImagePopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of a list of pictures (local files or URLs), paged left and right with a
 * "n/total" index. An editable preview has a delete button; every deletion is reported to the
 * listener with the pictures that are left. A tap on a picture closes the preview.
 */
public final class ImagePreviewHelper {

    private ImagePreviewHelper() {
    }

    public interface ImagePreviewListener {
        void onImagesChanged(List<ProductDetail.DetailImagesBean> images);
    }

    /**
     * @param activity       the screen the preview opens over
     * @param images         the pictures; the list itself is not changed
     * @param position       the picture shown first
     * @param transitionView the view the preview grows out of, when it is on screen
     * @param showSave       true to offer saving the picture on show to the gallery
     * @param editable       true to offer deleting pictures
     * @param listener       told the remaining pictures after each deletion; may be null
     */
    public static void show(Activity activity, List<ProductDetail.DetailImagesBean> images, int position,
                            View transitionView, boolean showSave, boolean editable,
                            final ImagePreviewListener listener) {
        // Nothing opens for a null activity or a null or empty list, so pictures below starts with
        // at least one entry.
        if (activity == null || images == null || images.isEmpty()) {
            return;
        }
        // A copy, so deletions change this preview's list and never the caller's.
        final List<ProductDetail.DetailImagesBean> pictures = new ArrayList<>(images);
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.layout_image_preview);
        Window window = dialog.getWindow();
        // getWindow may return null; the styling is then skipped.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        final ViewPager pager = dialog.findViewById(R.id.vp_preview);
        final TextView indexView = dialog.findViewById(R.id.tv_preview_index);
        View deleteView = dialog.findViewById(R.id.iv_preview_delete);
        View saveView = dialog.findViewById(R.id.iv_preview_save);
        View backView = dialog.findViewById(R.id.iv_preview_back);

        final PreviewAdapter adapter = new PreviewAdapter(pictures, dialog);
        pager.setAdapter(adapter);
        // Keeps the n/total label in step with swipes.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showIndex(indexView, page, pictures.size());
            }
        });
        // Clamps the start page to 0..size-1. With 3 pictures, position 5 gives 2 and -1 gives 0.
        int first = Math.max(0, Math.min(position, pictures.size() - 1));
        pager.setCurrentItem(first, false);
        // Set by hand because ViewPager does not report onPageSelected when the first page is
        // already item 0.
        showIndex(indexView, first, pictures.size());

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        deleteView.setVisibility(editable ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when the index falls outside the list does the tap do nothing; otherwise
                // the current page is deleted.
                int current = pager.getCurrentItem();
                if (current < 0 || current >= pictures.size()) {
                    return;
                }
                // With pages A, B, C and B on show, B is removed. Because getItemPosition returns
                // POSITION_NONE, all pages are rebuilt and the pager stays at index 1, which is
                // now C. When the last page is deleted, the pager moves to the new last page.
                pictures.remove(current);
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    // Each call gets a new copy, so a listener that keeps it cannot change the
                    // preview's list.
                    listener.onImagesChanged(new ArrayList<>(pictures));
                }
                // The dialog closes only after the listener has heard of the empty list.
                if (pictures.isEmpty()) {
                    dialog.dismiss();
                } else {
                    // Read after notifyDataSetChanged, so the label shows the pager's new index
                    // over the new total.
                    showIndex(indexView, pager.getCurrentItem(), pictures.size());
                }
            }
        });
        saveView.setVisibility(showSave ? View.VISIBLE : View.GONE);
        final Activity host = activity;
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = pager.getCurrentItem();
                if (current >= 0 && current < pictures.size()) {
                    // Saves what sourceOf picks, in order: local file, URL, then path. An empty
                    // result saves nothing.
                    String source = sourceOf(pictures.get(current));
                    if (!TextUtils.isEmpty(source)) {
                        ImagePopup.INSTANCE.saveImage(source, host);
                    }
                }
            }
        });
        dialog.show();
        // Runs after show so that the pager is attached. Its root may not be laid out yet, which
        // is why growFrom falls back to the display size.
        growFrom(transitionView, pager);
    }

    private static void showIndex(TextView indexView, int page, int total) {
        indexView.setText((page + 1) + "/" + total);
    }

    /**
     * Scales the pager up from the bounds of the transition view, when that view is on screen.
     */
    private static void growFrom(View transitionView, View target) {
        // No animation if the view has no window token or has zero size; a zero size would also
        // give a start scale of 0.
        if (transitionView == null || transitionView.getWindowToken() == null
                || transitionView.getWidth() == 0 || transitionView.getHeight() == 0) {
            return;
        }
        int[] location = new int[2];
        transitionView.getLocationOnScreen(location);
        View screen = target.getRootView();
        // A root width or height of 0 means it is not laid out yet, so the display metrics are
        // used instead.
        int screenWidth = screen.getWidth() > 0 ? screen.getWidth() : transitionView.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = screen.getHeight() > 0 ? screen.getHeight() : transitionView.getResources().getDisplayMetrics().heightPixels;
        // The pivot is the transition view's centre, taken from its location on screen.
        target.setPivotX(location[0] + transitionView.getWidth() / 2f);
        target.setPivotY(location[1] + transitionView.getHeight() / 2f);
        // The start scale is the view's share of the screen. For example, a 270x480 thumbnail on a
        // 1080x1920 screen starts at 0.25 each way and grows to 1 over 250 ms.
        target.setScaleX(transitionView.getWidth() / (float) screenWidth);
        target.setScaleY(transitionView.getHeight() / (float) screenHeight);
        target.animate().scaleX(1f).scaleY(1f).setDuration(250).start();
    }

    /**
     * The local file when the picture has one, else its URL.
     */
    private static String sourceOf(ProductDetail.DetailImagesBean bean) {
        // An empty string counts as missing. Whatever getPath returns is the last choice, even if
        // it is empty.
        if (!TextUtils.isEmpty(bean.getLocalImageUrl())) {
            return bean.getLocalImageUrl();
        }
        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            return bean.getImgUrl();
        }
        return bean.getPath();
    }

    private static final class PreviewAdapter extends PagerAdapter {

        private final List<ProductDetail.DetailImagesBean> pictures;
        private final Dialog dialog;

        PreviewAdapter(List<ProductDetail.DetailImagesBean> pictures, Dialog dialog) {
            this.pictures = pictures;
            this.dialog = dialog;
        }

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity, because instantiateItem returns the very view it
            // adds.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ProductDetail.DetailImagesBean bean = pictures.get(position);
            // Local files load as a File; otherwise sourceOf gives the URL or, failing that, the
            // path.
            if (!TextUtils.isEmpty(bean.getLocalImageUrl())) {
                ImageLoader2.loadImage(new File(bean.getLocalImageUrl()), imageView);
            } else {
                ImageLoader2.loadImage(sourceOf(bean), imageView);
            }
            // A tap anywhere on the picture closes the whole preview.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The added view is also the page's key object, which destroyItem casts back and
            // removes.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a deletion.
            return POSITION_NONE;
        }
    }
}

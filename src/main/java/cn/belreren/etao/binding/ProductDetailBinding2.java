/*
 * Holds typed references to the views of a product detail screen, plus the ProductDetailBean that
 * screen shows, on top of the Android data binding library's ViewDataBinding. A concrete subclass
 * creates the object by passing the root view and each child view to the protected constructor.
 * The constructor hands its first three arguments to ViewDataBinding and stores the rest in public
 * final fields. Code that owns the binding reaches views through those fields and supplies data
 * through setProductDetail, whose work is left to the subclass. The only mutable state declared
 * here is the productDetail field, which the setter's implementation and the rest of the subclass
 * share.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belreren.etao.bean.product.ProductDetailBean;
import cn.belreren.etao.view.ScaleTextView;

/**
 * Abstract, so it cannot be built directly: an instance always comes from a subclass that
 * implements setProductDetail and whatever view updates follow from it. Extending ViewDataBinding
 * ties the object to that library's lifecycle. The root view and the bindingComponent are kept by
 * the base class, not by fields declared here.
 */
public abstract class ProductDetailBinding2 extends ViewDataBinding {
    /**
     * Every view field is public and final, assigned exactly once in the constructor and never
     * reassigned, so callers can read them without lookups by id but cannot swap a view after
     * construction.
     */
    public final AppBarLayout appBar;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final TextView noticeBannerContent;
    public final ImageView imageView3;
    public final TextView browseNum;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final CoordinatorLayout coordinatorLayout;
    public final ConstraintLayout constraintLayout1;
    public final ConstraintLayout constraintLayout2;
    public final TextView textView6;
    public final TextView texture;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final TextView textView11;
    public final ImageView imageView4;
    public final TextView lightNum;
    /**
     * No click listener is attached to this button here; any behaviour must be wired by the owning
     * screen or the subclass.
     */
    public final FloatingActionButton floatingActionButton1;
    /**
     * ScaleTextView is the app's own view type from cn.belreren.etao.view. This field and the
     * other ScaleTextView fields accept only that type, so a plain TextView in the layout at this
     * position would not fit the constructor.
     */
    public final ScaleTextView rebateText;
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    /**
     * A TextView, not a numeric measurement. The same holds for width and depth further down, so
     * code reading a size must parse the view's text rather than expect a number.
     */
    public final TextView height;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final ImageView imageView9;
    public final ConstraintLayout mboundView0;
    public final TextView depth;
    public final ConstraintLayout constraintLayout4;
    public final ConstraintLayout constraintLayout5;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final ConstraintLayout constraintLayout6;
    public final LinearLayout linearLayout5;
    public final LinearLayout linearLayout6;
    public final ConstraintLayout constraintLayout7;
    public final ScaleTextView activityName;
    public final TextView colorAndTechnology;
    public final ImageView imageView10;
    public final LinearLayout linearLayout7;
    public final ImageView imageView11;
    public final TextView textView16;
    public final ImageView imageView12;
    public final LinearLayout linearLayout8;
    public final TextView textView17;
    public final TextView textView18;
    public final TextView textView19;
    public final TextView textView20;
    public final TextView textView21;
    public final TextView textView22;
    /**
     * Only the reference to the scroll container is kept; scroll position and child content are
     * managed elsewhere, not by this class.
     */
    public final NestedScrollView nestedScrollView;
    public final ImageView imageView13;
    public final TextView productName;
    public final ImageView imageView14;
    public final ScaleTextView retailPriceSelf;
    public final TextView textView24;
    public final ScaleTextView nowPrice;
    public final RelativeLayout relativeLayout1;
    /**
     * A RecyclerView draws nothing until an adapter and a layout manager are assigned. This class
     * sets neither for any of its four RecyclerView fields, so the caller must do it after
     * construction.
     */
    public final RecyclerView recyclerView1;
    public final TextView textView25;
    public final ImageView imageView15;
    public final ScaleTextView retailPrice;
    public final RecyclerView recyclerView2;
    public final RelativeLayout relativeLayout2;
    public final RelativeLayout relativeLayout3;
    public final RecyclerView recyclerView3;
    public final RecyclerView recyclerView4;
    public final TextView textView26;
    public final TextView textView27;
    public final LinearLayout linearLayout9;
    public final ScaleTextView scaleTextView6;
    public final ScaleTextView selfEmployedActivityPrice;
    public final ScaleTextView dealerRetailPrice;
    public final View view6;
    public final TextView textView28;
    public final TextView textView29;
    public final ImageView imageView16;
    public final TextView style;
    public final ScaleTextView scaleTextView9;
    public final LinearLayout linearLayout10;
    /**
     * Stored as a plain Toolbar reference; nothing here installs it as the activity's action bar.
     */
    public final Toolbar toolbar;
    public final TextView width;
    /**
     * Second floating button, held separately from floatingActionButton1. As with the first,
     * nothing here attaches any listener to it.
     */
    public final FloatingActionButton floatingActionButton2;
    public final TextView textView32;
    public final TextView textView33;
    public final TextView textView34;
    public final TextView textView35;
    public final TextView textView36;
    public final TextView textView37;
    public final TextView textView38;
    public final TextView textView39;
    public final TextView textView40;
    public final TextView textView41;
    public final TextView textView42;
    public final TextView textView43;
    public final TextView textView44;
    public final TextView textView45;
    public final TextView textView46;
    public final TextView textView47;
    public final TextView textView48;
    public final TextView textView49;
    public final TextView textView50;
    public final ImageView imageView17;
    /**
     * Like the RecyclerView fields, this ViewPager shows no pages until a PagerAdapter is
     * supplied, which this class never does.
     */
    public final ViewPager viewPager;
    public final TextView factoryInventory;

    /**
     * The bean currently bound to the screen. It is null from construction until setProductDetail
     * stores a value, so any subclass code that reads it must handle null. Protected and non-final
     * so that the subclass's setter can replace it on every call.
     */
    protected ProductDetailBean productDetail;

    /**
     * Parameter order must match the order the field list and assignments use, because callers
     * pass views positionally. The numbered names (noticeBannerContent to factoryInventory, imageView1 to
     * imageView17 and so on) say nothing about position on screen, so the layout, not the number,
     * identifies which view is which.
     */
    protected ProductDetailBinding2(Object bindingComponent, View root, int localFieldCount,
                                    AppBarLayout appBar, ImageView imageView1, ImageView imageView2, TextView noticeBannerContent, ImageView imageView3,
                                    TextView browseNum, TextView textView3, TextView textView4, TextView textView5, CoordinatorLayout coordinatorLayout,
                                    ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2, TextView textView6, TextView texture,
                                    TextView textView8, TextView textView9, TextView textView10, TextView textView11, ImageView imageView4,
                                    TextView lightNum, FloatingActionButton floatingActionButton1, ScaleTextView rebateText, View view1,
                                    View view2, View view3, View view4, View view5, TextView height, ImageView imageView5, ImageView imageView6,
                                    ImageView imageView7, ImageView imageView8, ImageView imageView9, ConstraintLayout mboundView0,
                                    TextView depth, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5,
                                    LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4,
                                    ConstraintLayout constraintLayout6, LinearLayout linearLayout5, LinearLayout linearLayout6,
                                    ConstraintLayout constraintLayout7, ScaleTextView activityName, TextView colorAndTechnology, ImageView imageView10,
                                    LinearLayout linearLayout7, ImageView imageView11, TextView textView16, ImageView imageView12,
                                    LinearLayout linearLayout8, TextView textView17, TextView textView18, TextView textView19, TextView textView20,
                                    TextView textView21, TextView textView22, NestedScrollView nestedScrollView, ImageView imageView13,
                                    TextView productName, ImageView imageView14, ScaleTextView retailPriceSelf, TextView textView24,
                                    ScaleTextView nowPrice, RelativeLayout relativeLayout1, RecyclerView recyclerView1, TextView textView25,
                                    ImageView imageView15, ScaleTextView retailPrice, RecyclerView recyclerView2, RelativeLayout relativeLayout2,
                                    RelativeLayout relativeLayout3, RecyclerView recyclerView3, RecyclerView recyclerView4, TextView textView26,
                                    TextView textView27, LinearLayout linearLayout9, ScaleTextView scaleTextView6, ScaleTextView selfEmployedActivityPrice,
                                    ScaleTextView dealerRetailPrice, View view6, TextView textView28, TextView textView29, ImageView imageView16,
                                    TextView style, ScaleTextView scaleTextView9, LinearLayout linearLayout10, Toolbar toolbar,
                                    TextView width, FloatingActionButton floatingActionButton2, TextView textView32, TextView textView33,
                                    TextView textView34, TextView textView35, TextView textView36, TextView textView37, TextView textView38,
                                    TextView textView39, TextView textView40, TextView textView41, TextView textView42, TextView textView43,
                                    TextView textView44, TextView textView45, TextView textView46, TextView textView47, TextView textView48,
                                    TextView textView49, TextView textView50, ImageView imageView17, ViewPager viewPager, TextView factoryInventory) {
        // Must be the first statement, as Java requires for a super call. ViewDataBinding keeps
        // the root view and the binding component, and uses localFieldCount to size its tracking
        // of observed fields. A count that does not match what the subclass observes would break
        // that tracking.
        super(bindingComponent, root, localFieldCount);
        // No argument is checked for null. Because every field is final, a null passed here stays
        // null for the binding's whole life, and any later access such as appBar.setExpanded would
        // throw a NullPointerException.
        this.appBar = appBar;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.noticeBannerContent = noticeBannerContent;
        this.imageView3 = imageView3;
        this.browseNum = browseNum;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.coordinatorLayout = coordinatorLayout;
        this.constraintLayout1 = constraintLayout1;
        this.constraintLayout2 = constraintLayout2;
        this.textView6 = textView6;
        this.texture = texture;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.imageView4 = imageView4;
        this.lightNum = lightNum;
        this.floatingActionButton1 = floatingActionButton1;
        this.rebateText = rebateText;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.height = height;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        // Held like any other ConstraintLayout field. Its name carries no meaning that the code
        // here relies on.
        this.mboundView0 = mboundView0;
        this.depth = depth;
        this.constraintLayout4 = constraintLayout4;
        this.constraintLayout5 = constraintLayout5;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.constraintLayout6 = constraintLayout6;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.constraintLayout7 = constraintLayout7;
        // From this point the price and activity views mix ScaleTextView and TextView. Assigning a
        // parameter to the field of the same name keeps each public reference pointing at the view
        // the caller passed in that slot.
        this.activityName = activityName;
        this.colorAndTechnology = colorAndTechnology;
        this.imageView10 = imageView10;
        this.linearLayout7 = linearLayout7;
        this.imageView11 = imageView11;
        this.textView16 = textView16;
        this.imageView12 = imageView12;
        this.linearLayout8 = linearLayout8;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.nestedScrollView = nestedScrollView;
        this.imageView13 = imageView13;
        this.productName = productName;
        this.imageView14 = imageView14;
        this.retailPriceSelf = retailPriceSelf;
        this.textView24 = textView24;
        this.nowPrice = nowPrice;
        this.relativeLayout1 = relativeLayout1;
        // Each RecyclerView parameter lands in the field with the same trailing number, so
        // recyclerView1 through recyclerView4 stay in their passed order.
        this.recyclerView1 = recyclerView1;
        this.textView25 = textView25;
        this.imageView15 = imageView15;
        this.retailPrice = retailPrice;
        this.recyclerView2 = recyclerView2;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.recyclerView3 = recyclerView3;
        this.recyclerView4 = recyclerView4;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.linearLayout9 = linearLayout9;
        this.scaleTextView6 = scaleTextView6;
        this.selfEmployedActivityPrice = selfEmployedActivityPrice;
        this.dealerRetailPrice = dealerRetailPrice;
        this.view6 = view6;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.imageView16 = imageView16;
        this.style = style;
        this.scaleTextView9 = scaleTextView9;
        this.linearLayout10 = linearLayout10;
        this.toolbar = toolbar;
        this.width = width;
        this.floatingActionButton2 = floatingActionButton2;
        // The run from textView32 to textView50 is nineteen same-typed TextView assignments. A
        // mismatch among them would still compile, because every slot accepts any TextView, and
        // only the displayed content would show the error.
        this.textView32 = textView32;
        this.textView33 = textView33;
        this.textView34 = textView34;
        this.textView35 = textView35;
        this.textView36 = textView36;
        this.textView37 = textView37;
        this.textView38 = textView38;
        this.textView39 = textView39;
        this.textView40 = textView40;
        this.textView41 = textView41;
        this.textView42 = textView42;
        this.textView43 = textView43;
        this.textView44 = textView44;
        this.textView45 = textView45;
        this.textView46 = textView46;
        this.textView47 = textView47;
        this.textView48 = textView48;
        this.textView49 = textView49;
        this.textView50 = textView50;
        this.imageView17 = imageView17;
        this.viewPager = viewPager;
        // Last assignment; after it every public view field is set and the object is ready for
        // setProductDetail.
        this.factoryInventory = factoryInventory;
    }

    /**
     * Declared abstract, so this class never writes productDetail itself. Only an implementing
     * subclass decides whether and when to store the bean and refresh the views. Calling it before
     * the views are attached depends entirely on that implementation.
     */
    public abstract void setProductDetail(ProductDetailBean productDetail);
}

/*
 * Maps inflated layout root views to their generated binding classes for the data binding runtime.
 * A layout resource id is first translated through the layoutIds table into a dense internal
 * number from 1 to 158, and the root view's tag is checked for presence. The number then selects
 * one of four factory methods, each covering a block of up to 50 numbers, which compares the exact
 * tag string and constructs the matching binding class. In the other direction, getLayoutId turns
 * a tag string back into a resource id through a hash map built on first use, and
 * convertBrIdToString names variable ids from a one-entry table. The static tables and the case
 * labels must agree: each internal number in layoutIds needs a case with the same number in the
 * factory method that its block selects.
 */
package cn.belreren.etao;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import cn.belreren.etao.binding.AddressListBindingImpl;
import cn.belreren.etao.binding.AlipayBindBinding;
import cn.belreren.etao.binding.AlipayInfoBinding;
import cn.belreren.etao.binding.AgentsInfoBinding;
import cn.belreren.etao.binding.AnnualPerformanceBinding;
import cn.belreren.etao.binding.ApplianceFragmentBinding;
import cn.belreren.etao.binding.VerifyCodeLoginBinding;
import cn.belreren.etao.binding.AuthCodeLoginBindingImpl;
import cn.belreren.etao.binding.AuthCodeIntoBindingImpl;
import cn.belreren.etao.binding.BalanceBindingImpl;
import cn.belreren.etao.binding.RechargeBindingImpl;
import cn.belreren.etao.binding.EtaoStoreBindingImpl;
import cn.belreren.etao.binding.EtaoMallBindingImpl;
import cn.belreren.etao.binding.LinearLayoutBinding;
import cn.belreren.etao.binding.CartBinding;
import cn.belreren.etao.binding.BuyProductBinding;
import cn.belreren.etao.binding.DeviceListBinding;
import cn.belreren.etao.binding.ContactSellerBinding;
import cn.belreren.etao.binding.TransactionDetailBinding;
import cn.belreren.etao.binding.ProductListBinding;
import cn.belreren.etao.binding.RootBinding;
import cn.belreren.etao.binding.RootContainerBinding;
import cn.belreren.etao.binding.FindPasswordBinding;
import cn.belreren.etao.binding.HomeContainerBinding;
import cn.belreren.etao.binding.LoginBinding;
import cn.belreren.etao.binding.AddressListBinding;
import cn.belreren.etao.binding.SearchBarBinding;
import cn.belreren.etao.binding.HomeBinding;
import cn.belreren.etao.binding.ModifyAddressBinding;
import cn.belreren.etao.binding.ModifyAlipayBinding;
import cn.belreren.etao.binding.MonthPerformanceBinding;
import cn.belreren.etao.binding.MyFavoriteBinding;
import cn.belreren.etao.binding.WalletBinding;
import cn.belreren.etao.binding.MySuperiorBinding;
import cn.belreren.etao.binding.MyTrackBinding;
import cn.belreren.etao.binding.NewAddressBinding;
import cn.belreren.etao.binding.PersonalInfoBinding;
import cn.belreren.etao.binding.ProductDetailBindingImpl;
import cn.belreren.etao.binding.ProductDetailBindingImpl2;
import cn.belreren.etao.binding.ProductFilterBindingImpl;
import cn.belreren.etao.binding.ProductListBinding2;
import cn.belreren.etao.binding.ProductParamsBinding;
import cn.belreren.etao.binding.CartBinding2;
import cn.belreren.etao.binding.RootOnlyBinding;
import cn.belreren.etao.binding.CouponBinding;
import cn.belreren.etao.binding.ResetPasswordBinding;
import cn.belreren.etao.binding.SearchBinding;
import cn.belreren.etao.binding.NextBinding;
import cn.belreren.etao.binding.SetPayPasswordBindingImpl;
import cn.belreren.etao.binding.GoSettingBindingImpl;
import cn.belreren.etao.binding.PhoneCodeBindingImpl;
import cn.belreren.etao.binding.SubmitOrderBindingImpl;
import cn.belreren.etao.binding.TransactionDetailBindingImpl;
import cn.belreren.etao.binding.RecordListBindingImpl;
import cn.belreren.etao.binding.UserInfoBindingImpl;
import cn.belreren.etao.binding.WebBinding;
import cn.belreren.etao.binding.AgencyInfoBinding;
import cn.belreren.etao.binding.ClassifyBinding;
import cn.belreren.etao.binding.HomeBinding2;
import cn.belreren.etao.binding.ListBinding;
import cn.belreren.etao.binding.MessageWeekBinding;
import cn.belreren.etao.binding.MineBinding;
import cn.belreren.etao.binding.MineFragmentBinding;
import cn.belreren.etao.binding.CartFragmentBinding;
import cn.belreren.etao.binding.SingleTextBinding;
import cn.belreren.etao.binding.ProductGridItemBinding;
import cn.belreren.etao.binding.ProductListItemBinding;
import cn.belreren.etao.binding.ProductGridBindingImpl;
import cn.belreren.etao.binding.FilterProductListBindingImpl;
import cn.belreren.etao.binding.CouponItemBindingImpl;
import cn.belreren.etao.binding.BalanceRecordItemBindingImpl;
import cn.belreren.etao.binding.CouponProductDetailBindingImpl;
import cn.belreren.etao.binding.FilterProductDetailBindingImpl;
import cn.belreren.etao.binding.CartItemBinding;
import cn.belreren.etao.binding.ProductItemBinding;
import cn.belreren.etao.binding.CouponItemBinding2;
import cn.belreren.etao.binding.ChannelItemBinding;
import cn.belreren.etao.binding.RankingItemBinding;
import cn.belreren.etao.binding.DeliveryDateBinding;
import cn.belreren.etao.binding.LabelLineBinding;
import cn.belreren.etao.binding.ProductTypeBinding;
import cn.belreren.etao.binding.FilterBinding;
import cn.belreren.etao.binding.ItemCombinationFilterTypeBindingImpl;
import cn.belreren.etao.binding.ContactSellBindingImpl;
import cn.belreren.etao.binding.ConstrainedRootBindingImpl;
import cn.belreren.etao.binding.CouponBindingImpl;
import cn.belreren.etao.binding.CouponItemBindingImpl2;
import cn.belreren.etao.binding.CouponTypeBindingImpl;
import cn.belreren.etao.binding.DashLineTipsBindingImpl;
import cn.belreren.etao.binding.DeviceItemBindingImpl;
import cn.belreren.etao.binding.TipBindingImpl;
import cn.belreren.etao.binding.VideoPicBindingImpl;
import cn.belreren.etao.binding.BrandItemBinding;
import cn.belreren.etao.binding.FrameBinding;
import cn.belreren.etao.binding.RecommendGoodsBinding;
import cn.belreren.etao.binding.ThreeDBannerBinding;
import cn.belreren.etao.binding.RecyclerListBinding;
import cn.belreren.etao.binding.ProductTypeBinding2;
import cn.belreren.etao.binding.ChannelsBinding;
import cn.belreren.etao.binding.ChannelTabsBinding;
import cn.belreren.etao.binding.ProductTypeBinding3;
import cn.belreren.etao.binding.FooterMoreBinding;
import cn.belreren.etao.binding.SeeAllBinding;
import cn.belreren.etao.binding.ProductItemBinding3;
import cn.belreren.etao.binding.TwoTextBinding;
import cn.belreren.etao.binding.LinearBinding;
import cn.belreren.etao.binding.LogisticsAddressBinding;
import cn.belreren.etao.binding.ProductItemBinding4;
import cn.belreren.etao.binding.ProductSizeItemBinding;
import cn.belreren.etao.binding.BrandCollectionBinding;
import cn.belreren.etao.binding.SuperiorInfoBinding;
import cn.belreren.etao.binding.TrackTimeBinding;
import cn.belreren.etao.binding.FilterProductBinding;
import cn.belreren.etao.binding.OrderProductItemBinding;
import cn.belreren.etao.binding.HomeListItemBinding;
import cn.belreren.etao.binding.ItemTypeSelectBindingImpl;
import cn.belreren.etao.binding.ItemPriceBindingImpl;
import cn.belreren.etao.binding.ItemTimeBindingImpl;
import cn.belreren.etao.binding.ItemTypeTextBindingImpl;
import cn.belreren.etao.binding.FilterTypeBindingImpl;
import cn.belreren.etao.binding.FilterProductDetailBindingImpl2;
import cn.belreren.etao.binding.FilterProductGridBindingImpl;
import cn.belreren.etao.binding.HomeGoodsBinding;
import cn.belreren.etao.binding.ProductVerticalBinding;
import cn.belreren.etao.binding.ProductDetailBinding3;
import cn.belreren.etao.binding.PurchaseItemBinding;
import cn.belreren.etao.binding.PurchaseProductItemBinding;
import cn.belreren.etao.binding.CouponItemBinding4;
import cn.belreren.etao.binding.MoneyTipBinding;
import cn.belreren.etao.binding.ProductDetailBinding4;
import cn.belreren.etao.binding.TypeSelectBinding;
import cn.belreren.etao.binding.SearchHistoryBinding;
import cn.belreren.etao.binding.ServiceItemBinding;
import cn.belreren.etao.binding.ReceiverAddressItemBinding;
import cn.belreren.etao.binding.SubmitOrderShopBinding;
import cn.belreren.etao.binding.PurchaseItemBinding2;
import cn.belreren.etao.binding.PaymentBarBinding;
import cn.belreren.etao.binding.SubmitReceiverBinding;
import cn.belreren.etao.binding.PurchaseProductBinding;
import cn.belreren.etao.binding.SingleTextBinding2;
import cn.belreren.etao.binding.RootLayoutBinding;
import cn.belreren.etao.binding.TransactionRecordBinding;
import cn.belreren.etao.binding.LoadingBinding;
import cn.belreren.etao.binding.EmptyStateBinding;
import cn.belreren.etao.binding.EmptyProductBinding;
import cn.belreren.etao.binding.ProgressBinding;
import cn.belreren.etao.binding.RelativeRootBinding;
import cn.belreren.etao.binding.SysBusyBinding;
import cn.belreren.etao.binding.RootLayoutBinding2;
import cn.belreren.etao.binding.TipsBinding;
import cn.belreren.etao.binding.LongVipBinding;
import cn.belreren.etao.binding.ErrorBinding;
import cn.belreren.etao.binding.IconOnlyBinding;
import cn.belreren.etao.binding.MemberCenterBinding;
import cn.belreren.etao.binding.RememberAccountBinding;
import cn.belreren.etao.binding.PreOrderItemBinding;
import cn.belreren.etao.binding.LoadingBinding2;
import cn.belreren.etao.binding.SearchBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances have no fields of their own; every lookup reads the static tables. One instance can
 * therefore serve any number of calls, and each table is filled once, when the class that holds it
 * is initialized.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are the internal numbers 1 to 158 that the switch
     * statements below dispatch on. SparseIntArray.get returns 0 for a key it does not hold, and 0
     * is never stored as a value, so 0 also means that a layout does not belong to this mapper.
     * The capacity of 158 equals the number of put calls in the static block, so filling the table
     * never has to grow its backing arrays.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(158);

    static {
        // The internal numbers follow the alphabetical order of the layout names and run from 1 to
        // 158 without gaps. SparseIntArray keeps its keys sorted by resource id and finds them by
        // binary search, so the order of these put calls does not affect lookups. What matters is
        // that each number here equals the case label that builds the binding for the same layout.
        layoutIds.put(R.layout.acitivity_alipay_info_list, 1);
        layoutIds.put(R.layout.activity_address_manager, 2);
        layoutIds.put(R.layout.activity_agents_info, 3);
        layoutIds.put(R.layout.activity_annual_performance, 4);
        layoutIds.put(R.layout.activity_appliance, 5);
        layoutIds.put(R.layout.activity_auth_code_into, 6);
        layoutIds.put(R.layout.activity_auth_code_login, 7);
        layoutIds.put(R.layout.activity_auth_code_now_into, 8);
        layoutIds.put(R.layout.activity_balance_list, 9);
        layoutIds.put(R.layout.activity_balance_recharge, 10);
        layoutIds.put(R.layout.activity_bind_etao, 11);
        layoutIds.put(R.layout.activity_bind_new_etao, 12);
        layoutIds.put(R.layout.activity_buy_cart, 13);
        layoutIds.put(R.layout.activity_cart, 14);
        layoutIds.put(R.layout.activity_cashcoupon, 15);
        layoutIds.put(R.layout.activity_check_etao_device, 16);
        layoutIds.put(R.layout.activity_contact_sell, 17);
        layoutIds.put(R.layout.activity_detail_balance, 18);
        layoutIds.put(R.layout.activity_development, 19);
        layoutIds.put(R.layout.activity_filter, 20);
        layoutIds.put(R.layout.activity_find_main, 21);
        layoutIds.put(R.layout.activity_forget_the_password, 22);
        layoutIds.put(R.layout.activity_home, 23);
        layoutIds.put(R.layout.activity_login, 24);
        layoutIds.put(R.layout.activity_logistics_manager, 25);
        layoutIds.put(R.layout.activity_message_search, 26);
        layoutIds.put(R.layout.activity_mine, 27);
        layoutIds.put(R.layout.activity_modify_address, 28);
        layoutIds.put(R.layout.activity_modify_alipay, 29);
        layoutIds.put(R.layout.activity_monthperformance, 30);
        layoutIds.put(R.layout.activity_my_favorite, 31);
        layoutIds.put(R.layout.activity_my_payment, 32);
        layoutIds.put(R.layout.activity_my_superior, 33);
        layoutIds.put(R.layout.activity_my_track, 34);
        layoutIds.put(R.layout.activity_new_receiver_address, 35);
        layoutIds.put(R.layout.activity_personal_information, 36);
        layoutIds.put(R.layout.activity_product_detail, 37);
        layoutIds.put(R.layout.activity_product_detail_bak, 38);
        layoutIds.put(R.layout.activity_product_filter, 39);
        layoutIds.put(R.layout.activity_product_list, 40);
        layoutIds.put(R.layout.activity_product_params, 41);
        layoutIds.put(R.layout.activity_purchase_order, 42);
        layoutIds.put(R.layout.activity_purchase_order_v2, 43);
        layoutIds.put(R.layout.activity_receive_coupon, 44);
        layoutIds.put(R.layout.activity_reset_password, 45);
        layoutIds.put(R.layout.activity_search_goods, 46);
        layoutIds.put(R.layout.activity_service_info_administration, 47);
        layoutIds.put(R.layout.activity_set_password, 48);
        layoutIds.put(R.layout.activity_setting_pay, 49);
        layoutIds.put(R.layout.activity_sms_verification, 50);
        // Number 50 closes the first block. In integer division (50 - 1) / 50 = 0, so this layout
        // is still handled by createBindingForIds1To50, while the next entry, 51, gives (51 - 1) /
        // 50 = 1 and goes to the second factory method.
        layoutIds.put(R.layout.activity_submit_order, 51);
        layoutIds.put(R.layout.activity_transaction_detail, 52);
        layoutIds.put(R.layout.activity_transaction_record, 53);
        layoutIds.put(R.layout.activity_user_info, 54);
        layoutIds.put(R.layout.activity_web, 55);
        // Numbers 56 to 63 are the fragment_ layouts and 64 starts the item_ layouts. The split
        // into blocks of 50 is purely numeric and ignores these prefixes, so a single block can
        // mix activity, fragment and item layouts.
        layoutIds.put(R.layout.fragment_agents_info, 56);
        layoutIds.put(R.layout.fragment_classify, 57);
        layoutIds.put(R.layout.fragment_home, 58);
        layoutIds.put(R.layout.fragment_message_list, 59);
        layoutIds.put(R.layout.fragment_message_main, 60);
        layoutIds.put(R.layout.fragment_mine, 61);
        layoutIds.put(R.layout.fragment_mine_v1, 62);
        layoutIds.put(R.layout.fragment_purchase_order, 63);
        layoutIds.put(R.layout.item_account_popup, 64);
        layoutIds.put(R.layout.item_alipay_list, 65);
        layoutIds.put(R.layout.item_appliance_filter_grid, 66);
        layoutIds.put(R.layout.item_appliance_filter_list, 67);
        layoutIds.put(R.layout.item_appliance_home_grid, 68);
        layoutIds.put(R.layout.item_appliance_home_list, 69);
        layoutIds.put(R.layout.item_available_coupon, 70);
        layoutIds.put(R.layout.item_balance_list, 71);
        layoutIds.put(R.layout.item_brand_coupon_shop, 72);
        layoutIds.put(R.layout.item_brand_shop, 73);
        layoutIds.put(R.layout.item_cart, 74);
        layoutIds.put(R.layout.item_cash_coupon_detailed, 75);
        layoutIds.put(R.layout.item_cash_coupon_detailed2, 76);
        layoutIds.put(R.layout.item_channels, 77);
        layoutIds.put(R.layout.item_classify_recycler_channel_title, 78);
        layoutIds.put(R.layout.item_classify_recycler_commodity_delivery_date, 79);
        layoutIds.put(R.layout.item_classify_recycler_label, 80);
        layoutIds.put(R.layout.item_classify_recycler_product_type, 81);
        layoutIds.put(R.layout.item_combination_recycler_bottom_view, 82);
        layoutIds.put(R.layout.item_combination_recycler_filter_type, 83);
        layoutIds.put(R.layout.item_contact_seller_service, 84);
        layoutIds.put(R.layout.item_coupon_empty_layout, 85);
        layoutIds.put(R.layout.item_coupon_list, 86);
        layoutIds.put(R.layout.item_coupon_product_detail, 87);
        layoutIds.put(R.layout.item_coupon_type, 88);
        layoutIds.put(R.layout.item_dash_line_text, 89);
        layoutIds.put(R.layout.item_device_list, 90);
        layoutIds.put(R.layout.item_find_content_footer, 91);
        layoutIds.put(R.layout.item_find_content_grid, 92);
        layoutIds.put(R.layout.item_find_content_header, 93);
        layoutIds.put(R.layout.item_home_empty_layout, 94);
        layoutIds.put(R.layout.item_home_horziontal_goods_info, 95);
        layoutIds.put(R.layout.item_home_recycler_middle_banner, 96);
        layoutIds.put(R.layout.item_home_recycler_new_product_list, 97);
        layoutIds.put(R.layout.item_home_recycler_product_types_switch, 98);
        layoutIds.put(R.layout.item_home_recycler_sub_channels, 99);
        layoutIds.put(R.layout.item_home_recycler_sub_channels_old, 100);
        // 101 starts the third block: (101 - 1) / 50 = 2. The entries from here through 150 are
        // served by createBindingForIds101To150.
        layoutIds.put(R.layout.item_home_recycler_tab_type, 101);
        layoutIds.put(R.layout.item_horizontal_footer, 102);
        layoutIds.put(R.layout.item_international_footview, 103);
        layoutIds.put(R.layout.item_international_product, 104);
        layoutIds.put(R.layout.item_logistics_footview, 105);
        layoutIds.put(R.layout.item_logistics_head, 106);
        layoutIds.put(R.layout.item_logistics_info, 107);
        layoutIds.put(R.layout.item_mine_appliance_collection, 108);
        layoutIds.put(R.layout.item_mine_collection, 109);
        layoutIds.put(R.layout.item_my_favorte_brand_collection, 110);
        layoutIds.put(R.layout.item_my_superior_basic_info, 111);
        layoutIds.put(R.layout.item_my_track, 112);
        layoutIds.put(R.layout.item_my_track_list, 113);
        layoutIds.put(R.layout.item_order_product, 114);
        layoutIds.put(R.layout.item_platinum_mumbers, 115);
        layoutIds.put(R.layout.item_pop_balance, 116);
        layoutIds.put(R.layout.item_pop_screen_money, 117);
        layoutIds.put(R.layout.item_pop_screen_time, 118);
        layoutIds.put(R.layout.item_pop_screen_type, 119);
        layoutIds.put(R.layout.item_pop_time, 120);
        layoutIds.put(R.layout.item_product_filter_grid, 121);
        layoutIds.put(R.layout.item_product_filter_list, 122);
        layoutIds.put(R.layout.item_product_horizontal_list, 123);
        layoutIds.put(R.layout.item_product_vertical_list, 124);
        layoutIds.put(R.layout.item_productdetail_same_series, 125);
        layoutIds.put(R.layout.item_purchase, 126);
        layoutIds.put(R.layout.item_purchase_product_list, 127);
        layoutIds.put(R.layout.item_receive_coupon_brand, 128);
        layoutIds.put(R.layout.item_recharge, 129);
        layoutIds.put(R.layout.item_sample_package_product, 130);
        layoutIds.put(R.layout.item_screen, 131);
        layoutIds.put(R.layout.item_search_history, 132);
        layoutIds.put(R.layout.item_service_info_administration, 133);
        layoutIds.put(R.layout.item_shopping_address, 134);
        layoutIds.put(R.layout.item_submit_order, 135);
        layoutIds.put(R.layout.item_submit_order_appliance_list, 136);
        layoutIds.put(R.layout.item_submit_order_footer, 137);
        layoutIds.put(R.layout.item_submit_order_head_address, 138);
        layoutIds.put(R.layout.item_submit_order_list, 139);
        layoutIds.put(R.layout.item_textview, 140);
        layoutIds.put(R.layout.item_three_d_roll, 141);
        layoutIds.put(R.layout.item_transaction_record, 142);
        // Entries 143 to 150 are still in the third block even though their names no longer start
        // with item_. The block depends only on the stored number, never on the name.
        layoutIds.put(R.layout.layout_base_load_more, 143);
        layoutIds.put(R.layout.layout_empty_collect, 144);
        layoutIds.put(R.layout.layout_empty_product_list, 145);
        layoutIds.put(R.layout.layout_loading_more, 146);
        layoutIds.put(R.layout.layout_no_search_product, 147);
        layoutIds.put(R.layout.layout_system_busy, 148);
        layoutIds.put(R.layout.layout_view, 149);
        layoutIds.put(R.layout.listview_loadmore_view, 150);
        // 151 starts the last block: (151 - 1) / 50 = 3. This block holds only the eight entries
        // from 151 to 158.
        layoutIds.put(R.layout.long_vip_fragment_layou, 151);
        layoutIds.put(R.layout.ly_error_interface, 152);
        layoutIds.put(R.layout.new_vip_fragment_layou, 153);
        layoutIds.put(R.layout.platinum_members_fr_layou, 154);
        layoutIds.put(R.layout.popup_select_account, 155);
        layoutIds.put(R.layout.pre_sale_order_adapter_list, 156);
        layoutIds.put(R.layout.tao_loading, 157);
        // 158 is the highest number in the table. A layout appended as 159 would still land in
        // block 3, since 158 / 50 = 3, so the last factory method is the one that would need a
        // case 159. A number of 201 or more gives (201 - 1) / 50 = 4, which has no case in the
        // dispatch switch, so getDataBinder returns null for it.
        layoutIds.put(R.layout.toolbar_search, 158);
    }

    /**
     * Builds the binding for a layout with a single root view. The layoutIds lookup comes before
     * the tag check. A layout id that this mapper does not know returns null even when the view
     * has no tag, while a known id with an untagged root fails at once with a RuntimeException.
     * The tag is read once here and passed down, so the factory method compares against that same
     * object.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Translates the resource id into the internal number. Because SparseIntArray.get defaults
        // to 0, any R.layout id that is not a key in layoutIds comes back as 0.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only positive numbers are stored, so this test separates this mapper's layouts from all
        // others. For example, a resource id absent from layoutIds gives 0 and skips straight to
        // the final return null without ever reading the view's tag.
        if(localizedLayoutId > 0) {
            // getTag returns whatever object is set as the tag of the root view. The factory
            // methods accept only one exact String per layout, so the type and content of this
            // object decide between a binding and an exception.
            final Object tag = view.getTag();
            if(tag == null) {
                // A missing tag is reported here, before dispatch. As a result none of the four
                // factory methods receives a null tag, and their equals tests never see one.
                throw new RuntimeException("view must have a tag");
            }
            // Internal ids are handled in groups of 50 per factory method
            switch((localizedLayoutId - 1) / 50) {
                // Trace for internal number 37: (37 - 1) / 50 = 36 / 50 = 0 in integer division,
                // so this case runs and the first factory method gets 37 unchanged.
                case 0:
                    return createBindingForIds1To50(component, view, localizedLayoutId, tag);
                // Numbers 51 to 100 land here. For 73, (73 - 1) / 50 = 72 / 50 = 1.
                case 1:
                    return createBindingForIds51To100(component, view, localizedLayoutId, tag);
                // Numbers 101 to 150 land here. For 150, (150 - 1) / 50 = 149 / 50 = 2, so 150
                // belongs to this block and not to the last one.
                case 2:
                    return createBindingForIds101To150(component, view, localizedLayoutId, tag);
                // Numbers 151 to 158 land here: 150 / 50 = 3 for 151, and 157 / 50 = 3 for 158.
                case 3:
                    return createBindingForIds151To158(component, view, localizedLayoutId, tag);
            }
        }
        // Reached for layout ids that are not in layoutIds and for any block number without a
        // case. Null tells the caller that this mapper produced no binding for the view.
        return null;
    }

    /**
     * Handles internal numbers 1 to 50. Each case accepts exactly one tag string and builds one
     * binding class from the component and the root view. Any other tag, including the String of a
     * different layout, raises IllegalArgumentException with the received tag in its message, so a
     * view inflated from another resource is caught here instead of being bound with an unrelated
     * class. A number outside 1 to 50 matches no case and falls through to return null.
     */
    private final ViewDataBinding createBindingForIds1To50(DataBindingComponent component, View view, int internalId, Object tag) {
        // Every case either returns or throws, so control never falls from one case into the next
        // even though there are no break statements. A case added without a return or throw would
        // run into the following case.
        switch(internalId) {
            // The case label must equal the number stored in layoutIds for the same layout. Case 1
            // pairs with the first put in the static block, and the tag literal below names that
            // same layout.
            case  1:
                // Calling equals on the literal returns false for any tag that is not an equal
                // String. A tag object of another type therefore reaches the throw below rather
                // than failing with a ClassCastException.
                if ("layout/acitivity_alipay_info_list_0".equals(tag)) {
                    // The binding is built over the very root view whose tag was just checked, and
                    // the caller's component is passed along as received. This method keeps no
                    // reference to either object after returning.
                    return new AlipayInfoBinding(component, view);
                }
                // The message contains both the expected layout name and the received tag, so a
                // mismatch shows which resource the view really came from. For example, a view
                // tagged "layout/activity_cart_0" but passed with this layout's id produces
                // "Received: layout/activity_cart_0".
                throw new IllegalArgumentException("The tag for acitivity_alipay_info_list is invalid. Received: " + tag);
            // Number 2 builds AddressListBindingImpl. That class is distinct from
            // AddressListBinding, which case 25 builds for activity_logistics_manager. Only the
            // case label decides which class a layout gets.
            case  2:
                if ("layout/activity_address_manager_0".equals(tag)) {
                    return new AddressListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_address_manager is invalid. Received: " + tag);
            case  3:
                if ("layout/activity_agents_info_0".equals(tag)) {
                    return new AgentsInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_agents_info is invalid. Received: " + tag);
            case  4:
                if ("layout/activity_annual_performance_0".equals(tag)) {
                    return new AnnualPerformanceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_annual_performance is invalid. Received: " + tag);
            case  5:
                if ("layout/activity_appliance_0".equals(tag)) {
                    return new ApplianceFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_appliance is invalid. Received: " + tag);
            // Cases 6 to 8 build three different classes, VerifyCodeLoginBinding,
            // AuthCodeLoginBindingImpl and AuthCodeIntoBindingImpl, for three auth code layouts
            // whose names differ only in their middle part. The exact tag literal is what keeps
            // these three apart.
            case  6:
                if ("layout/activity_auth_code_into_0".equals(tag)) {
                    return new VerifyCodeLoginBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_auth_code_into is invalid. Received: " + tag);
            case  7:
                if ("layout/activity_auth_code_login_0".equals(tag)) {
                    return new AuthCodeLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_auth_code_login is invalid. Received: " + tag);
            case  8:
                if ("layout/activity_auth_code_now_into_0".equals(tag)) {
                    return new AuthCodeIntoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_auth_code_now_into is invalid. Received: " + tag);
            case  9:
                if ("layout/activity_balance_list_0".equals(tag)) {
                    return new BalanceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_balance_list is invalid. Received: " + tag);
            case  10:
                if ("layout/activity_balance_recharge_0".equals(tag)) {
                    return new RechargeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_balance_recharge is invalid. Received: " + tag);
            case  11:
                if ("layout/activity_bind_etao_0".equals(tag)) {
                    return new EtaoStoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_bind_etao is invalid. Received: " + tag);
            case  12:
                if ("layout/activity_bind_new_etao_0".equals(tag)) {
                    return new EtaoMallBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_bind_new_etao is invalid. Received: " + tag);
            case  13:
                if ("layout/activity_buy_cart_0".equals(tag)) {
                    return new LinearLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_buy_cart is invalid. Received: " + tag);
            // CartBinding here and CartBinding2 in case 42 are separate imports bound to separate
            // layouts, activity_cart and activity_purchase_order. A change to one class does not
            // reach the other layout.
            case  14:
                if ("layout/activity_cart_0".equals(tag)) {
                    return new CartBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
            case  15:
                if ("layout/activity_cashcoupon_0".equals(tag)) {
                    return new BuyProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_cashcoupon is invalid. Received: " + tag);
            case  16:
                if ("layout/activity_check_etao_device_0".equals(tag)) {
                    return new DeviceListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_check_etao_device is invalid. Received: " + tag);
            case  17:
                if ("layout/activity_contact_sell_0".equals(tag)) {
                    return new ContactSellerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_contact_sell is invalid. Received: " + tag);
            // TransactionDetailBinding here and TransactionDetailBindingImpl in case 52 are
            // separate classes serving separate layouts, activity_detail_balance and
            // activity_transaction_detail.
            case  18:
                if ("layout/activity_detail_balance_0".equals(tag)) {
                    return new TransactionDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_detail_balance is invalid. Received: " + tag);
            case  19:
                if ("layout/activity_development_0".equals(tag)) {
                    return new ProductListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_development is invalid. Received: " + tag);
            // RootBinding and RootContainerBinding serve activity_filter and activity_find_main
            // respectively. As in every case, the class is fixed by this switch and not derived
            // from the layout name.
            case  20:
                if ("layout/activity_filter_0".equals(tag)) {
                    return new RootBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
            case  21:
                if ("layout/activity_find_main_0".equals(tag)) {
                    return new RootContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_find_main is invalid. Received: " + tag);
            case  22:
                if ("layout/activity_forget_the_password_0".equals(tag)) {
                    return new FindPasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_forget_the_password is invalid. Received: " + tag);
            case  23:
                if ("layout/activity_home_0".equals(tag)) {
                    return new HomeContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            case  24:
                if ("layout/activity_login_0".equals(tag)) {
                    return new LoginBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            case  25:
                if ("layout/activity_logistics_manager_0".equals(tag)) {
                    return new AddressListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_logistics_manager is invalid. Received: " + tag);
            case  26:
                if ("layout/activity_message_search_0".equals(tag)) {
                    return new SearchBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_message_search is invalid. Received: " + tag);
            // activity_mine is bound with HomeBinding, while fragment_home in case 58 gets
            // HomeBinding2. Nothing but this switch links a layout to its class, so replacing or
            // renaming a binding class means editing the case that constructs it.
            case  27:
                if ("layout/activity_mine_0".equals(tag)) {
                    return new HomeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
            case  28:
                if ("layout/activity_modify_address_0".equals(tag)) {
                    return new ModifyAddressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_modify_address is invalid. Received: " + tag);
            case  29:
                if ("layout/activity_modify_alipay_0".equals(tag)) {
                    return new ModifyAlipayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_modify_alipay is invalid. Received: " + tag);
            case  30:
                if ("layout/activity_monthperformance_0".equals(tag)) {
                    return new MonthPerformanceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_monthperformance is invalid. Received: " + tag);
            case  31:
                if ("layout/activity_my_favorite_0".equals(tag)) {
                    return new MyFavoriteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_favorite is invalid. Received: " + tag);
            case  32:
                if ("layout/activity_my_payment_0".equals(tag)) {
                    return new WalletBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_payment is invalid. Received: " + tag);
            case  33:
                if ("layout/activity_my_superior_0".equals(tag)) {
                    return new MySuperiorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_superior is invalid. Received: " + tag);
            case  34:
                if ("layout/activity_my_track_0".equals(tag)) {
                    return new MyTrackBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_track is invalid. Received: " + tag);
            case  35:
                if ("layout/activity_new_receiver_address_0".equals(tag)) {
                    return new NewAddressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_new_receiver_address is invalid. Received: " + tag);
            case  36:
                if ("layout/activity_personal_information_0".equals(tag)) {
                    return new PersonalInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_information is invalid. Received: " + tag);
            // activity_product_detail builds ProductDetailBindingImpl2, while
            // activity_product_detail_bak in case 38 builds ProductDetailBindingImpl. Each tag
            // selects only its own class.
            case  37:
                if ("layout/activity_product_detail_0".equals(tag)) {
                    return new ProductDetailBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
            case  38:
                if ("layout/activity_product_detail_bak_0".equals(tag)) {
                    return new ProductDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_product_detail_bak is invalid. Received: " + tag);
            case  39:
                if ("layout/activity_product_filter_0".equals(tag)) {
                    return new ProductFilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_product_filter is invalid. Received: " + tag);
            case  40:
                if ("layout/activity_product_list_0".equals(tag)) {
                    return new ProductListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_product_list is invalid. Received: " + tag);
            case  41:
                if ("layout/activity_product_params_0".equals(tag)) {
                    return new ProductParamsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_product_params is invalid. Received: " + tag);
            case  42:
                if ("layout/activity_purchase_order_0".equals(tag)) {
                    return new CartBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_order is invalid. Received: " + tag);
            case  43:
                if ("layout/activity_purchase_order_v2_0".equals(tag)) {
                    return new RootOnlyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_order_v2 is invalid. Received: " + tag);
            case  44:
                if ("layout/activity_receive_coupon_0".equals(tag)) {
                    return new CouponBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_receive_coupon is invalid. Received: " + tag);
            case  45:
                if ("layout/activity_reset_password_0".equals(tag)) {
                    return new ResetPasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
            case  46:
                if ("layout/activity_search_goods_0".equals(tag)) {
                    return new SearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_goods is invalid. Received: " + tag);
            case  47:
                if ("layout/activity_service_info_administration_0".equals(tag)) {
                    return new NextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_service_info_administration is invalid. Received: " + tag);
            case  48:
                if ("layout/activity_set_password_0".equals(tag)) {
                    return new SetPayPasswordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
            case  49:
                if ("layout/activity_setting_pay_0".equals(tag)) {
                    return new GoSettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting_pay is invalid. Received: " + tag);
            // This is the last case of the block. Number 51 is dispatched to the next method, so a
            // case 51 added to this switch would never be reached from getDataBinder.
            case  50:
                if ("layout/activity_sms_verification_0".equals(tag)) {
                    return new PhoneCodeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sms_verification is invalid. Received: " + tag);
        }
        // Reached only if internalId is outside 1 to 50. getDataBinder never sends such a number
        // here, provided every number from 1 to 50 keeps a case in this switch.
        return null;
    }

    /**
     * Handles internal numbers 51 to 100 with the same pattern of accepting one tag or throwing.
     * Splitting the 158 cases across four methods keeps each switch to at most 50 cases, and
     * getDataBinder's arithmetic picks the method.
     */
    private final ViewDataBinding createBindingForIds51To100(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            // Trace: activity_submit_order is stored as 51 in layoutIds. getDataBinder computes
            // (51 - 1) / 50 = 1 and calls this method, which accepts only
            // "layout/activity_submit_order_0" and returns a SubmitOrderBindingImpl.
            case  51:
                if ("layout/activity_submit_order_0".equals(tag)) {
                    return new SubmitOrderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_submit_order is invalid. Received: " + tag);
            case  52:
                if ("layout/activity_transaction_detail_0".equals(tag)) {
                    return new TransactionDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_transaction_detail is invalid. Received: " + tag);
            case  53:
                if ("layout/activity_transaction_record_0".equals(tag)) {
                    return new RecordListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_transaction_record is invalid. Received: " + tag);
            case  54:
                if ("layout/activity_user_info_0".equals(tag)) {
                    return new UserInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
            case  55:
                if ("layout/activity_web_0".equals(tag)) {
                    return new WebBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
            case  56:
                if ("layout/fragment_agents_info_0".equals(tag)) {
                    return new AgencyInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_agents_info is invalid. Received: " + tag);
            case  57:
                if ("layout/fragment_classify_0".equals(tag)) {
                    return new ClassifyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_classify is invalid. Received: " + tag);
            case  58:
                if ("layout/fragment_home_0".equals(tag)) {
                    return new HomeBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            case  59:
                if ("layout/fragment_message_list_0".equals(tag)) {
                    return new ListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
            case  60:
                if ("layout/fragment_message_main_0".equals(tag)) {
                    return new MessageWeekBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message_main is invalid. Received: " + tag);
            // fragment_mine and fragment_mine_v1 are separate layouts with separate tags and
            // classes. A view inflated from one cannot be bound as the other, because its tag
            // fails the equals test and the throw below fires.
            case  61:
                if ("layout/fragment_mine_0".equals(tag)) {
                    return new MineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
            case  62:
                if ("layout/fragment_mine_v1_0".equals(tag)) {
                    return new MineFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine_v1 is invalid. Received: " + tag);
            case  63:
                if ("layout/fragment_purchase_order_0".equals(tag)) {
                    return new CartFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_purchase_order is invalid. Received: " + tag);
            case  64:
                if ("layout/item_account_popup_0".equals(tag)) {
                    return new SingleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_account_popup is invalid. Received: " + tag);
            case  65:
                if ("layout/item_alipay_list_0".equals(tag)) {
                    return new AlipayBindBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_alipay_list is invalid. Received: " + tag);
            // Cases 66 to 69 cover two grid and two list item layouts and build four different
            // classes. A grid view handed over with a list layout's id throws here, because its
            // tag names the grid layout.
            case  66:
                if ("layout/item_appliance_filter_grid_0".equals(tag)) {
                    return new ProductGridItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_appliance_filter_grid is invalid. Received: " + tag);
            case  67:
                if ("layout/item_appliance_filter_list_0".equals(tag)) {
                    return new ProductListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_appliance_filter_list is invalid. Received: " + tag);
            case  68:
                if ("layout/item_appliance_home_grid_0".equals(tag)) {
                    return new ProductGridBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_appliance_home_grid is invalid. Received: " + tag);
            case  69:
                if ("layout/item_appliance_home_list_0".equals(tag)) {
                    return new FilterProductListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_appliance_home_list is invalid. Received: " + tag);
            case  70:
                if ("layout/item_available_coupon_0".equals(tag)) {
                    return new CouponItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_available_coupon is invalid. Received: " + tag);
            case  71:
                if ("layout/item_balance_list_0".equals(tag)) {
                    return new BalanceRecordItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_balance_list is invalid. Received: " + tag);
            case  72:
                if ("layout/item_brand_coupon_shop_0".equals(tag)) {
                    return new CouponProductDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_brand_coupon_shop is invalid. Received: " + tag);
            case  73:
                if ("layout/item_brand_shop_0".equals(tag)) {
                    return new FilterProductDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_brand_shop is invalid. Received: " + tag);
            case  74:
                if ("layout/item_cart_0".equals(tag)) {
                    return new CartItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cart is invalid. Received: " + tag);
            case  75:
                if ("layout/item_cash_coupon_detailed_0".equals(tag)) {
                    return new ProductItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cash_coupon_detailed is invalid. Received: " + tag);
            case  76:
                if ("layout/item_cash_coupon_detailed2_0".equals(tag)) {
                    return new CouponItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cash_coupon_detailed2 is invalid. Received: " + tag);
            case  77:
                if ("layout/item_channels_0".equals(tag)) {
                    return new ChannelItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_channels is invalid. Received: " + tag);
            case  78:
                if ("layout/item_classify_recycler_channel_title_0".equals(tag)) {
                    return new RankingItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_classify_recycler_channel_title is invalid. Received: " + tag);
            case  79:
                if ("layout/item_classify_recycler_commodity_delivery_date_0".equals(tag)) {
                    return new DeliveryDateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_classify_recycler_commodity_delivery_date is invalid. Received: " + tag);
            case  80:
                if ("layout/item_classify_recycler_label_0".equals(tag)) {
                    return new LabelLineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_classify_recycler_label is invalid. Received: " + tag);
            case  81:
                if ("layout/item_classify_recycler_product_type_0".equals(tag)) {
                    return new ProductTypeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_classify_recycler_product_type is invalid. Received: " + tag);
            case  82:
                if ("layout/item_combination_recycler_bottom_view_0".equals(tag)) {
                    return new FilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_combination_recycler_bottom_view is invalid. Received: " + tag);
            case  83:
                if ("layout/item_combination_recycler_filter_type_0".equals(tag)) {
                    return new ItemCombinationFilterTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_combination_recycler_filter_type is invalid. Received: " + tag);
            case  84:
                if ("layout/item_contact_seller_service_0".equals(tag)) {
                    return new ContactSellBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_contact_seller_service is invalid. Received: " + tag);
            case  85:
                if ("layout/item_coupon_empty_layout_0".equals(tag)) {
                    return new ConstrainedRootBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_coupon_empty_layout is invalid. Received: " + tag);
            // CouponBindingImpl here and CouponBinding in case 44 are separate classes, as are
            // CouponItemBindingImpl in case 70, CouponItemBinding2 in case 76 and
            // CouponItemBindingImpl2 in case 87. Edits must target the class named in the case of
            // the layout being changed.
            case  86:
                if ("layout/item_coupon_list_0".equals(tag)) {
                    return new CouponBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_coupon_list is invalid. Received: " + tag);
            case  87:
                if ("layout/item_coupon_product_detail_0".equals(tag)) {
                    return new CouponItemBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_coupon_product_detail is invalid. Received: " + tag);
            case  88:
                if ("layout/item_coupon_type_0".equals(tag)) {
                    return new CouponTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_coupon_type is invalid. Received: " + tag);
            case  89:
                if ("layout/item_dash_line_text_0".equals(tag)) {
                    return new DashLineTipsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_dash_line_text is invalid. Received: " + tag);
            case  90:
                if ("layout/item_device_list_0".equals(tag)) {
                    return new DeviceItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_device_list is invalid. Received: " + tag);
            case  91:
                if ("layout/item_find_content_footer_0".equals(tag)) {
                    return new TipBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_find_content_footer is invalid. Received: " + tag);
            case  92:
                if ("layout/item_find_content_grid_0".equals(tag)) {
                    return new VideoPicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_find_content_grid is invalid. Received: " + tag);
            case  93:
                if ("layout/item_find_content_header_0".equals(tag)) {
                    return new BrandItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_find_content_header is invalid. Received: " + tag);
            case  94:
                if ("layout/item_home_empty_layout_0".equals(tag)) {
                    return new FrameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_empty_layout is invalid. Received: " + tag);
            // The tag literal repeats the layout name exactly as it is spelled in R.layout. A
            // renamed resource therefore has to be changed together in layoutIds, in this literal,
            // in the exception message and in InnerLayoutIdLookup.
            case  95:
                if ("layout/item_home_horziontal_goods_info_0".equals(tag)) {
                    return new RecommendGoodsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_horziontal_goods_info is invalid. Received: " + tag);
            case  96:
                if ("layout/item_home_recycler_middle_banner_0".equals(tag)) {
                    return new ThreeDBannerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_recycler_middle_banner is invalid. Received: " + tag);
            case  97:
                if ("layout/item_home_recycler_new_product_list_0".equals(tag)) {
                    return new RecyclerListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_recycler_new_product_list is invalid. Received: " + tag);
            case  98:
                if ("layout/item_home_recycler_product_types_switch_0".equals(tag)) {
                    return new ProductTypeBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_recycler_product_types_switch is invalid. Received: " + tag);
            case  99:
                if ("layout/item_home_recycler_sub_channels_0".equals(tag)) {
                    return new ChannelsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_recycler_sub_channels is invalid. Received: " + tag);
            // This is the last case of the second block: (100 - 1) / 50 = 99 / 50 = 1, so 100
            // belongs here even though it is a round hundred.
            case  100:
                if ("layout/item_home_recycler_sub_channels_old_0".equals(tag)) {
                    return new ChannelTabsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_recycler_sub_channels_old is invalid. Received: " + tag);
        }
        // Reached only for numbers outside 51 to 100, which the dispatch in getDataBinder does not
        // produce while every number in the range has a case.
        return null;
    }

    /**
     * Handles internal numbers 101 to 150. Like the other factory methods, it reads no state other
     * than its arguments and either returns a new binding or throws for a mismatched tag.
     */
    private final ViewDataBinding createBindingForIds101To150(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            // Trace: item_home_recycler_tab_type is stored as 101, so (101 - 1) / 50 = 2 routes it
            // here. Its tag must be "layout/item_home_recycler_tab_type_0" to produce a
            // ProductTypeBinding3.
            case  101:
                if ("layout/item_home_recycler_tab_type_0".equals(tag)) {
                    return new ProductTypeBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_recycler_tab_type is invalid. Received: " + tag);
            case  102:
                if ("layout/item_horizontal_footer_0".equals(tag)) {
                    return new FooterMoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_horizontal_footer is invalid. Received: " + tag);
            case  103:
                if ("layout/item_international_footview_0".equals(tag)) {
                    return new SeeAllBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_international_footview is invalid. Received: " + tag);
            case  104:
                if ("layout/item_international_product_0".equals(tag)) {
                    return new ProductItemBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_international_product is invalid. Received: " + tag);
            case  105:
                if ("layout/item_logistics_footview_0".equals(tag)) {
                    return new TwoTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_logistics_footview is invalid. Received: " + tag);
            case  106:
                if ("layout/item_logistics_head_0".equals(tag)) {
                    return new LinearBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_logistics_head is invalid. Received: " + tag);
            case  107:
                if ("layout/item_logistics_info_0".equals(tag)) {
                    return new LogisticsAddressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_logistics_info is invalid. Received: " + tag);
            case  108:
                if ("layout/item_mine_appliance_collection_0".equals(tag)) {
                    return new ProductItemBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mine_appliance_collection is invalid. Received: " + tag);
            case  109:
                if ("layout/item_mine_collection_0".equals(tag)) {
                    return new ProductSizeItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mine_collection is invalid. Received: " + tag);
            case  110:
                if ("layout/item_my_favorte_brand_collection_0".equals(tag)) {
                    return new BrandCollectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_favorte_brand_collection is invalid. Received: " + tag);
            case  111:
                if ("layout/item_my_superior_basic_info_0".equals(tag)) {
                    return new SuperiorInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_superior_basic_info is invalid. Received: " + tag);
            case  112:
                if ("layout/item_my_track_0".equals(tag)) {
                    return new TrackTimeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_track is invalid. Received: " + tag);
            case  113:
                if ("layout/item_my_track_list_0".equals(tag)) {
                    return new FilterProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_track_list is invalid. Received: " + tag);
            case  114:
                if ("layout/item_order_product_0".equals(tag)) {
                    return new OrderProductItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_product is invalid. Received: " + tag);
            case  115:
                if ("layout/item_platinum_mumbers_0".equals(tag)) {
                    return new HomeListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_platinum_mumbers is invalid. Received: " + tag);
            // Cases 116 to 120 cover the pop item layouts, and each builds its own class. An id
            // from this range combined with the tag of a neighbouring pop layout still throws,
            // because only one literal matches per case.
            case  116:
                if ("layout/item_pop_balance_0".equals(tag)) {
                    return new ItemTypeSelectBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_pop_balance is invalid. Received: " + tag);
            case  117:
                if ("layout/item_pop_screen_money_0".equals(tag)) {
                    return new ItemPriceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_pop_screen_money is invalid. Received: " + tag);
            case  118:
                if ("layout/item_pop_screen_time_0".equals(tag)) {
                    return new ItemTimeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_pop_screen_time is invalid. Received: " + tag);
            case  119:
                if ("layout/item_pop_screen_type_0".equals(tag)) {
                    return new ItemTypeTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_pop_screen_type is invalid. Received: " + tag);
            case  120:
                if ("layout/item_pop_time_0".equals(tag)) {
                    return new FilterTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_pop_time is invalid. Received: " + tag);
            // item_product_filter_grid builds FilterProductDetailBindingImpl2, and
            // item_product_filter_list in case 122 builds FilterProductGridBindingImpl. The
            // pairing is exactly what these two cases state.
            case  121:
                if ("layout/item_product_filter_grid_0".equals(tag)) {
                    return new FilterProductDetailBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_filter_grid is invalid. Received: " + tag);
            case  122:
                if ("layout/item_product_filter_list_0".equals(tag)) {
                    return new FilterProductGridBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_filter_list is invalid. Received: " + tag);
            case  123:
                if ("layout/item_product_horizontal_list_0".equals(tag)) {
                    return new HomeGoodsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_horizontal_list is invalid. Received: " + tag);
            case  124:
                if ("layout/item_product_vertical_list_0".equals(tag)) {
                    return new ProductVerticalBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_vertical_list is invalid. Received: " + tag);
            case  125:
                if ("layout/item_productdetail_same_series_0".equals(tag)) {
                    return new ProductDetailBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_productdetail_same_series is invalid. Received: " + tag);
            case  126:
                if ("layout/item_purchase_0".equals(tag)) {
                    return new PurchaseItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_purchase is invalid. Received: " + tag);
            case  127:
                if ("layout/item_purchase_product_list_0".equals(tag)) {
                    return new PurchaseProductItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_purchase_product_list is invalid. Received: " + tag);
            case  128:
                if ("layout/item_receive_coupon_brand_0".equals(tag)) {
                    return new CouponItemBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_receive_coupon_brand is invalid. Received: " + tag);
            case  129:
                if ("layout/item_recharge_0".equals(tag)) {
                    return new MoneyTipBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recharge is invalid. Received: " + tag);
            case  130:
                if ("layout/item_sample_package_product_0".equals(tag)) {
                    return new ProductDetailBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sample_package_product is invalid. Received: " + tag);
            case  131:
                if ("layout/item_screen_0".equals(tag)) {
                    return new TypeSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_screen is invalid. Received: " + tag);
            case  132:
                if ("layout/item_search_history_0".equals(tag)) {
                    return new SearchHistoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
            case  133:
                if ("layout/item_service_info_administration_0".equals(tag)) {
                    return new ServiceItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_service_info_administration is invalid. Received: " + tag);
            case  134:
                if ("layout/item_shopping_address_0".equals(tag)) {
                    return new ReceiverAddressItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_shopping_address is invalid. Received: " + tag);
            // Cases 135 to 139 cover the submit order item layouts and build five separate
            // classes. Each of these layouts has its own number, so they are bound independently.
            case  135:
                if ("layout/item_submit_order_0".equals(tag)) {
                    return new SubmitOrderShopBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_submit_order is invalid. Received: " + tag);
            case  136:
                if ("layout/item_submit_order_appliance_list_0".equals(tag)) {
                    return new PurchaseItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_submit_order_appliance_list is invalid. Received: " + tag);
            case  137:
                if ("layout/item_submit_order_footer_0".equals(tag)) {
                    return new PaymentBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_submit_order_footer is invalid. Received: " + tag);
            case  138:
                if ("layout/item_submit_order_head_address_0".equals(tag)) {
                    return new SubmitReceiverBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_submit_order_head_address is invalid. Received: " + tag);
            case  139:
                if ("layout/item_submit_order_list_0".equals(tag)) {
                    return new PurchaseProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_submit_order_list is invalid. Received: " + tag);
            // SingleTextBinding2 for item_textview is a different class from SingleTextBinding,
            // which case 64 builds for item_account_popup.
            case  140:
                if ("layout/item_textview_0".equals(tag)) {
                    return new SingleTextBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_textview is invalid. Received: " + tag);
            case  141:
                if ("layout/item_three_d_roll_0".equals(tag)) {
                    return new RootLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_three_d_roll is invalid. Received: " + tag);
            case  142:
                if ("layout/item_transaction_record_0".equals(tag)) {
                    return new TransactionRecordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_transaction_record is invalid. Received: " + tag);
            case  143:
                if ("layout/layout_base_load_more_0".equals(tag)) {
                    return new LoadingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_base_load_more is invalid. Received: " + tag);
            case  144:
                if ("layout/layout_empty_collect_0".equals(tag)) {
                    return new EmptyStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_empty_collect is invalid. Received: " + tag);
            case  145:
                if ("layout/layout_empty_product_list_0".equals(tag)) {
                    return new EmptyProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_empty_product_list is invalid. Received: " + tag);
            case  146:
                if ("layout/layout_loading_more_0".equals(tag)) {
                    return new ProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_loading_more is invalid. Received: " + tag);
            case  147:
                if ("layout/layout_no_search_product_0".equals(tag)) {
                    return new RelativeRootBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_no_search_product is invalid. Received: " + tag);
            case  148:
                if ("layout/layout_system_busy_0".equals(tag)) {
                    return new SysBusyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_system_busy is invalid. Received: " + tag);
            case  149:
                if ("layout/layout_view_0".equals(tag)) {
                    return new RootLayoutBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_view is invalid. Received: " + tag);
            // 150 is the highest number this method serves: 149 / 50 = 2, whereas 151 gives 150 /
            // 50 = 3 and goes to the last method.
            case  150:
                if ("layout/listview_loadmore_view_0".equals(tag)) {
                    return new TipsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for listview_loadmore_view is invalid. Received: " + tag);
        }
        // Reached only for numbers outside 101 to 150, which the dispatch does not send here while
        // the range is fully covered by cases.
        return null;
    }

    /**
     * Handles the last block, internal numbers 151 to 158, which has only eight cases. A number
     * above 158 that still computes to block 3, such as 159 to 200, reaches this switch, matches
     * no case and returns null.
     */
    private final ViewDataBinding createBindingForIds151To158(DataBindingComponent component, View view, int internalId, Object tag) {
        switch(internalId) {
            // Trace: long_vip_fragment_layou is stored as 151, and (151 - 1) / 50 = 3 routes it
            // here. Its accepted tag ends in the same _0 suffix as every other literal in this
            // class.
            case  151:
                if ("layout/long_vip_fragment_layou_0".equals(tag)) {
                    return new LongVipBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for long_vip_fragment_layou is invalid. Received: " + tag);
            case  152:
                if ("layout/ly_error_interface_0".equals(tag)) {
                    return new ErrorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ly_error_interface is invalid. Received: " + tag);
            case  153:
                if ("layout/new_vip_fragment_layou_0".equals(tag)) {
                    return new IconOnlyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for new_vip_fragment_layou is invalid. Received: " + tag);
            case  154:
                if ("layout/platinum_members_fr_layou_0".equals(tag)) {
                    return new MemberCenterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for platinum_members_fr_layou is invalid. Received: " + tag);
            case  155:
                if ("layout/popup_select_account_0".equals(tag)) {
                    return new RememberAccountBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for popup_select_account is invalid. Received: " + tag);
            case  156:
                if ("layout/pre_sale_order_adapter_list_0".equals(tag)) {
                    return new PreOrderItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for pre_sale_order_adapter_list is invalid. Received: " + tag);
            case  157:
                if ("layout/tao_loading_0".equals(tag)) {
                    return new LoadingBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for tao_loading is invalid. Received: " + tag);
            // toolbar_search gets SearchBindingImpl, a class distinct from SearchBinding in case
            // 46 and SearchBarBinding in case 26.
            case  158:
                if ("layout/toolbar_search_0".equals(tag)) {
                    return new SearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_search is invalid. Received: " + tag);
        }
        // Reached for numbers 159 to 200, which can only occur if layoutIds holds a number beyond
        // the cases present here.
        return null;
    }

    /**
     * Overload for a layout whose inflation yields several root views. A null or empty array
     * returns null before any lookup. For a layout id in layoutIds, the first view must carry a
     * tag or a RuntimeException is thrown. Beyond that check the method constructs no binding and
     * returns null for every input, whether the id is known or not.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Both tests guard the views[0] access below. Without the length test, an empty array
        // would throw ArrayIndexOutOfBoundsException there.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as in the single-view overload: a resource id absent from layoutIds
        // gives 0, and the tag is then never read.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; the tags of views[1] and later are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned alike for a null or empty array, for an unknown layout id and for a known id
        // whose first view has a tag.
        return null;
    }

    /**
     * Returns a new list on each call, holding one freshly created mapper from the base adapters
     * library. This lets the data binding runtime consult that library's mapper as well as this
     * one. The capacity of 1 matches the single element added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The class is written with its full package name because it shares the simple name
        // DataBinderMapperImpl with this class. An import could not bring it in under the same
        // name.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Works in the opposite direction from the tag checks in the factory methods: it turns a root
     * view tag such as "layout/activity_cart_0" into R.layout.activity_cart. A null tag and an
     * unknown tag both give 0, the same value layoutIds uses for "none", so callers need to test
     * for 0 only.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning here for null skips the map lookup entirely. A null tag therefore never
        // triggers initialization of InnerLayoutIdLookup.
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static block. The
        // 158-entry map is thus built on the first getLayoutId call with a non-null tag, not when
        // this mapper class is loaded.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so a missing key is mapped to
        // 0 before any conversion. A tag with another variant suffix, such as
        // "layout/activity_cart_1", is not a key and gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Gives the name of a variable id by reading InnerBrLookup. The only name available is the one
     * stored for id 0.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // No default is supplied, so SparseArray.get returns null for any id other than 0, and
        // that null is passed straight to the caller.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * The layout tag ("layout/<name>_0") of each layout that this mapper binds, to its R.layout id.
     */
    private static class InnerLayoutIdLookup {
        /**
         * HashMap rounds the initial capacity of 158 up to a table of 256 buckets. At the default
         * load factor of 0.75 its resize threshold is 192, which is above the 158 entries put
         * below, so the map never resizes while it is filled.
         */
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(158);

        static {
            // Each key must match, character for character, the literal that the corresponding
            // case in the factory methods accepts. Each value is the same R.layout constant used
            // as a key in layoutIds. So getLayoutId followed by a layoutIds lookup yields the case
            // number: "layout/activity_submit_order_0" gives R.layout.activity_submit_order, which
            // gives 51.
            sKeys.put("layout/acitivity_alipay_info_list_0", R.layout.acitivity_alipay_info_list);
            sKeys.put("layout/activity_address_manager_0", R.layout.activity_address_manager);
            sKeys.put("layout/activity_agents_info_0", R.layout.activity_agents_info);
            sKeys.put("layout/activity_annual_performance_0", R.layout.activity_annual_performance);
            sKeys.put("layout/activity_appliance_0", R.layout.activity_appliance);
            sKeys.put("layout/activity_auth_code_into_0", R.layout.activity_auth_code_into);
            sKeys.put("layout/activity_auth_code_login_0", R.layout.activity_auth_code_login);
            sKeys.put("layout/activity_auth_code_now_into_0", R.layout.activity_auth_code_now_into);
            sKeys.put("layout/activity_balance_list_0", R.layout.activity_balance_list);
            sKeys.put("layout/activity_balance_recharge_0", R.layout.activity_balance_recharge);
            sKeys.put("layout/activity_bind_etao_0", R.layout.activity_bind_etao);
            sKeys.put("layout/activity_bind_new_etao_0", R.layout.activity_bind_new_etao);
            sKeys.put("layout/activity_buy_cart_0", R.layout.activity_buy_cart);
            sKeys.put("layout/activity_cart_0", R.layout.activity_cart);
            sKeys.put("layout/activity_cashcoupon_0", R.layout.activity_cashcoupon);
            sKeys.put("layout/activity_check_etao_device_0", R.layout.activity_check_etao_device);
            sKeys.put("layout/activity_contact_sell_0", R.layout.activity_contact_sell);
            sKeys.put("layout/activity_detail_balance_0", R.layout.activity_detail_balance);
            sKeys.put("layout/activity_development_0", R.layout.activity_development);
            sKeys.put("layout/activity_filter_0", R.layout.activity_filter);
            sKeys.put("layout/activity_find_main_0", R.layout.activity_find_main);
            sKeys.put("layout/activity_forget_the_password_0", R.layout.activity_forget_the_password);
            sKeys.put("layout/activity_home_0", R.layout.activity_home);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_logistics_manager_0", R.layout.activity_logistics_manager);
            sKeys.put("layout/activity_message_search_0", R.layout.activity_message_search);
            sKeys.put("layout/activity_mine_0", R.layout.activity_mine);
            sKeys.put("layout/activity_modify_address_0", R.layout.activity_modify_address);
            sKeys.put("layout/activity_modify_alipay_0", R.layout.activity_modify_alipay);
            sKeys.put("layout/activity_monthperformance_0", R.layout.activity_monthperformance);
            sKeys.put("layout/activity_my_favorite_0", R.layout.activity_my_favorite);
            sKeys.put("layout/activity_my_payment_0", R.layout.activity_my_payment);
            sKeys.put("layout/activity_my_superior_0", R.layout.activity_my_superior);
            sKeys.put("layout/activity_my_track_0", R.layout.activity_my_track);
            sKeys.put("layout/activity_new_receiver_address_0", R.layout.activity_new_receiver_address);
            sKeys.put("layout/activity_personal_information_0", R.layout.activity_personal_information);
            sKeys.put("layout/activity_product_detail_0", R.layout.activity_product_detail);
            sKeys.put("layout/activity_product_detail_bak_0", R.layout.activity_product_detail_bak);
            sKeys.put("layout/activity_product_filter_0", R.layout.activity_product_filter);
            sKeys.put("layout/activity_product_list_0", R.layout.activity_product_list);
            sKeys.put("layout/activity_product_params_0", R.layout.activity_product_params);
            sKeys.put("layout/activity_purchase_order_0", R.layout.activity_purchase_order);
            sKeys.put("layout/activity_purchase_order_v2_0", R.layout.activity_purchase_order_v2);
            sKeys.put("layout/activity_receive_coupon_0", R.layout.activity_receive_coupon);
            sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
            sKeys.put("layout/activity_search_goods_0", R.layout.activity_search_goods);
            sKeys.put("layout/activity_service_info_administration_0", R.layout.activity_service_info_administration);
            sKeys.put("layout/activity_set_password_0", R.layout.activity_set_password);
            sKeys.put("layout/activity_setting_pay_0", R.layout.activity_setting_pay);
            sKeys.put("layout/activity_sms_verification_0", R.layout.activity_sms_verification);
            // Unlike layoutIds, this map has no blocks and no numbering. Lookups go by the hash of
            // the tag string, so the order of these put calls has no effect.
            sKeys.put("layout/activity_submit_order_0", R.layout.activity_submit_order);
            sKeys.put("layout/activity_transaction_detail_0", R.layout.activity_transaction_detail);
            sKeys.put("layout/activity_transaction_record_0", R.layout.activity_transaction_record);
            sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
            sKeys.put("layout/activity_web_0", R.layout.activity_web);
            sKeys.put("layout/fragment_agents_info_0", R.layout.fragment_agents_info);
            sKeys.put("layout/fragment_classify_0", R.layout.fragment_classify);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_message_list_0", R.layout.fragment_message_list);
            sKeys.put("layout/fragment_message_main_0", R.layout.fragment_message_main);
            sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
            sKeys.put("layout/fragment_mine_v1_0", R.layout.fragment_mine_v1);
            sKeys.put("layout/fragment_purchase_order_0", R.layout.fragment_purchase_order);
            sKeys.put("layout/item_account_popup_0", R.layout.item_account_popup);
            sKeys.put("layout/item_alipay_list_0", R.layout.item_alipay_list);
            sKeys.put("layout/item_appliance_filter_grid_0", R.layout.item_appliance_filter_grid);
            sKeys.put("layout/item_appliance_filter_list_0", R.layout.item_appliance_filter_list);
            sKeys.put("layout/item_appliance_home_grid_0", R.layout.item_appliance_home_grid);
            sKeys.put("layout/item_appliance_home_list_0", R.layout.item_appliance_home_list);
            sKeys.put("layout/item_available_coupon_0", R.layout.item_available_coupon);
            sKeys.put("layout/item_balance_list_0", R.layout.item_balance_list);
            sKeys.put("layout/item_brand_coupon_shop_0", R.layout.item_brand_coupon_shop);
            sKeys.put("layout/item_brand_shop_0", R.layout.item_brand_shop);
            sKeys.put("layout/item_cart_0", R.layout.item_cart);
            sKeys.put("layout/item_cash_coupon_detailed_0", R.layout.item_cash_coupon_detailed);
            sKeys.put("layout/item_cash_coupon_detailed2_0", R.layout.item_cash_coupon_detailed2);
            sKeys.put("layout/item_channels_0", R.layout.item_channels);
            sKeys.put("layout/item_classify_recycler_channel_title_0", R.layout.item_classify_recycler_channel_title);
            sKeys.put("layout/item_classify_recycler_commodity_delivery_date_0", R.layout.item_classify_recycler_commodity_delivery_date);
            sKeys.put("layout/item_classify_recycler_label_0", R.layout.item_classify_recycler_label);
            sKeys.put("layout/item_classify_recycler_product_type_0", R.layout.item_classify_recycler_product_type);
            sKeys.put("layout/item_combination_recycler_bottom_view_0", R.layout.item_combination_recycler_bottom_view);
            sKeys.put("layout/item_combination_recycler_filter_type_0", R.layout.item_combination_recycler_filter_type);
            sKeys.put("layout/item_contact_seller_service_0", R.layout.item_contact_seller_service);
            sKeys.put("layout/item_coupon_empty_layout_0", R.layout.item_coupon_empty_layout);
            sKeys.put("layout/item_coupon_list_0", R.layout.item_coupon_list);
            sKeys.put("layout/item_coupon_product_detail_0", R.layout.item_coupon_product_detail);
            sKeys.put("layout/item_coupon_type_0", R.layout.item_coupon_type);
            sKeys.put("layout/item_dash_line_text_0", R.layout.item_dash_line_text);
            sKeys.put("layout/item_device_list_0", R.layout.item_device_list);
            sKeys.put("layout/item_find_content_footer_0", R.layout.item_find_content_footer);
            sKeys.put("layout/item_find_content_grid_0", R.layout.item_find_content_grid);
            sKeys.put("layout/item_find_content_header_0", R.layout.item_find_content_header);
            sKeys.put("layout/item_home_empty_layout_0", R.layout.item_home_empty_layout);
            sKeys.put("layout/item_home_horziontal_goods_info_0", R.layout.item_home_horziontal_goods_info);
            sKeys.put("layout/item_home_recycler_middle_banner_0", R.layout.item_home_recycler_middle_banner);
            sKeys.put("layout/item_home_recycler_new_product_list_0", R.layout.item_home_recycler_new_product_list);
            sKeys.put("layout/item_home_recycler_product_types_switch_0", R.layout.item_home_recycler_product_types_switch);
            sKeys.put("layout/item_home_recycler_sub_channels_0", R.layout.item_home_recycler_sub_channels);
            sKeys.put("layout/item_home_recycler_sub_channels_old_0", R.layout.item_home_recycler_sub_channels_old);
            sKeys.put("layout/item_home_recycler_tab_type_0", R.layout.item_home_recycler_tab_type);
            sKeys.put("layout/item_horizontal_footer_0", R.layout.item_horizontal_footer);
            sKeys.put("layout/item_international_footview_0", R.layout.item_international_footview);
            sKeys.put("layout/item_international_product_0", R.layout.item_international_product);
            sKeys.put("layout/item_logistics_footview_0", R.layout.item_logistics_footview);
            sKeys.put("layout/item_logistics_head_0", R.layout.item_logistics_head);
            sKeys.put("layout/item_logistics_info_0", R.layout.item_logistics_info);
            sKeys.put("layout/item_mine_appliance_collection_0", R.layout.item_mine_appliance_collection);
            sKeys.put("layout/item_mine_collection_0", R.layout.item_mine_collection);
            sKeys.put("layout/item_my_favorte_brand_collection_0", R.layout.item_my_favorte_brand_collection);
            sKeys.put("layout/item_my_superior_basic_info_0", R.layout.item_my_superior_basic_info);
            sKeys.put("layout/item_my_track_0", R.layout.item_my_track);
            sKeys.put("layout/item_my_track_list_0", R.layout.item_my_track_list);
            sKeys.put("layout/item_order_product_0", R.layout.item_order_product);
            sKeys.put("layout/item_platinum_mumbers_0", R.layout.item_platinum_mumbers);
            sKeys.put("layout/item_pop_balance_0", R.layout.item_pop_balance);
            sKeys.put("layout/item_pop_screen_money_0", R.layout.item_pop_screen_money);
            sKeys.put("layout/item_pop_screen_time_0", R.layout.item_pop_screen_time);
            sKeys.put("layout/item_pop_screen_type_0", R.layout.item_pop_screen_type);
            sKeys.put("layout/item_pop_time_0", R.layout.item_pop_time);
            sKeys.put("layout/item_product_filter_grid_0", R.layout.item_product_filter_grid);
            sKeys.put("layout/item_product_filter_list_0", R.layout.item_product_filter_list);
            sKeys.put("layout/item_product_horizontal_list_0", R.layout.item_product_horizontal_list);
            sKeys.put("layout/item_product_vertical_list_0", R.layout.item_product_vertical_list);
            sKeys.put("layout/item_productdetail_same_series_0", R.layout.item_productdetail_same_series);
            sKeys.put("layout/item_purchase_0", R.layout.item_purchase);
            sKeys.put("layout/item_purchase_product_list_0", R.layout.item_purchase_product_list);
            sKeys.put("layout/item_receive_coupon_brand_0", R.layout.item_receive_coupon_brand);
            sKeys.put("layout/item_recharge_0", R.layout.item_recharge);
            sKeys.put("layout/item_sample_package_product_0", R.layout.item_sample_package_product);
            sKeys.put("layout/item_screen_0", R.layout.item_screen);
            sKeys.put("layout/item_search_history_0", R.layout.item_search_history);
            sKeys.put("layout/item_service_info_administration_0", R.layout.item_service_info_administration);
            sKeys.put("layout/item_shopping_address_0", R.layout.item_shopping_address);
            sKeys.put("layout/item_submit_order_0", R.layout.item_submit_order);
            sKeys.put("layout/item_submit_order_appliance_list_0", R.layout.item_submit_order_appliance_list);
            sKeys.put("layout/item_submit_order_footer_0", R.layout.item_submit_order_footer);
            sKeys.put("layout/item_submit_order_head_address_0", R.layout.item_submit_order_head_address);
            sKeys.put("layout/item_submit_order_list_0", R.layout.item_submit_order_list);
            sKeys.put("layout/item_textview_0", R.layout.item_textview);
            sKeys.put("layout/item_three_d_roll_0", R.layout.item_three_d_roll);
            sKeys.put("layout/item_transaction_record_0", R.layout.item_transaction_record);
            sKeys.put("layout/layout_base_load_more_0", R.layout.layout_base_load_more);
            sKeys.put("layout/layout_empty_collect_0", R.layout.layout_empty_collect);
            sKeys.put("layout/layout_empty_product_list_0", R.layout.layout_empty_product_list);
            sKeys.put("layout/layout_loading_more_0", R.layout.layout_loading_more);
            sKeys.put("layout/layout_no_search_product_0", R.layout.layout_no_search_product);
            sKeys.put("layout/layout_system_busy_0", R.layout.layout_system_busy);
            sKeys.put("layout/layout_view_0", R.layout.layout_view);
            sKeys.put("layout/listview_loadmore_view_0", R.layout.listview_loadmore_view);
            sKeys.put("layout/long_vip_fragment_layou_0", R.layout.long_vip_fragment_layou);
            sKeys.put("layout/ly_error_interface_0", R.layout.ly_error_interface);
            sKeys.put("layout/new_vip_fragment_layou_0", R.layout.new_vip_fragment_layou);
            sKeys.put("layout/platinum_members_fr_layou_0", R.layout.platinum_members_fr_layou);
            sKeys.put("layout/popup_select_account_0", R.layout.popup_select_account);
            sKeys.put("layout/pre_sale_order_adapter_list_0", R.layout.pre_sale_order_adapter_list);
            sKeys.put("layout/tao_loading_0", R.layout.tao_loading);
            // This is the last of 158 entries, one for each entry in layoutIds. A layout added to
            // one table but not the other makes getLayoutId and getDataBinder disagree about
            // whether this mapper knows it.
            sKeys.put("layout/toolbar_search_0", R.layout.toolbar_search);
        }
    }

    /**
     * The BR ids of this module. The bindings compare their variable ids with plain numbers and
     * no BR class exists, so only the id that every module shares, 0 = "_all", is named.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 1 for the single entry. SparseArray stores int keys without boxing them, so the
         * lookup in convertBrIdToString uses the int id directly.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

        static {
            // In data binding, BR._all has the fixed id 0 and stands for a change to every
            // observable property of a binding. That is why this one name is known without any
            // generated BR class.
            sKeys.put(0, "_all");
        }
    }
}

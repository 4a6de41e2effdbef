/*
 * Binds a layout of text views to a ContactSellBean, writing the salerName and company values
 * directly and formatting five other contact fields into string resource templates.
 * setContactSeller stores the bean, marks bit 0x1 dirty and requests a rebind, while invalidateAll
 * marks bit 0x2. executeBindings takes and clears both bits under the lock, reads the bean once
 * and pushes seven strings to their TextViews. The constructor maps 21 view slots, clears the tags
 * on the seven bound views and schedules the first pass.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.belreren.etao.R;
import cn.belreren.etao.bean.order.ContactSellBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactSellerBinding extends ContactSellerBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only slots 8 to 20 are listed here; slots 1 to 7 are the expression-bound text views that
     * mapBindings fills from their layout tags, and slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 8);
        viewsWithIds.put(R.id.toolbar_title, 9);
        viewsWithIds.put(R.id.top_view, 10);
        viewsWithIds.put(R.id.brand_iv, 11);
        viewsWithIds.put(R.id.tablayout, 12);
        viewsWithIds.put(R.id.view1, 13);
        viewsWithIds.put(R.id.view2, 14);
        viewsWithIds.put(R.id.view3, 15);
        viewsWithIds.put(R.id.view4, 16);
        viewsWithIds.put(R.id.view5, 17);
        viewsWithIds.put(R.id.tv1, 18);
        viewsWithIds.put(R.id.recyclerview, 19);
        viewsWithIds.put(R.id.fab_show_window, 20);
    }

    /**
     * Starts with all bits set, so any pass run before invalidateAll narrows it to 0x2 still
     * refreshes every view.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public ContactSellerBinding(android.databinding.DataBindingComponent bindingComponent, View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 21, includes, viewsWithIds));
    }

    private ContactSellerBinding(android.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; slot 11 comes
        // first as a CircleImageView. Each cast must match the view class in the layout, or
        // construction throws a ClassCastException.
        super(bindingComponent, root_, 0,
                (CircleImageView) bindings[11],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[6],
                (FloatingActionButton) bindings[20],
                (TextView) bindings[7],
                (TextView) bindings[5],
                (RecyclerView) bindings[19],
                (TextView) bindings[4],
                (TabLayout) bindings[12],
                (TextView) bindings[3],
                (Toolbar) bindings[8],
                (TextView) bindings[9],
                (View) bindings[10],
                (TextView) bindings[18],
                (View) bindings[13],
                (View) bindings[14],
                (View) bindings[15],
                (View) bindings[16],
                (View) bindings[17]);
        // The tags mapBindings used to find the expression-bound views are cleared once those
        // views are stored in the base fields.
        this.salerNameView.setTag(null);
        this.companyView.setTag(null);
        this.companyAddressView.setTag(null);
        this.faxView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.qqView.setTag(null);
        this.salesPhoneView.setTag(null);
        this.contactPhoneView.setTag(null);
        // setRootTag ties this binding to the root view, then invalidateAll schedules the first
        // pass with bit 0x2 set.
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 10 is handled, and its value must be a ContactSellBean or null, else the cast
        // throws a ClassCastException. Any other id returns false, telling the caller the variable
        // was not taken.
        boolean variableSet = true;
        if (10 == variableId) {
            setContactSeller((ContactSellBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContactSeller(ContactSellBean ContactSeller) {
        this.contactSeller = ContactSeller;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setContactSeller that arrives
        // during this pass sets a fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String salerNameContactSellerGetSalerName = null;
        String stringFormatContactTELContactSellerContactPhone = null;
        String companyContactSellerGetCompany = null;
        String stringFormatQqQqContactSellerQq = null;
        String stringFormatSalesSellersPhoneContactSellerSalesPhone = null;
        String stringFormatFaxFaxContactSellerFax = null;
        Object faxContactSellerGetFax = null;
        String stringFormatConmanyAddrContactSellerCompanyAddress = null;
        ContactSellBean ContactSeller = this.contactSeller;

        // Mask 0x3 covers both the bean bit and the invalidate bit, and the initial -1 flags pass
        // it as well. Each template is loaded from the resources of the view it is written to.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null bean, salerName and company stay null and the five String.format calls
            // below still run, each with a null argument.
            if (ContactSeller != null) {
                // read ContactSeller.salerName
                salerNameContactSellerGetSalerName = ContactSeller.getSalerName();
                // read ContactSeller.company
                companyContactSellerGetCompany = ContactSeller.getCompany();
                // read ContactSeller.contactPhone
                stringFormatContactTELContactSellerContactPhone = ContactSeller.getContactPhone();
                // read ContactSeller.qq
                stringFormatQqQqContactSellerQq = ContactSeller.getQq();
                // read ContactSeller.salesPhone
                stringFormatSalesSellersPhoneContactSellerSalesPhone = ContactSeller.getSalesPhone();
                // read ContactSeller.fax
                faxContactSellerGetFax = ContactSeller.getFax();
                // read ContactSeller.companyAddress
                stringFormatConmanyAddrContactSellerCompanyAddress = ContactSeller.getCompanyAddress();
            }
            // read String.format(@string/contact_seller_TEL, ContactSeller.contactPhone)
            stringFormatContactTELContactSellerContactPhone = String.format(contactPhoneView.getResources().getString(R.string.contact_seller_TEL), stringFormatContactTELContactSellerContactPhone);
            // read String.format(@string/contact_seller_qq, ContactSeller.qq)
            stringFormatQqQqContactSellerQq = String.format(qqView.getResources().getString(R.string.contact_seller_qq), stringFormatQqQqContactSellerQq);
            // read String.format(@string/contact_seller_sellers_phone, ContactSeller.salesPhone)
            stringFormatSalesSellersPhoneContactSellerSalesPhone = String.format(salesPhoneView.getResources().getString(R.string.contact_seller_sellers_phone), stringFormatSalesSellersPhoneContactSellerSalesPhone);
            // read String.format(@string/contact_seller_fax, ContactSeller.fax)
            stringFormatFaxFaxContactSellerFax = String.format(faxView.getResources().getString(R.string.contact_seller_fax), faxContactSellerGetFax);
            // read String.format(@string/conmany_addr, ContactSeller.companyAddress)
            stringFormatConmanyAddrContactSellerCompanyAddress = String.format(companyAddressView.getResources().getString(R.string.conmany_addr), stringFormatConmanyAddrContactSellerCompanyAddress);
        }
        // Views are written only after every string is computed, under the same mask;
        // TextViewBindingAdapter.setText leaves a view alone when its current text already equals
        // the new value.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.salerNameView, salerNameContactSellerGetSalerName);
            TextViewBindingAdapter.setText(this.companyView, companyContactSellerGetCompany);
            TextViewBindingAdapter.setText(this.companyAddressView, stringFormatConmanyAddrContactSellerCompanyAddress);
            TextViewBindingAdapter.setText(this.faxView, stringFormatFaxFaxContactSellerFax);
            TextViewBindingAdapter.setText(this.qqView, stringFormatQqQqContactSellerQq);
            TextViewBindingAdapter.setText(this.salesPhoneView, stringFormatSalesSellersPhoneContactSellerSalesPhone);
            TextViewBindingAdapter.setText(this.contactPhoneView, stringFormatContactTELContactSellerContactPhone);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 is replaced by 0x2; the next pass still
            // runs because the 0x3 mask includes both bits.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains set, that is between a setContactSeller or invalidateAll call
        // and the next executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}

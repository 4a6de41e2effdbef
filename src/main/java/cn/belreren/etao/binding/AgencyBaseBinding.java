/*
 * An abstract data-binding base that stores nineteen located views of one layout as public final
 * fields: a ConstraintLayout, two images, a LinearLayout and fifteen TextViews. The constructor
 * passes bindingComponent, root and localFieldCount to ViewDataBinding, then copies each argument
 * into its field. There are no variables or setters, so texts and images are set directly on the
 * fields. AgentsInfoBaseBinding holds the same fields plus a toolbar, but the two share no base
 * type, so code written against one does not accept the other.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the binding of layout fragment_agents_info (bound by AgencyInfoBinding). It holds the
 * views that have ids or bound values.
 */
public abstract class AgencyBaseBinding extends ViewDataBinding {

    public final ConstraintLayout clAvatar;
    /**
     * Declared as TextView, as is etAgencyRemark, so this field exposes only TextView methods
     * whatever the view's runtime class.
     */
    public final TextView etAgencyAddress;
    public final TextView etAgencyRemark;
    /**
     * Typed as CircleImageView, so ImageView calls such as setting a bitmap work directly on it.
     */
    public final CircleImageView ivAvatarIcon;
    public final ImageView ivBusinessLicense;
    /**
     * Container of the upload area; held as LinearLayout, so children can be added or hidden
     * through it.
     */
    public final LinearLayout llUploadPic;
    public final TextView tvAgencyNameTitle;
    public final TextView tvAlipayTitle;
    public final TextView tvBusinessTip;
    public final TextView tvBusinessTips;
    public final TextView tvBusinessTitle;
    public final TextView tvJustShow;
    public final TextView tvLinkAddress;
    public final TextView tvLinkmanContacts;
    public final TextView tvLinkmanPhone;
    public final TextView tvLinkmanTitle;
    public final TextView tvPhoneNumTitle;
    public final TextView tvRemark;
    public final TextView tvShowAndModify;

    /**
     * Nineteen views matched by position. Fifteen of them are TextViews, running from
     * etAgencyAddress through tvShowAndModify with three non-text views in between. Two of those
     * swapped still compile, yet each field would then hold the other's view.
     */
    protected AgencyBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout clAvatar,
            TextView etAgencyAddress,
            TextView etAgencyRemark,
            CircleImageView ivAvatarIcon,
            ImageView ivBusinessLicense,
            LinearLayout llUploadPic,
            TextView tvAgencyNameTitle,
            TextView tvAlipayTitle,
            TextView tvBusinessTip,
            TextView tvBusinessTips,
            TextView tvBusinessTitle,
            TextView tvJustShow,
            TextView tvLinkAddress,
            TextView tvLinkmanContacts,
            TextView tvLinkmanPhone,
            TextView tvLinkmanTitle,
            TextView tvPhoneNumTitle,
            TextView tvRemark,
            TextView tvShowAndModify) {
        // Java requires the base constructor first; localFieldCount goes on unchanged.
        super(bindingComponent, root, localFieldCount);
        this.clAvatar = clAvatar;
        this.etAgencyAddress = etAgencyAddress;
        this.etAgencyRemark = etAgencyRemark;
        this.ivAvatarIcon = ivAvatarIcon;
        this.ivBusinessLicense = ivBusinessLicense;
        this.llUploadPic = llUploadPic;
        this.tvAgencyNameTitle = tvAgencyNameTitle;
        this.tvAlipayTitle = tvAlipayTitle;
        this.tvBusinessTip = tvBusinessTip;
        this.tvBusinessTips = tvBusinessTips;
        this.tvBusinessTitle = tvBusinessTitle;
        this.tvJustShow = tvJustShow;
        this.tvLinkAddress = tvLinkAddress;
        this.tvLinkmanContacts = tvLinkmanContacts;
        this.tvLinkmanPhone = tvLinkmanPhone;
        this.tvLinkmanTitle = tvLinkmanTitle;
        this.tvPhoneNumTitle = tvPhoneNumTitle;
        this.tvRemark = tvRemark;
        this.tvShowAndModify = tvShowAndModify;
    }
}

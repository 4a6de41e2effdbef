/*
 * An abstract data-binding base that stores twenty located views of one layout as public final
 * fields. Its fields match AgencyBaseBinding one for one, plus the Toolbar tbAgentsInfo placed
 * after llUploadPic. The constructor passes bindingComponent, root and localFieldCount to
 * ViewDataBinding and then copies each argument into its field. With no variables or setters,
 * texts and images are set directly on the fields. The two classes share no base type, so a change
 * to one layout's views has to be repeated here by hand.
 */
package cn.belreren.etao.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the binding of layout activity_agents_info (bound by AgentsInfoBinding). It holds the
 * views that have ids or bound values.
 */
public abstract class AgentsInfoBaseBinding extends ViewDataBinding {

    public final ConstraintLayout clAvatar;
    /**
     * Declared as TextView, like etAgencyRemark, so only TextView methods are reachable through
     * this field.
     */
    public final TextView etAgencyAddress;
    public final TextView etAgencyRemark;
    /**
     * CircleImageView is an ImageView subclass, so image loading targets it like any ImageView.
     */
    public final CircleImageView ivAvatarIcon;
    public final ImageView ivBusinessLicense;
    public final LinearLayout llUploadPic;
    /**
     * The only field AgencyBaseBinding lacks; it sits seventh in the constructor, between
     * llUploadPic and tvAgencyNameTitle.
     */
    public final Toolbar tbAgentsInfo;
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
     * Twenty views matched by position; inserting or removing one shifts every later argument.
     * Fifteen of them are TextViews, so a misplaced one still compiles.
     */
    protected AgentsInfoBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout clAvatar,
            TextView etAgencyAddress,
            TextView etAgencyRemark,
            CircleImageView ivAvatarIcon,
            ImageView ivBusinessLicense,
            LinearLayout llUploadPic,
            Toolbar tbAgentsInfo,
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
        // Runs first; localFieldCount goes to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.clAvatar = clAvatar;
        this.etAgencyAddress = etAgencyAddress;
        this.etAgencyRemark = etAgencyRemark;
        this.ivAvatarIcon = ivAvatarIcon;
        this.ivBusinessLicense = ivBusinessLicense;
        this.llUploadPic = llUploadPic;
        this.tbAgentsInfo = tbAgentsInfo;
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

/*
 * Lets the user review a scanned offline order, attach receipt images, choose a receiver address
 * and a logistics company, then create the order on the server and pay for it. The "data" extra
 * (ParaBean JSON) and the "scene" extra set up state in initData. Scene "OfflineOrderWithoutMoney"
 * makes the amount editable and requires uploaded images; "OfflineOrderWithMoney" fills the amount
 * and images read-only from the parameters. Each picked image is compressed and uploaded, and the
 * path the server returns is both previewed and kept in uploadedPaths, which is what the order
 * sends. Submitting chains three steps: create the order, fetch its payUri, then run PayTask on a
 * worker thread; payHandler then picks a result screen on the main thread.
 */
package cn.belreren.etao.ui.activity.purchase;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belreren.etao.R;
import cn.belreren.etao.base.BaseActivity;
import cn.belreren.etao.base.BaseDialog2;
import cn.belreren.etao.bean.ResponseMessage;
import cn.belreren.etao.bean.home.ParaBean;
import cn.belreren.etao.bean.mine.LogisticsBean;
import cn.belreren.etao.bean.mine.ReceiverAddress;
import cn.belreren.etao.bean.order.AliPayResult;
import cn.belreren.etao.data.RetrofitManager;
import cn.belreren.etao.data.network.CustomObserver;
import cn.belreren.etao.contract.DialogConvertListener;
import cn.belreren.etao.mine.api.ReceiverAddressApi;
import cn.belreren.etao.api.PurchaseApi;
import cn.belreren.etao.sys.StorageKeys;
import cn.belreren.etao.ui.activity.mine.AddressManagerActivity;
import cn.belreren.etao.ui.activity.mine.LogisticsManagerActivity;
import cn.belreren.etao.ui.activity.order.PayFailActivity;
import cn.belreren.etao.ui.activity.order.PaySuccessActivity;
import cn.belreren.etao.ui.activity.order.ScanOrderListActivity;
import cn.belreren.etao.ui.activity.product.ProductBigImageActivity;
import cn.belreren.etao.utils.AppUtils;
import cn.belreren.etao.utils.ImageFileUtils;
import cn.belreren.etao.utils.ImageLoader2;
import cn.belreren.etao.utils.ViewHolder;
import cn.belreren.etao.view.AddPicLayout;
import cn.belreren.etao.view.ConvertDialog;
import cn.belreren.etao.view.FriendshipTipsDialog;
import cn.belreren.etao.view.PicItem;
import cn.belreren.etao.view.ToastHelper;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alipay.sdk.app.PayTask;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements OnClickListener so the add-picture tile, the three photo-dialog buttons and the bound
 * rows all go through one onClick, which dispatches on view id.
 */
public class ScanSubmitOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tb_scan_submit_order)
    Toolbar toolbar;
    @BindView(R.id.iv_brand_icon)
    ImageView ivBrandIcon;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.edit_order_money)
    EditText tvMoney;
    @BindView(R.id.edit_order_remark)
    EditText tvRemark;
    @BindView(R.id.fl_order_pic)
    FlexboxLayout flOrderPic;
    @BindView(R.id.tv_order_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_submit_head_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_submit_head_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_submit_head_shopping_address)
    TextView tvAddress;
    @BindView(R.id.submit_head_logistics_address)
    TextView tvLogisticsAddress;
    /**
     * Used only by loadAddress to fetch the default receiver address and the default logistics
     * company.
     */
    private ReceiverAddressApi dataService;
    /**
     * Filled by loadAddress only while null, or replaced by onActivityResult; submitOrder refuses
     * to continue while it is null or has an empty address id.
     */
    private ReceiverAddress receiverAddress;
    /**
     * Same life cycle as receiverAddress; also reset to null before opening the address manager
     * from the tips dialog, so the next loadAddress can fill it again.
     */
    private LogisticsBean logistics;
    private FriendshipTipsDialog tipDialog;
    private Gson gson;
    private PurchaseApi orderApi;
    private AddPicLayout addPicLayout;

    /**
     * View id given to addPicLayout; it is a final int set from a literal, so it is a compile-time
     * constant and can be used as a case label in onClick.
     */
    private final int addPicId = 100000001;
    /**
     * Request codes passed to GalleryFinal; photoCallback ignores the request code, so camera and
     * gallery results are handled the same way.
     */
    private final int cameraRequestCode = 1000;
    private final int photoRequestCode = 1001;
    private final int presetCode = 1;

    private ParaBean orderParams;

    /**
     * Replaced in initLoadingDialogs by the "scene" intent extra; every branch compares it against
     * the two literal scene names.
     */
    private String scene = "OfflineOrderWithoutMoney";

    private ConvertDialog photoDialog;

    /**
     * Server paths of uploaded images, in upload order; removePicture drops every equal entry, and
     * submitOrder sends the list as "imgs".
     */
    private List<String> uploadedPaths = new ArrayList<>();

    /**
     * Created on the thread that builds the activity, so messages sent from the payment worker
     * thread are handled on the main thread, where views and startActivity may be used.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                AliPayResult alipayResult = new AliPayResult((String) message.obj);
                alipayResult.getResult();
                String resultStatus = alipayResult.getResultStatus();

                // Example: status "8000" sets payReulst to 0, and openResultPage then opens the
                // order list with status "1" instead of the success or fail page.
                int payReulst = 1; //1表示成功，2表示失败
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(ScanSubmitOrderActivity.this, "", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(ScanSubmitOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    payReulst = 0;
                } else {
                    payReulst = 2;
                    Toast.makeText(ScanSubmitOrderActivity.this, "", Toast.LENGTH_SHORT).show();
                }

                openResultPage(payReulst);
            }
        }
    };

    /**
     * Shared by the camera and the gallery; a null result list is ignored, and a failure does
     * nothing, leaving the picture grid unchanged.
     */
    private GalleryFinal.OnHanlderResultCallback photoCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                // Only the first PhotoInfo is read; the image is uploaded only if that path exists
                // on disk, otherwise a warning toast is shown.
                String path = resultList.get(0).getPhotoPath();
                if (new File(path).exists()) {
                    uploadImage(path);
                } else {
                    ToastHelper.Companion.showImageAndText(R.drawable.warn_icon, "");
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    /**
     * ButterKnife.bind must run before initLoadingDialogs, because fillOrderInfo writes to bound
     * views; initPicLayout must come after it, because it adds addPicLayout, which
     * initLoadingDialogs creates.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_scan_submit_order);
        ButterKnife.bind(this);
        initLoadingDialogs();
        initPicLayout();
    }

    /**
     * Parses the intent into orderParams and scene before fillOrderInfo reads them. addPicLayout
     * is built after fillOrderInfo, so in the with-money scene the read-only images are already in
     * the grid and initPicLayout then appends the add tile last.
     */
    private void initLoadingDialogs() {
        gson = new Gson();
        orderParams = gson.fromJson(getIntent().getStringExtra("data"), ParaBean.class);
        scene = getIntent().getStringExtra("scene");
        tipDialog = new FriendshipTipsDialog();
        dataService = RetrofitManager.Companion.getInstance().createService(ReceiverAddressApi.class);
        orderApi = RetrofitManager.Companion.getInstance().createService(PurchaseApi.class);

        fillOrderInfo();

        addPicLayout = new AddPicLayout(mContext);
        addPicLayout.setId(addPicId);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 15dp top and left margin, converted to pixels, the same spacing every PicItem in the
        // grid gets.
        layoutParams.setMargins(AppUtils.dp2px(mContext, 15), AppUtils.dp2px(mContext, 15), 0, 0);
        addPicLayout.setLayoutParams(layoutParams);
    }

    /**
     * Opens the large image viewer for an image that came with the order parameters rather than
     * from an upload.
     */
    private void openBigImage(ParaBean.Img img, View view) {
        Intent intent = new Intent(mContext, ProductBigImageActivity.class);
        intent.putExtra("", img.getPath());
        startActivity(intent);
    }

    // 去除图片
    private void removePicView(PicItem picItem, View view) {
        flOrderPic.removeView(picItem);
    }

    /**
     * The add tile is removed first and re-added after the new item, so it always stays the last
     * child of the grid. Example: [A, +] becomes [A, B, +].
     */
    private void addPicture(String filePath) {

        flOrderPic.removeView(addPicLayout);

        PicItem picItem = new PicItem(mContext);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(AppUtils.dp2px(mContext, 15), AppUtils.dp2px(mContext, 15), 0, 0);
        picItem.setLayoutParams(layoutParams);
        ImageLoader2.displayImage(filePath, picItem.getIvPic());
        // Closing an uploaded image removes both its view and its entry in uploadedPaths, so it is
        // not submitted.
        picItem.getIvClose().setOnClickListener(v -> { removePicture(filePath, picItem, v); });
        picItem.setOnClickListener(v -> { openBigImage(filePath, v); });

        flOrderPic.addView(picItem);
        flOrderPic.addView(addPicLayout);

    }

    private void openBigImage(String filePath, View view) {
        Intent intent = new Intent(mContext, ProductBigImageActivity.class);
        intent.putExtra("", filePath);
        startActivity(intent);
    }

    /**
     * Removing through the iterator avoids a ConcurrentModificationException; if the same path was
     * uploaded twice, both entries are removed together with this single view.
     */
    private void removePicture(String filePath, PicItem picItem, View view) {
        for (Iterator<String> iterator = uploadedPaths.iterator(); iterator.hasNext(); ) {
            String file = iterator.next();
            if (file.equals(filePath)) {
                iterator.remove();
            }
        }
        flOrderPic.removeView(picItem);
    }

    /**
     * Maps payResult 1 to the success page, 2 to the fail page, and any other value to the order
     * list. finish() removes this screen, so going back does not resubmit the order.
     */
    private void openResultPage(int payResult) {
        Intent intent;
        if (payResult == 1) {
            // Example: in the without-money scene with "12.5" typed in, orderMoney is 12.5; in
            // other scenes the amount comes from orderParams.
            double orderMoney = scene.equals("OfflineOrderWithoutMoney") ? Double.parseDouble(tvMoney.getText().toString()) : orderParams.getOrderMoney();
            intent = new Intent(mContext, PaySuccessActivity.class);
            intent.putExtra("money", String.format("", orderMoney));
            intent.putExtra("payment", "");
            intent.putExtra("type", 1);
        } else if (payResult == 2) {
            intent = new Intent(mContext, PayFailActivity.class);
        } else {
            intent = new Intent(mContext, ScanOrderListActivity.class);
            intent.putExtra("status", "1");
        }
        startActivity(intent);
        finish();
    }

    // 上传图片
    private void uploadImage(String filepath) {
        File file = ImageFileUtils.compressAndSave(filepath);
        MediaType mediaType = MediaType.parse("image/jpg");
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(), RequestBody.create(mediaType, file))
                .build();

        // Results are observed on the main thread because the handler adds views to the grid.
        orderApi.uploadOfflinePayImage(body).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver(mContext) {
                    @Override
                    public void onNext(Object o) {
                        handleUploadResponse((ResponseMessage) o);
                    }

                    public void handleUploadResponse(ResponseMessage responseMessage) {
                        showMessage(responseMessage.getMessage());
                        addPicture(responseMessage.getPath());
                        uploadedPaths.add(responseMessage.getPath());
                    }
                });
    }

    /**
     * PayTask.pay blocks until payment finishes, so it runs on a new thread; the result returns to
     * the UI only through payHandler.
     */
    private void payAsync(String payUri) {
        Runnable payRunnable = () -> payOrder(payUri);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Runs on the worker thread; what = 1 is the only value payHandler acts on, and the raw result
     * string is parsed there by AliPayResult.
     */
    private void payOrder(String payUri) {
        PayTask aliPay = new PayTask(this);
        String result = aliPay.pay(payUri, true);
        Message message = new Message();
        message.what = 1;
        message.obj = result;
        payHandler.sendMessage(message);
    }


    /**
     * A null or empty remark becomes "". In the with-money scene the amount is fixed from the
     * parameters and each parameter image is added as a read-only item; the without-money scene
     * only enables the amount field.
     */
    private void fillOrderInfo() {
        tvRemark.setText(TextUtils.isEmpty(orderParams.getRemark()) ? "" : orderParams.getRemark());
        tvBrandName.setText(orderParams.getBrandName());
        ImageLoader2.displayLogo(orderParams.getBrandLogo(), ivBrandIcon);

        if (scene.equals("OfflineOrderWithoutMoney")) {
            tvMoney.setEnabled(true);
        } else {
            if (scene.equals("OfflineOrderWithMoney")) {
                tvMoney.setText(String.valueOf(orderParams.getOrderMoney()));
                tvMoney.setEnabled(false);
                for (ParaBean.Img img : orderParams.getImgs()) {
                    PicItem picItem = new PicItem(mContext);
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(AppUtils.dp2px(mContext, 15), AppUtils.dp2px(mContext, 15), 0, 0);
                    picItem.setLayoutParams(layoutParams);
                    picItem.setReadOnly(true);
                    ImageLoader2.displayImage(img.getPath(), picItem.getIvPic());
                    picItem.getIvClose().setOnClickListener(v -> removePicView(picItem, v));
                    picItem.setOnClickListener(v -> openBigImage(img, v));
                    flOrderPic.addView(picItem);
                }
            }
        }
    }

    /**
     * Appends the add tile after any read-only items; its clicks reach onClick through the
     * addPicId case.
     */
    private void initPicLayout() {
        flOrderPic.addView(addPicLayout);
        addPicLayout.setOnClickListener(this);
    }

    /**
     * concat subscribes to the logistics request only after the address request completes, so the
     * address is handled first. Each value is taken only while its field is still null, so a
     * choice from onActivityResult, which runs before onResume, is not overwritten by this reload.
     */
    private void loadAddress() {
        Flowable.concat(dataService.getDefaultAddress(), dataService.getDefaultLogistics())
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Object>(mContext, loadingConsumer) {

                    @Override
                    public void onNext(Object value) {
                        if (value != null) {
                            if (receiverAddress == null && value instanceof ReceiverAddress) {
                                receiverAddress = (ReceiverAddress) value;
                                // A default address with an empty id opens the tips dialog: button
                                // 0 dismisses it, button 1 opens the address manager with request
                                // code 102.
                                if (receiverAddress.getAddressId().equals("")) {
                                    tipDialog.setRemark("\u9700\u8981\u5148\u8bbe\u7f6e\u6536\u8d27\u5730\u5740");
                                    tipDialog.setOnClickListener3((view, position, bean) -> onDialogAction(view, position, bean));
                                    tipDialog.show(getSupportFragmentManager(), "tips");
                                }
                                tvConsignee.setText(receiverAddress.getReceiver());
                                tvPhoneNum.setText(receiverAddress.getMobilePhone());
                                tvAddress.setText(receiverAddress.getAddress());
                            } else if (logistics == null && value instanceof LogisticsBean) {
                                logistics = (LogisticsBean) value;
                                // A logistics code of 0 shows empty text; any other code shows the
                                // company name.
                                tvLogisticsAddress.setText(logistics.getCode() == 0 ?
                                        "" :
                                        logistics.getCompanyName());
                            }
                        }
                    }

                    private void onDialogAction(View view, int position, Object bean) {
                        if (position == 0) {
                            tipDialog.dismissDialog();
                        } else if (position == 1) {
                            // Clearing logistics lets the next onResume reload the default
                            // logistics company; receiverAddress stays set, so the address is not
                            // reloaded.
                            logistics = null;
                            Intent intent = new Intent(ScanSubmitOrderActivity.this.mContext, AddressManagerActivity.class);
                            intent.putExtra("isGetData", true);
                            startActivityForResult(intent, 102);
                        }
                    }
                });
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Dispatches on resultCode, not requestCode: 101 carries logistics JSON under "logisticsBean",
     * and 102 carries address JSON under "receiverAddress". Both are parsed with the shared Gson
     * instance.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 101:
                // 物流信息
                logistics = gson.fromJson(data.getStringExtra("logisticsBean"), LogisticsBean.class);
                tvLogisticsAddress.setText(logistics.getCompanyName());
                break;
            case 102:
                // 收货地址信息
                receiverAddress = gson.fromJson(data.getStringExtra("receiverAddress"), ReceiverAddress.class);
                tvConsignee.setText(receiverAddress.getReceiver());
                tvPhoneNum.setText(receiverAddress.getMobilePhone());
                tvAddress.setText(receiverAddress.getAddress());
                break;
        }

    }

    /**
     * Handles the bound submit, address and logistics views, the add tile, and the photo dialog's
     * buttons; ids not listed fall through to default and do nothing.
     */
    @Override
    @OnClick
    public void onClick(View v) {
        Intent intent;
        int requestCode;
        switch (v.getId()) {
            case R.id.cl_submit_receiver_address:
                intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("isGetData", true);
                requestCode = 102;
                startActivityForResult(intent, requestCode);
                break;
            case R.id.cl_submit_logistics:
                intent = new Intent(this, LogisticsManagerActivity.class);
                intent.putExtra("isGetData", true);
                requestCode = 101;
                startActivityForResult(intent, requestCode);
                break;
            case R.id.tv_order_submit:
                // 提交订单操作
                submitOrder();

                break;
            case addPicId:
                // 选择图片
                photoDialog = (ConvertDialog) new ConvertDialog()
                        .setDialogWidth(R.layout.dialog_photo_layout)
                        .setConvertListener(new DialogConvertListener() {
                            @Override
                            public void bind(ViewHolder holder, BaseDialog2 dialog) {
                                holder.setOnClickListener(R.id.tv_camera, ScanSubmitOrderActivity.this);
                                holder.setOnClickListener(R.id.tv_photo, ScanSubmitOrderActivity.this);
                                holder.setOnClickListener(R.id.tv_dialog_cancel, ScanSubmitOrderActivity.this);
                            }
                        })
                        .setDimAmount(0.3f)
                        .setBottom(true);
                photoDialog.show(getSupportFragmentManager(), "avatarDialog");
                break;
            case R.id.tv_camera:
                // 去拍照
                if (!AppUtils.checkPermission(mContext, Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{},
                            StorageKeys.getPermissionRequestCode());
                } else {
                    GalleryFinal.openCamera(cameraRequestCode, photoCallback);
                    photoDialog.dismissDialog();
                }
                break;
            case R.id.tv_photo:
                // 选择图片
                GalleryFinal.openGallerySingle(photoRequestCode, photoCallback);
                photoDialog.dismissDialog();
                break;
            case R.id.tv_dialog_cancel:
                photoDialog.dismissDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and stops. In the without-money
     * scene it needs at least one upload and a non-empty amount, and sends brandId and orderMoney;
     * otherwise it sends templateId from the parameters. Every scene then needs an address id and
     * a logistics id.
     */
    private void submitOrder() {
        // 提交订单
        HashMap<String, Object> instance = new HashMap<>();
        // Holds the map key, not a value: it becomes "orderMoney" in the without-money scene and
        // stays "templateId" otherwise.
        String templateId = "templateId";
        if (scene.equals("OfflineOrderWithoutMoney")) {
            templateId = "orderMoney";
            if (uploadedPaths.size() < 1) {
                showToast("\u8bf7\u4e0a\u4f20\u7ed3\u7b97\u5c0f\u7968");
                return;
            }
            if (TextUtils.isEmpty(tvMoney.getText().toString())) {
                showToast("");
                return;
            }
            instance.put("brandId", orderParams.getBrandId());
            instance.put(templateId, tvMoney.getText().toString());
        } else {
            instance.put(templateId, orderParams.getTemplateId());
        }

        if (receiverAddress == null || TextUtils.isEmpty(receiverAddress.getAddressId())) {
            showToast("\u8bf7\u8bbe\u7f6e\u6536\u8d27\u5730\u5740");
            return;
        }
        instance.put("addressId", receiverAddress.getAddressId());
        if (logistics == null || TextUtils.isEmpty(logistics.getLogisticsId())) {
            showToast("");
            return;
        }

        instance.put("imgs", uploadedPaths);
        instance.put("logisticsId", logistics.getLogisticsId());
        instance.put("remark", tvRemark.getText().toString());

        // Create order, then read orderId, then fetch the pay order, then read payUri, then
        // payAsync. A missing orderId shows a message and stops; an empty payUri returns without
        // any message.
        orderApi.createOfflinePayOrder(instance)
                .doOnSubscribe(loadingConsumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<HashMap<String, Object>>(mContext, loadingConsumer) {
                    @Override
                    public void onNext(HashMap<String, Object> instance) {
                        handleOrderCreated(instance);
                    }

                    public void handleOrderCreated(HashMap<String, Object> instance) {
                        if (instance == null || TextUtils.isEmpty(instance.get("orderId").toString())) {
                            showMessage("");
                            return;
                        }
                        orderApi.getOfflinePayOrder(instance.get("orderId").toString())
                                .doOnSubscribe(ScanSubmitOrderActivity.this.loadingConsumer)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CustomObserver<HashMap<String, Object>>(ScanSubmitOrderActivity.this.mContext, ScanSubmitOrderActivity.this.loadingConsumer) {
                                    @Override
                                    public void onNext(HashMap<String, Object> instance) {
                                        handlePayUri(instance);
                                    }

                                    public void handlePayUri(HashMap<String, Object> instance) {
                                        if (instance == null || TextUtils.isEmpty(instance.get("payUri").toString())) {
                                            return;
                                        }
                                        payAsync(instance.get("payUri").toString());
                                    }
                                });
                    }
                });
    }

    /**
     * Reloads the address data every time the screen resumes, including after returning from the
     * pickers; fields that are already set are kept.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAddress();
    }
}

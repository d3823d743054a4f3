package presenter;

import com.lornelio.xbase.qk.bean.ERR;
import com.valrovex.yipei.bean.base.ResponseData;
import com.valrovex.yipei.bean.common.QualificationBean;
import com.valrovex.yipei.bean.common.QualificationBean.ImgItem;
import com.valrovex.yipei.bean.common.QualificationBean.ItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.api.ApiRequests;
import app.request.ResponseCallback;

/**
 * Form state of the qualification screen. Identity items follow applyType (1 legal person: ID
 * pictures under typeId -1; 2 agent: ID pictures -2 and letter of authorization -3), qualification
 * items follow userType (1 clinic, 2 pharmacy, 3 chain, 4 business company). Pictures are kept
 * in one list and shared out to the items by typeId; a picked picture is uploaded at once
 * (status 1 waiting, 2 uploading, 3 uploaded, 4 failed). The two item lists keep their identity,
 * since the screen's adapters hold them.
 */
public class QualificationPresenter {
    public int applyType = 1;
    public int userType = 1;
    private QualificationView view;
    private QualificationBean data;
    private final List<ImgItem> imgs = new ArrayList<>();
    private final List<ItemBean> items = new ArrayList<>();
    private final List<ItemBean> userItems = new ArrayList<>();
    /**
     * The three identity items are built once and reused, so the adapters see the same objects
     * after every reload.
     */
    private final ItemBean legalId = idItem(-1, "法人身份证（正反面）", 2);
    private final ItemBean agentId = idItem(-2, "代理人身份证（正反面）", 2);
    private final ItemBean entrust = idItem(-3, "委托书", 1);

    public QualificationPresenter(QualificationView view) {
        this.view = view;
        // Starts with the legal person item, matching the default applyType 1, before any data
        // arrives.
        fill(userItems, Collections.singletonList(legalId));
    }

    private static ItemBean idItem(int typeId, String name, int number) {
        ItemBean item = new ItemBean();
        item.setQualifyTypeId(typeId);
        item.setQualifyTypeName(name);
        item.setNumber(number);
        return item;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public List<ItemBean> getUserItems() {
        return userItems;
    }

    /** Pictures of the identity item with this (negative) typeId, in the order they were added. */
    public List<ImgItem> getUserImgs(int typeId) {
        // Returns the item's own list; a typeId not shown under the current applyType gets a new
        // empty list, e.g. -3 under applyType 1.
        for (ItemBean item : userItems) {
            if (item.getQualifyTypeId() == typeId) return item.getImgItems();
        }
        return new ArrayList<>();
    }

    public void setData(QualificationBean data) {
        this.data = data;
        reloadItems();
    }

    public void setImgs(List<ImgItem> list) {
        imgs.clear();
        // null clears every picture.
        if (list != null) imgs.addAll(list);
        reloadItems();
    }

    public void onApplyTypeChanged() {
        reloadItems();
    }

    public void reloadItems() {
        // Any applyType other than 2 is treated as legal person.
        fill(userItems, applyType == 2 ? Arrays.asList(agentId, entrust) : Collections.singletonList(legalId));
        List<ItemBean> typeItems = null;
        if (data != null) {
            // An unknown userType, or no data yet, leaves the qualification list empty.
            typeItems = userType == 1 ? data.getClinic() : userType == 2 ? data.getPharmacy()
                    : userType == 3 ? data.getChain() : userType == 4 ? data.getBusiness() : null;
        }
        fill(items, typeItems == null ? Collections.<ItemBean>emptyList() : typeItems);
        notifyView();
    }

    /**
     * The target is cleared and refilled in place, never replaced, so adapters holding it see the
     * change. Each item gets a fresh list of its pictures in imgs order. Pictures of items not
     * shown stay in imgs and come back with their item.
     */
    private void fill(List<ItemBean> target, List<ItemBean> source) {
        target.clear();
        for (ItemBean item : source) {
            List<ImgItem> own = new ArrayList<>();
            for (ImgItem img : imgs) {
                if (img.typeId == item.getQualifyTypeId()) own.add(img);
            }
            item.setImgItems(own);
            target.add(item);
        }
    }

    public void addImg(ImgItem item) {
        imgs.add(item);
        // Reloaded before uploading, so the new picture is on screen before its status turns to
        // uploading.
        reloadItems();
        upload(item);
    }

    public void deleteImg(ImgItem item) {
        // After removal, an upload still running updates the item, but the item is no longer
        // shown.
        imgs.remove(item);
        reloadItems();
    }

    /** Uploads again every picture waiting for upload (the screen marks failed ones waiting). */
    public void retryUpload() {
        // Iterates over a copy, so the view may add or delete pictures from its refresh callbacks
        // without breaking the loop.
        for (ImgItem img : new ArrayList<>(imgs)) {
            if (img.status == 1) upload(img);
        }
    }

    public void setEditable(boolean editable) {
        notifyView();
    }

    public void destroy() {
        view = null;
    }

    private void upload(final ImgItem item) {
        // A picture without local media is left as it is and never uploaded.
        if (item.localMedia == null) return;
        item.status = 2;
        notifyView();
        ApiRequests.uploadPicture(new File(item.localMedia.getAvailablePath()), 1).submit(new ResponseCallback<ResponseData<List<String>>>() {
            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                // A success code with an empty url list still counts as a failed upload.
                if ("000000".equals(data.getCode()) && data.getContent() != null && !data.getContent().isEmpty()) {
                    // Only the first returned url is used; water gets the same url.
                    item.url = data.getContent().get(0);
                    item.water = item.url;
                    item.status = 3;
                } else {
                    item.status = 4;
                }
                notifyView();
            }

            @Override
            public void onError(ERR err) {
                item.status = 4;
                notifyView();
            }
        });
    }

    private void notifyView() {
        // After destroy(), callbacks still update the pictures, but nothing is redrawn.
        if (view != null) {
            view.refreshItems();
            view.notifyUserChanged();
        }
    }
}

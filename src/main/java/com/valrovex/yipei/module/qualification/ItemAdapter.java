/*
 * Lists qualification types as rows, each with a title and a nested three-column grid of images.
 * Binding a row hands its ItemBean to that row's own ImgItemAdapter, which refreshes the grid.
 * Each grid cell shows one image with its upload state, or an add icon. Clicks in a cell go to the
 * shared ItemListener. The outer editMode flag is read by the inner classes whenever a cell is
 * bound: it decides whether delete buttons show and whether an extra add cell is appended.
 */
package com.valrovex.yipei.module.qualification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageLoadHelper;

import com.valrovex.yipei.R;
import com.valrovex.yipei.bean.common.QualificationBean;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.QualifyTypeViewHolder> {

    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read this list directly, so
     * a caller that changes it has to notify the adapter itself.
     */
    private List<QualificationBean.ItemBean> items;
    private Context context;
    private ItemListener listener;
    /**
     * Read by both nested classes when grid cells are bound, so it controls delete-button
     * visibility and the extra add cell; it starts false, so a new adapter shows neither.
     */
    private boolean editMode = false;

    public ItemAdapter(Context context, List<QualificationBean.ItemBean> items, ItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull QualifyTypeViewHolder holder, int position) {
        QualificationBean.ItemBean qualificationBean = items.get(position);
        holder.bind(qualificationBean);
    }

    @NonNull
    @Override
    public QualifyTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QualifyTypeViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_qualification, parent, false));
    }

    /**
     * Only stores the flag and triggers no refresh, so visible cells keep their old delete buttons
     * and cell count until they are rebound.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Callbacks for grid cells; onAddImage receives the qualify type id, not a cell position,
     * because of how ImgItemAdapter calls bind.
     */
    public interface ItemListener {
        void onPreviewImage(QualificationBean.ImgItem imgItem);

        void onAddImage(int qualifyTypeId);

        void onDeleteImage(QualificationBean.ImgItem imgItem);

        void onRetryUpload(QualificationBean.ImgItem imgItem);
    }

    class ImgItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private ImageView deleteButton;
        private RelativeLayout statusLayout;
        private TextView statusText;
        private ProgressBar progressBar;

        /**
         * Holds the first argument of bind; ImgItemAdapter passes the qualify type id here, so
         * onAddImage is given that id.
         */
        private int position;

        /**
         * Null marks the trailing add cell, and onClick relies on this to choose between add and
         * preview.
         */
        private QualificationBean.ImgItem imgItem;

        public ImgItemViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.tv_img);
            statusLayout = itemView.findViewById(R.id.rl_status);
            progressBar = itemView.findViewById(R.id.progress);
            statusText = itemView.findViewById(R.id.tv_status);
            deleteButton = itemView.findViewById(R.id.iv_btn_del);


            imageView.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            statusText.setOnClickListener(this);
        }


        /**
         * Every view's visibility is set on each call because holders are recycled and would
         * otherwise keep the previous cell's state; a null item and an unrecognised status both
         * render the add icon with no overlay or delete button.
         */
        public void bind(int position, QualificationBean.ImgItem imgItem) {
            this.position = position;
            this.imgItem = imgItem;

            if (imgItem == null) {
                statusLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.icon_qualification_add);
                deleteButton.setVisibility(View.GONE);
            } else {
                // status: 1 waiting for upload, 2 uploading, 3 uploaded, 4 upload failed
                if (imgItem.status == 1) {

                    String imageUrl;
                    // Chooses the local file to show: cropped but uncompressed uses the crop path,
                    // any compressed image uses the compressed path, otherwise the original path;
                    // e.g. isCut true and isCompressed true gives getCompressPath().
                    if (imgItem.localMedia.isCut() && !imgItem.localMedia.isCompressed()) {
                        imageUrl = imgItem.localMedia.getCutPath();
                    } else {
                        if (imgItem.localMedia.isCompressed()
                                || (imgItem.localMedia.isCut() && imgItem.localMedia.isCompressed())) {
                            imageUrl = imgItem.localMedia.getCompressPath();
                        } else {
                            imageUrl = imgItem.localMedia.getPath();
                        }
                    }

                    ImageLoadHelper.loadWithPlaceholder(imageView, imageUrl);
                    statusLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    // Waiting and uploading images can be deleted in edit mode just like uploaded
                    // ones.
                    deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);

                    statusText.setText("等待上传");
                } else if (imgItem.status == 2) {
                    // Same local-path choice as status 1; only the visible progress bar and the
                    // label differ.
                    String imageUrl;
                    if (imgItem.localMedia.isCut() && !imgItem.localMedia.isCompressed()) {
                        imageUrl = imgItem.localMedia.getCutPath();
                    } else {
                        if (imgItem.localMedia.isCompressed()
                                || (imgItem.localMedia.isCut() && imgItem.localMedia.isCompressed())) {
                            imageUrl = imgItem.localMedia.getCompressPath();
                        } else {
                            imageUrl = imgItem.localMedia.getPath();
                        }
                    }
                    ImageLoadHelper.loadWithPlaceholder(imageView, imageUrl);
                    statusLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);

                    statusText.setText("图片上传");
                } else if (imgItem.status == 3) {
                    // Once uploaded, the image comes from the remote url rather than the local
                    // file, and the overlay is hidden.
                    ImageLoadHelper.loadWithPlaceholder(imageView, imgItem.url);
                    statusLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
                } else if (imgItem.status == 4) {
                    // A failed upload also loads url rather than a local path; the visible overlay
                    // makes the status text the tap target for retry.
                    ImageLoadHelper.loadWithPlaceholder(imageView, imgItem.url);
                    statusLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);

                    statusText.setText("上传失败\n点击重传");
                } else {

                    statusLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.icon_qualification_add);
                    deleteButton.setVisibility(View.GONE);
                }
            }


        }

        @Override
        public void onClick(View v) {
            // One listener serves three views and dispatches on the clicked view's id.
            switch (v.getId()) {
                case R.id.tv_img:
                    if (imgItem == null) {
                        listener.onAddImage(position);
                    } else {
                        listener.onPreviewImage(imgItem);
                    }
                    break;
                case R.id.iv_btn_del:
                    if (imgItem != null) {
                        listener.onDeleteImage(imgItem);
                    }
                    break;
                case R.id.tv_status:
                    // Retry fires for any non-null item whose status text is tapped; that text is
                    // visible only for statuses 1, 2 and 4.
                    if (imgItem != null) {
                        listener.onRetryUpload(imgItem);
                    }
                    break;
            }
        }
    }

    /**
     * Grid adapter owned by one type row; it reads editMode from the outer adapter, and its item
     * is replaced through setItem each time the row is bound.
     */
    class ImgItemAdapter extends RecyclerView.Adapter<ImgItemViewHolder> {
        private QualificationBean.ItemBean item;

        private void setItem(QualificationBean.ItemBean item) {
            this.item = item;
            // 有数据更新立刻刷新
            notifyDataSetChanged();
        }


        @Override
        public void onBindViewHolder(@NonNull ImgItemViewHolder holder, int position) {
            // Positions past the image list occur only for the extra cell added by getItemCount;
            // that cell is bound with a null image so it shows the add icon.
            if (position >= item.getImgItems().size()) {
                holder.bind(item.getQualifyTypeId(), null);
            } else {
                holder.bind(item.getQualifyTypeId(), item.getImgItems().get(position));
            }
        }

        @NonNull
        @Override
        public ImgItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImgItemViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_qualification_grid, parent, false));
        }

        @Override
        public int getItemCount() {
            // Item stays null until the first setItem, so a fresh grid has no cells.
            if (item == null) {
                return 0;
            } else {
                // Adds one add cell only in edit mode and while under the type's limit:
                // getNumber() 3 with 2 images returns 3 in edit mode and 2 otherwise, and 3 images
                // return 3 either way.
                if (item.getNumber() > item.getImgItems().size() && editMode) {
                    return item.getImgItems().size() + 1;
                } else {
                    return item.getImgItems().size();
                }
            }
        }
    }

    class QualifyTypeViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private RecyclerView imageGrid;
        private ImgItemAdapter imgAdapter;

        public QualifyTypeViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_title);
            imageGrid = itemView.findViewById(R.id.rv_grid_view);

            // Nested scrolling is turned off below so the grid moves with the outer list instead
            // of scrolling on its own.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            imageGrid.setLayoutManager(layoutManager);

            // Each row holder keeps one grid adapter for its lifetime and reuses it on every bind.
            imgAdapter = new ImgItemAdapter();
            imageGrid.setAdapter(imgAdapter);
            imageGrid.setNestedScrollingEnabled(false);
        }


        public void bind(QualificationBean.ItemBean item) {
            // A null item changes nothing, so a recycled row would keep the title and images it
            // was last bound to.
            if (item != null) {
                titleText.setText(item.getQualifyTypeName());
                imgAdapter.setItem(item);
            }
        }
    }

}

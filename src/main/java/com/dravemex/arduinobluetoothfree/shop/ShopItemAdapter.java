package com.dravemex.arduinobluetoothfree.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravemex.arduinobluetoothfree.R;

/**
 * Rows of the shop list: image, title and description; a tap opens the item's link.
 */
public class ShopItemAdapter extends ListAdapter<ShopItem, ShopItemAdapter.ViewHolder> {

    private final Context mContext;

    public ShopItemAdapter(Context context, @NonNull DiffUtil.ItemCallback<ShopItem> diffCallback) {
        super(diffCallback);
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.shop_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ShopItem item = getItem(position);
        holder.mTitle.setText(item.getTitle());
        holder.mDescription.setText(item.getDescription());
        Glide.with(mContext).load(item.getImageUrl()).into(holder.mImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink())));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImage;
        final TextView mTitle;
        final TextView mDescription;

        ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.imageView);
            mTitle = itemView.findViewById(R.id.title_tv);
            mDescription = itemView.findViewById(R.id.description_tv);
        }
    }
}

package com.dravemex.arduinobluetoothfree.shop;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

/**
 * An item is the same product when it has the same link.
 */
public class ShopItemDiffCallback extends DiffUtil.ItemCallback<ShopItem> {

    @Override
    public boolean areItemsTheSame(@NonNull ShopItem oldItem, @NonNull ShopItem newItem) {
        return oldItem.getLink().equals(newItem.getLink());
    }

    @Override
    public boolean areContentsTheSame(@NonNull ShopItem oldItem, @NonNull ShopItem newItem) {
        return oldItem.getTitle().equals(newItem.getTitle())
                && oldItem.getDescription().equals(newItem.getDescription())
                && oldItem.getImageUrl().equals(newItem.getImageUrl());
    }
}

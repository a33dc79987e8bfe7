package com.dravemex.arduinobluetoothfree.shop;

/**
 * One product of the shop list.
 */
public class ShopItem {
    private final String mImageUrl;
    private final String mTitle;
    private final String mDescription;
    private final String mLink;

    public ShopItem(String imageUrl, String title, String description, String link) {
        mImageUrl = imageUrl;
        mTitle = title;
        mDescription = description;
        mLink = link;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getLink() {
        return mLink;
    }
}

/*
 * Holds one poem row: its id, text, two image URLs and favorite flag. It is `Serializable` so it
 * can travel in a fragment's argument bundle.
 */
package com.elvozo.utils;

import java.io.Serializable;

public class Kavidhai implements Serializable {

    String kavidhaiTamil;
    String potraitImageUrl;
    String landscapeImageUrl;
    /**
     * Stored as an int and compared against `DatabaseHelper.FAVORITE` and `UN_FAVORITE`, not as a
     * boolean; `isFavorite()` therefore returns this int.
     */
    int isFavorite;
    /**
     * The database id of the row, used as the key when saving the last-seen poem and when writing
     * the favorite flag.
     */
    int kavidhaiId;

    public String getKavidhaiTamil() {
        return kavidhaiTamil;
    }

    public void setKavidhaiTamil(String kavidhaiTamil) {
        this.kavidhaiTamil = kavidhaiTamil;
    }

    public String getPotraitImageUrl() {
        return potraitImageUrl;
    }

    public void setPotraitImageUrl(String potraitImageUrl) {
        this.potraitImageUrl = potraitImageUrl;
    }

    public String getLandscapeImageUrl() {
        return landscapeImageUrl;
    }

    public void setLandscapeImageUrl(String landscapeImageUrl) {
        this.landscapeImageUrl = landscapeImageUrl;
    }

    public int getKavidhaiId() {
        return kavidhaiId;
    }

    public void setKavidhaiId(int kavidhaiId) {
        this.kavidhaiId = kavidhaiId;
    }

    public int isFavorite() {
        return isFavorite;
    }

    public void setFavorite(int favorite) {
        isFavorite = favorite;
    }
}

/*
 * Parcelable holder that carries only a book id between activities; the parcel holds that one
 * string.
 */
package com.tellarix.xqbmfydq.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book of the reader's collection, handed between screens as "mCollBookBean".
 */
public class CollBookBean implements Parcelable {

    private String id;

    public CollBookBean() {
    }

    /**
     * Reads fields in the order writeToParcel writes them, so adding a field means changing both
     * sides together.
     */
    protected CollBookBean(Parcel in) {
        id = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild the bean from an Intent extra.
     */
    public static final Creator<CollBookBean> CREATOR = new Creator<CollBookBean>() {
        @Override
        public CollBookBean createFromParcel(Parcel in) {
            return new CollBookBean(in);
        }

        @Override
        public CollBookBean[] newArray(int size) {
            return new CollBookBean[size];
        }
    };
}

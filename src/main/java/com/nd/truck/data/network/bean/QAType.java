/*
 * Holds one Q&A category with an id, a typeName and a typeOrder. It is Parcelable so it can be
 * passed between Android components.
 */
package com.nd.truck.data.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QAType implements Parcelable {

    public String id;

    public String typeName;

    public int typeOrder;

    /**
     * Reads id, typeName, then typeOrder, the same order writeToParcel writes them. Changing the
     * order on one side alone misreads the values. This is the only constructor.
     */
    public QAType(Parcel in) {
        this.id = in.readString();
        this.typeName = in.readString();
        this.typeOrder = in.readInt();
    }

    /**
     * Android needs this public static CREATOR field to rebuild QAType instances and typed arrays
     * from a Parcel.
     */
    public static final Creator<QAType> CREATOR = new Creator<QAType>() {
        @Override
        public QAType createFromParcel(Parcel in) {
            return new QAType(in);
        }

        @Override
        public QAType[] newArray(int size) {
            return new QAType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeOrder() {
        return typeOrder;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeOrder(int typeOrder) {
        this.typeOrder = typeOrder;
    }


    /**
     * Writes two strings, then one int. A null id or typeName comes back as null after the round
     * trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.typeName);
        dest.writeInt(this.typeOrder);
    }
}

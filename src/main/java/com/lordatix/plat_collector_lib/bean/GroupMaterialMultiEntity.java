/*
 * Wraps one FocusListBean.MaterialContent for a multi-type list adapter, pairing it with a view
 * type and a selection flag that can change after creation. getItemType returns the stored type,
 * which TYPE_TEXT, TYPE_PIC and TYPE_MEDIA name. The object can travel through a Parcel: the flag
 * is written as a byte, then the type, then the content.
 */
package com.lordatix.plat_collector_lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordatix.basekit.entity.FocusListBean;

public class GroupMaterialMultiEntity implements MultiItemEntity, Parcelable {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_PIC = 2;
    public static final int TYPE_MEDIA = 3;
    private boolean selected;
    private int itemType;
    private FocusListBean.MaterialContent bean;

    /**
     * Leaves selected at false.
     */
    public GroupMaterialMultiEntity(int itemType, FocusListBean.MaterialContent bean) {
        this.itemType = itemType;
        this.bean = bean;
    }

    public GroupMaterialMultiEntity(boolean selected, int itemType, FocusListBean.MaterialContent bean) {
        this.selected = selected;
        this.itemType = itemType;
        this.bean = bean;
    }

    public FocusListBean.MaterialContent getBean() {
        return bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBean(FocusListBean.MaterialContent bean) {
        this.bean = bean;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: flag byte, type int, then the
     * content using MaterialContent's class loader. Reordering either side corrupts the other.
     */
    protected GroupMaterialMultiEntity(Parcel in) {
        this.selected = in.readByte() != 0;
        itemType = in.readInt();
        bean = in.readParcelable(FocusListBean.MaterialContent.class.getClassLoader());
    }

    public static final Parcelable.Creator<GroupMaterialMultiEntity> CREATOR = new Parcelable.Creator<GroupMaterialMultiEntity>
            () {
        @Override
        public GroupMaterialMultiEntity createFromParcel(Parcel in) {
            return new GroupMaterialMultiEntity(in);
        }

        @Override
        public GroupMaterialMultiEntity[] newArray(int size) {
            return new GroupMaterialMultiEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 for selected and 0 otherwise; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(itemType);
        dest.writeParcelable(bean, flags);
    }
}

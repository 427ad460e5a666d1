/*
 * Carries a drawable id and a serial number as a Parcelable so instances can pass between Android
 * components: writeToParcel writes both ints and CREATOR rebuilds them through the Parcel
 * constructor.
 */
package telrara.terence.lpgas.models;

import android.os.Parcel;
import android.os.Parcelable;

public class gas implements Parcelable {

    int image, serialNumber;

    public gas() {
    }

    public gas(int image, int serialNumber) {
        this.image = image;
        this.serialNumber = serialNumber;
    }

    /**
     * Reads in the order writeToParcel writes, image then serialNumber; swapping either side would
     * cross the two values.
     */
    protected gas(Parcel in) {
        image = in.readInt();
        serialNumber = in.readInt();
    }

    public static final Creator<gas> CREATOR = new Creator<gas>() {
        @Override
        public gas createFromParcel(Parcel in) {
            return new gas(in);
        }

        @Override
        public gas[] newArray(int size) {
            return new gas[size];
        }
    };

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are held in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(image);
        parcel.writeInt(serialNumber);
    }
}

/*
 * Parcelable bundle of display settings and content that the holder passes to PlaceholderActivity
 * as an intent extra. writeToParcel and the Parcel constructor must handle fields in the same
 * order, including visible before margin, which differs from the declaration order.
 */
package app.ui.model.item.parcel;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class Placeholder implements Parcelable {

    public String tracker;
    public int type;
    public int width;
    public int adInfo;
    public int margin;
    public int visible;
    public String title;
    public String launchPackageName;
    public String lastClickTime;

    public String summary;
    public String closeImageView;
    public String ctaTextView;
    public Bitmap subtitleView;
    public int iconView;

    /**
     * Defaults are type and adInfo 0; width, margin, visible and iconView 1; and an empty launch
     * package and click time. closeImageView is not assigned and stays null.
     */
    public Placeholder() {
        this.tracker = HexDecryptUtils.decrypt(new byte[]{}, 146);
        this.type = 0;
        this.width = 1;
        this.adInfo = 0;
        this.margin = 1;
        this.visible = 1;
        this.title = HexDecryptUtils.decrypt(new byte[]{}, 48);
        this.launchPackageName = "";
        this.lastClickTime = "";
        this.summary = null;
        this.subtitleView = null;
        this.ctaTextView = null;
        this.iconView = 1;
    }

    /**
     * Reads in exactly the order writeToParcel writes: two strings, five ints, five strings, the
     * bitmap, then iconView. Changing one side without the other shifts every later field.
     */
    public Placeholder(Parcel in) {
        this.tracker = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
        this.width = in.readInt();
        this.adInfo = in.readInt();
        this.visible = in.readInt();
        this.margin = in.readInt();
        this.launchPackageName = in.readString();
        this.lastClickTime = in.readString();
        this.summary = in.readString();
        this.closeImageView = in.readString();
        this.ctaTextView = in.readString();
        // Read with the Bitmap class loader to match writeParcelable; a null bitmap written on the
        // other side comes back null.
        this.subtitleView = (Bitmap) in.readParcelable(Bitmap.class.getClassLoader());
        this.iconView = in.readInt();
    }

    /**
     * The framework uses this to rebuild Placeholder objects from intent extras; newArray only
     * allocates, leaving every entry null.
     */
    public static final Creator<Placeholder> CREATOR = new Creator<Placeholder>() {
        @Override
        public Placeholder[] newArray(int size) {
            return new Placeholder[size];
        }

        @Override
        public Placeholder createFromParcel(Parcel parcel) {
            return new Placeholder(parcel);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tracker);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeInt(this.width);
        dest.writeInt(this.adInfo);
        dest.writeInt(this.visible);
        dest.writeInt(this.margin);
        dest.writeString(this.launchPackageName);
        dest.writeString(this.lastClickTime);
        dest.writeString(this.summary);
        dest.writeString(this.closeImageView);
        dest.writeString(this.ctaTextView);
        // The bitmap is written with flags 0, and it may be null.
        dest.writeParcelable(this.subtitleView, 0);
        dest.writeInt(this.iconView);
    }
}

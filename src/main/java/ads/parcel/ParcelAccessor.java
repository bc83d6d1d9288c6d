/*
 * Declares, without implementations, writers and readers for booleans, ints, strings, char
 * sequences, byte arrays, Parcelables and AdEntity objects, each tied to an integer id. Every
 * reader also takes a value of the type it returns.
 */
package ads.parcel;

import android.os.Parcelable;

public abstract class ParcelAccessor {

    public abstract boolean hasData();
    public abstract void writeBoolean(boolean value, int id);
    public abstract boolean readBoolean(boolean defaultValue, int id);
    /**
     * Unlike the other writers, this one takes two values and no id.
     */
    public abstract void writeBooleanPair(boolean first, boolean second);

    public abstract void writeInt(int value, int id);
    public abstract int readInt(int defaultValue, int id);
    public abstract void writeCharSequence(CharSequence value, int id);
    public abstract void writeString(String value, int id);
    public abstract String readString(String defaultValue, int id);
    public abstract void writeBytes(byte[] value, int id);
    public abstract byte[] readBytes(byte[] defaultValue, int id);

   public abstract void writeParcelable(Parcelable value, int id);
   public abstract <T extends Parcelable> T readParcelable(T defaultValue, int id);

    public abstract CharSequence readCharSequence(CharSequence defaultValue, int id);
    public abstract void writeEntity(AdEntity entity, int id);
    public abstract <T extends AdEntity> T readEntity(T entity, int id);
}

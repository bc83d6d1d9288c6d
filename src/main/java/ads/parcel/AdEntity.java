/*
 * Declares an empty interface, the type that ParcelAccessor's entity methods accept and return.
 */
package ads.parcel;

public interface AdEntity {
}

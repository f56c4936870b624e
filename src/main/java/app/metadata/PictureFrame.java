/*
 * Holds one embedded picture as a metadata entry: its type, MIME type, description, width, height,
 * depth, colour count and raw bytes. readFrom builds a frame from a ByteBuf in a fixed field
 * order, where the two strings and the picture bytes each come after an int length. writeToParcel
 * and the Parcel constructor use one shared field order, so the two must change together.
 * populateMediaMetadata passes the type and bytes on as artwork, and equals and hashCode both
 * cover all eight fields, with the bytes compared by content.
 */
package app.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import bytes.ByteBuf;
import bytes.ProductIdOrigin;

import charsets.CharsetConstants;

import creators.PictureFrameCreator;

import entries.MetadataEntry;

import hashing.TextFormat;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

import player.MediaMetadataBuilder;
import player.Response2;

public final class PictureFrame implements MetadataEntry {
    public static final Parcelable.Creator<PictureFrame> CREATOR = new PictureFrameCreator(2);

    public final int pictureType;

    public final String mimeType;

    public final String description;
    public final int width;
    public final int height;
    public final int depth;
    public final int colors;
    public final byte[] pictureData;

    public PictureFrame(int pictureType, String mimeType, String description, int width, int height, int depth, int colors, byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.colors = colors;
        // The caller's array is stored without a copy, so later writes to it change this frame,
        // its equality and its hash.
        this.pictureData = pictureData;
    }

    public static PictureFrame readFrom(ByteBuf buf) {
        int readInt = buf.readInt();
        // The MIME type is decoded with this fixed charset constant, while the description below
        // uses the buffer's one-argument readString.
        Charset charset = CharsetConstants.MIME_CHARSET;
        String readString = buf.readString(buf.readInt(), charset);
        String readString2 = buf.readString(buf.readInt());
        int readInt2 = buf.readInt();
        int readInt3 = buf.readInt();
        int readInt4 = buf.readInt();
        int readInt5 = buf.readInt();
        // The picture length is the last int read, so the image bytes must follow the four
        // dimension and colour ints in the buffer.
        byte[] data = readPictureData(buf, buf.readInt());
        return new PictureFrame(readInt, readString, readString2, readInt2, readInt3, readInt4, readInt5, data);
    }

    /**
     * A negative length is rejected before any read. Bytes are copied through a scratch buffer of
     * at most 8192 bytes, so a large declared length does not allocate that much scratch space up
     * front. Example: length 20000 reads chunks of 8192, 8192 and 3616. Length 0 makes a zero-size
     * chunk, skips the loop and returns an empty array.
     */
    private static byte[] readPictureData(ByteBuf buf, int length) {
        if (length < 0) {
            throw new IllegalArgumentException("Invalid picture data length: " + length);
        }
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int count = Math.min(remaining, chunk.length);
            buf.readBytes(chunk, 0, count);
            out.write(chunk, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    @Override
    public final void populateMediaMetadata(MediaMetadataBuilder mediaMetadataBuilder) {
        byte[] data = this.pictureData;
        int type = this.pictureType;
        // Only the picture type and bytes reach the builder; the MIME type, description and
        // dimensions are not passed on.
        mediaMetadataBuilder.setArtwork(type, data);
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        // Pictures offer no wrapped metadata, so this and getWrappedMetadataFormat both return
        // null.
        return null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final Response2 getWrappedMetadataFormat() {
        return null;
    }

    public final int hashCode() {
        // Folds the fields by multiplying by 31 in the same order as equals. Example: pictureType
        // 3 seeds (3 + 527) * 31 = 16430 into the MIME type step. The result is combined with the
        // description, then width, height, depth and colors, and the content hash of the picture
        // bytes is added last.
        return Arrays.hashCode(this.pictureData) + ((((((((TextFormat.combineHash(this.description, TextFormat.combineHash(this.mimeType, (this.pictureType + 527) * 31, 31), 31) + this.width) * 31) + this.height) * 31) + this.depth) * 31) + this.colors) * 31);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // This order of writes must match the reads in the Parcel constructor exactly.
        parcel.writeInt(this.pictureType);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.description);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.depth);
        parcel.writeInt(this.colors);
        parcel.writeByteArray(this.pictureData);
    }

    public final String toString() {
        // Only the MIME type and description are printed; the size of the picture and its bytes
        // are left out.
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so an object of any other class is never equal.
        if (obj == null || PictureFrame.class != obj.getClass()) {
            return false;
        }
        PictureFrame pictureFrame = (PictureFrame) obj;
        // Both strings are dereferenced here, so equals expects this frame's mimeType and
        // description to be non-null.
        return this.pictureType == pictureFrame.pictureType && this.mimeType.equals(pictureFrame.mimeType) && this.description.equals(pictureFrame.description) && this.width == pictureFrame.width && this.height == pictureFrame.height && this.depth == pictureFrame.depth && this.colors == pictureFrame.colors && Arrays.equals(this.pictureData, pictureFrame.pictureData);
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them.
     */
    public PictureFrame(Parcel parcel) {
        this.pictureType = parcel.readInt();
        String readMimeType = parcel.readString();
        int value = ProductIdOrigin.VALUE;
        this.mimeType = readMimeType;
        this.description = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.depth = parcel.readInt();
        this.colors = parcel.readInt();
        this.pictureData = parcel.createByteArray();
    }
}

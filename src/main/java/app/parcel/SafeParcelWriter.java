/*
 * Writes tagged fields into a Parcel, each carrying a field id and the byte size of its payload.
 * Fixed-size values (boolean, short, int, float, long, double) take a one-int small header that
 * holds both. Variable-size values take a long header whose length slot is filled in after the
 * payload, by pairing writeHeader with finishHeader. A whole object is framed the same way: call
 * beginObjectHeader, write every field, then pass its returned position to finishObjectHeader.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class SafeParcelWriter{
    private SafeParcelWriter(){

    }

    // Writes a placeholder length, the parcelable, then patches the length in.
    private static void writeLengthPrefixedParcelable(
            Parcel parcel, Parcelable parcelable, int i) {
        // Example: at position 40 the slot fills 40..43 and the data starts at 44. If the
        // parcelable writes 12 bytes, the position reaches 56, so 12 overwrites the placeholder at
        // 40 and the position goes back to 56.
        int lengthPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int dataStart = parcel.dataPosition();
        parcelable.writeToParcel(parcel, i);
        int dataEnd = parcel.dataPosition();
        parcel.setDataPosition(lengthPosition);
        parcel.writeInt(dataEnd - dataStart);
        // Returning to dataEnd is needed. Otherwise the next write would land just after the
        // length slot and overwrite the parcelable's data.
        parcel.setDataPosition(dataEnd);
    }

    // 20293 is the fixed field id of the object header.
    public static int beginObjectHeader(@NonNull final Parcel parcel){
        // Returns the position just past the length slot. Keep it and pass it to
        // finishObjectHeader once every field is written, so the slot receives the total byte size
        // of those fields. Objects can nest, because each caller keeps its own start position.
        return writeHeader(parcel, 20293);
    }

    public static void finishObjectHeader(@NonNull final Parcel parcel, final int fieldStart){
        finishHeader(parcel, fieldStart);
    }

    public static void writeBoolean(@NonNull final Parcel parcel, final int fieldId, final boolean value){
        // Booleans take a whole 4-byte int, 1 for true and 0 for false, so the header size is 4.
        writeSmallHeader(parcel, fieldId, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeBooleanObject(@NonNull final Parcel parcel, final int fieldId, @NonNull final
                                          Boolean value, final boolean toWriteIfNull){
        // A null value with the flag false writes nothing, leaving the field absent. With the flag
        // true it writes a size-0 small header and no payload. Every writer here that takes such a
        // flag follows this rule.
        if(value == null){
            if(toWriteIfNull){
                writeSmallHeader(parcel, fieldId, 0);
            }
        }else{
            writeSmallHeader(parcel, fieldId, 4);
            parcel.writeInt(value ? 1 : 0);
        }
    }

    public static void writeBundle(@NonNull final Parcel parcel, final int fieldId, @NonNull final Bundle value,
                                   final boolean writeIfNull){
        if(value == null){
            if(writeIfNull){
                writeSmallHeader(parcel, fieldId, 0);
            }
        }else{
            // A Bundle's size is not known in advance, so it gets a long header, and finishHeader
            // records the length once writeBundle has finished.
            final int fieldStart = writeHeader(parcel, fieldId);
            parcel.writeBundle(value);
            finishHeader(parcel, fieldStart);
        }
    }

    public static void writeByteArray(@NonNull final Parcel parcel, final int fieldId, @NonNull final byte[] value,
                                      final boolean writeIfNull){
        if(value == null){
            if(writeIfNull){
                writeSmallHeader(parcel, fieldId, 0);
            }
        }else{
            final int fieldStart = writeHeader(parcel, fieldId);
            parcel.writeByteArray(value);
            finishHeader(parcel, fieldStart);
        }
    }

    public static void writeDouble(@NonNull final Parcel parcel, final int fieldId, final double value){
        // Doubles and longs take 8 bytes, so their small header carries size 8.
        writeSmallHeader(parcel, fieldId, 8);
        parcel.writeDouble(value);
    }

    public static void writeDoubleObject(@NonNull final Parcel parcel, final int fieldId, @NonNull final
                                         Double value, final boolean toWriteIfNull){
        if(value == null){
            if(toWriteIfNull){
                writeSmallHeader(parcel, fieldId, 0);
            }
        }else{
            writeSmallHeader(parcel, fieldId, 8);
            parcel.writeDouble(value);
        }
    }

    public static void writeFloat(@NonNull final Parcel parcel, final int fieldId, final float value){
        writeSmallHeader(parcel, fieldId, 4);
        parcel.writeFloat(value);
    }

    public static void writeFloatArray(@NonNull final Parcel parcel, final int fieldId, @NonNull final float[] value
            , final boolean writeIfNull){
        if(value == null){
            if(writeIfNull){
                writeSmallHeader(parcel, fieldId, 0);
            }
        }else{
            final int fieldStart = writeHeader(parcel, fieldId);
            parcel.writeFloatArray(value);
            finishHeader(parcel, fieldStart);
        }
    }

    public static void writeFloatObject(@NonNull final Parcel parcel, final int fieldId, @NonNull final
                                        Float value, final boolean writeIfNull){
        if(value == null){
            if(writeIfNull){
                writeSmallHeader(parcel, fieldId, 0);
            }
        }else{
            writeSmallHeader(parcel, fieldId, 4);
            parcel.writeFloat(value);
        }
    }

    public static void writeIBinder(@NonNull final Parcel parcel, final int fieldId, @NonNull final IBinder value,
                                    final boolean writeIfNull){
        if(value == null){
            if(writeIfNull){
                writeSmallHeader(parcel, fieldId, 0);
            }
        }else{
            final int fieldStart = writeHeader(parcel, fieldId);
            // The binder sits inside a long header, so the field's length covers whatever
            // writeStrongBinder puts in the parcel for it.
            parcel.writeStrongBinder(value);
            finishHeader(parcel, fieldStart);
        }
    }

    public static void writeInt(@NonNull final Parcel parcel, final int fieldId, final int value){
        writeSmallHeader(parcel, fieldId, 4);
        parcel.writeInt(value);
    }

    public static void writeIntArray(@NonNull final Parcel parcel, final int fieldId, @NonNull final int[] value,
                                     final boolean writeIfNull){
        if(value == null){
            if(writeIfNull){
                writeSmallHeader(parcel, fieldId, 0);
            }
        }else{
            final int fieldStart = writeHeader(parcel, fieldId);
            parcel.writeIntArray(value);
            finishHeader(parcel, fieldStart);
        }
    }

    public static void writeLong(@NonNull final Parcel parcel, final int fieldId, final long value){
        writeSmallHeader(parcel, fieldId, 8);
        parcel.writeLong(value);
    }

    public static void writeLongObject(@NonNull final Parcel parcel, final int fieldId, @NonNull final
                                       Long value, final boolean writeIfNull){
        if(value == null){
            if(writeIfNull){
                writeSmallHeader(parcel, fieldId, 0);
            }
        }else{
            writeSmallHeader(parcel, fieldId, 8);
            parcel.writeLong(value);
        }
    }

    public static void writeParcelable(@NonNull final Parcel parcel, final int fieldId, @NonNull final
                                       Parcelable parcelable, final int parcelableFlags, final boolean writeIfNull){
        if(parcelable == null){
            if(writeIfNull){
                writeSmallHeader(parcel, fieldId, 0);
            }
        }else{
            final int fieldStart = writeHeader(parcel, fieldId);
            // parcelableFlags reaches the object's writeToParcel unchanged. The object writes its
            // own content between the long header and finishHeader.
            parcelable.writeToParcel(parcel, parcelableFlags);
            finishHeader(parcel, fieldStart);
        }
    }

    public static void writeShort(@NonNull final Parcel parcel, final int fieldId, final short value){
        writeSmallHeader(parcel, fieldId, 4);
        // The short is widened to an int, so it takes 4 bytes and keeps its sign; -2 is stored as
        // the int -2.
        parcel.writeInt(value);
    }

    public static void writeString(@NonNull final Parcel parcel, final int fieldId, @NonNull final String
                                   value, final boolean writeIfNull){
        if(value == null){
            if(writeIfNull){
                writeSmallHeader(parcel, fieldId, 0);
            }
        }else{
            final int fieldStart = writeHeader(parcel, fieldId);
            parcel.writeString(value);
            finishHeader(parcel, fieldStart);
        }
    }

    public static void writeStringArray(@NonNull final Parcel parcel, final int fieldId, @NonNull final String[] value,
                                        final boolean writeIfNull){
        if(value == null){
            if(writeIfNull){
                writeSmallHeader(parcel, fieldId, 0);
            }
        }else{
            final int fieldStart = writeHeader(parcel, fieldId);
            parcel.writeStringArray(value);
            finishHeader(parcel, fieldStart);
        }
    }

    public static void writeStringList(@NonNull final Parcel parcel, final int fieldId, @NonNull final
                                       List<String> value, final boolean writeIfNull){
        if(value == null){
            if(writeIfNull){
                writeSmallHeader(parcel, fieldId, 0);
            }
        }else{
            final int fieldStart = writeHeader(parcel, fieldId);
            parcel.writeStringList(value);
            finishHeader(parcel, fieldStart);
        }
    }

    public static <T extends Parcelable> void writeParcelableArray(@NonNull final Parcel parcel, final int fieldId
            , @NonNull final T[] value, final int parcelableFlags, final boolean writeIfNull){
        if(value == null){
            if(writeIfNull){
                writeSmallHeader(parcel, fieldId, 0);
            }
        }else{
            final int fieldStart = writeHeader(parcel, fieldId);
            final int length = value.length;
            // The element count comes before any entries and includes null elements.
            parcel.writeInt(length);
            for(int k = 0; k < length; ++k){
                final T element = value[k];
                if(element == null){
                    // A null element is a single 0 int with no data, while a present element gets
                    // a length slot and then its data. For example, [a, null] writes 2, then a's
                    // length and data, then 0.
                    parcel.writeInt(0);
                }else{
                    writeLengthPrefixedParcelable(parcel, element, parcelableFlags);
                }
            }
            finishHeader(parcel, fieldStart);
        }
    }

    public static <T extends Parcelable> void writeParcelableList(@NonNull final Parcel parcel, final int fieldId,
                                                                  @NonNull final List<T> value, final boolean writeIfNull){
        if(value == null){
            if(writeIfNull){
                writeSmallHeader(parcel, fieldId, 0);
            }
        }else{
            final int fieldStart = writeHeader(parcel, fieldId);
            final int size = value.size();
            parcel.writeInt(size);
            for(int i = 0; i < size; ++i){
                final T t = value.get(i);
                if(t == null){
                    parcel.writeInt(0);
                }else{
                    // List elements are always written with flags 0. Unlike writeParcelableArray,
                    // this method takes no flags parameter.
                    writeLengthPrefixedParcelable(parcel, t, 0);
                }
            }
            finishHeader(parcel, fieldStart);
        }
    }

    // Long header: 0xFFFF in the upper bits, then a length slot patched by finishHeader.
    private static int writeHeader(final Parcel parcel, final int fieldId){
        // For fieldId 5 this writes 0xFFFF0005 and then a zero length slot. fieldId must stay
        // below 0x10000, because any higher bits would be lost among the ones already set there.
        parcel.writeInt(0xFFFF0000 | fieldId);
        parcel.writeInt(0);
        // Returns where the payload starts. finishHeader relies on the length slot being the 4
        // bytes just before this position.
        return parcel.dataPosition();
    }

    private static void finishHeader(final Parcel parcel, final int fieldStart){
        final int fieldEnd = parcel.dataPosition();
        // Example: a header written at 100 puts its slot at 104..107 and fieldStart at 108. A
        // 20-byte payload ends at 128, so 20 is written at 104 and the position returns to 128 for
        // the next field.
        parcel.setDataPosition(fieldStart - 4);
        parcel.writeInt(fieldEnd - fieldStart);
        parcel.setDataPosition(fieldEnd);
    }

    // Short header: field size packed into the upper 16 bits.
    private static void writeSmallHeader(final Parcel parcel, final int fieldId, final int fieldSize){
        // For fieldId 3 with size 8 the int is 0x00080003. Callers here pass only sizes 0, 4 and
        // 8, and a fieldId of 0x10000 or more would run into the size bits.
        parcel.writeInt(fieldId | (fieldSize << 16));
    }
}

/*
 * Makes the kotlinx.serialization built-in serializers for primitives, String, Duration, Unit,
 * Nothing, primitive arrays and unsigned types public, so callers need not import the internal
 * package. Scalar types get extensions on their companion objects, such as Int.intSerializer(),
 * while arrays and Nothing use top-level functions. Each function returns the named serializer and
 * holds no state of its own.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.BooleanArraySerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.ByteArraySerializer
import kotlinx.serialization.internal.ByteSerializer
import kotlinx.serialization.internal.CharArraySerializer
import kotlinx.serialization.internal.CharSerializer
import kotlinx.serialization.internal.DoubleArraySerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.DurationSerializer
import kotlinx.serialization.internal.FloatArraySerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.IntArraySerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongArraySerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.NothingSerializer
import kotlinx.serialization.internal.ShortArraySerializer
import kotlinx.serialization.internal.ShortSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.UByteArraySerializer
import kotlinx.serialization.internal.UByteSerializer
import kotlinx.serialization.internal.UIntArraySerializer
import kotlinx.serialization.internal.UIntSerializer
import kotlinx.serialization.internal.ULongArraySerializer
import kotlinx.serialization.internal.ULongSerializer
import kotlinx.serialization.internal.UShortArraySerializer
import kotlinx.serialization.internal.UShortSerializer
import kotlinx.serialization.internal.UnitSerializer

import kotlin.time.Duration

/**
 * As an extension on String.Companion it is called as String.stringSerializer(), with no String
 * instance needed.
 */
public fun String.Companion.stringSerializer(): KSerializer<String> = StringSerializer

/**
 * Called as Duration.durationSerializer(); it uses the library's own Duration encoding.
 */
public fun Duration.Companion.durationSerializer(): KSerializer<Duration> = DurationSerializer

/**
 * Array serializers are top-level functions, so callers write booleanArraySerializer() and so on,
 * not a type-qualified call.
 */
public fun booleanArraySerializer(): KSerializer<BooleanArray> = BooleanArraySerializer

public fun byteArraySerializer(): KSerializer<ByteArray> = ByteArraySerializer

public fun charArraySerializer(): KSerializer<CharArray> = CharArraySerializer

public fun doubleArraySerializer(): KSerializer<DoubleArray> = DoubleArraySerializer

public fun floatArraySerializer(): KSerializer<FloatArray> = FloatArraySerializer

public fun intArraySerializer(): KSerializer<IntArray> = IntArraySerializer

public fun longArraySerializer(): KSerializer<LongArray> = LongArraySerializer

/**
 * Nothing has no instances, so this serializer only fills a slot whose type must be
 * KSerializer<Nothing>.
 */
public fun nothingSerializer(): KSerializer<Nothing> = NothingSerializer

public fun shortArraySerializer(): KSerializer<ShortArray> = ShortArraySerializer

/**
 * ExperimentalUnsignedTypes is an opt-in marker, so any caller of this and the other unsigned
 * array functions must opt in as well.
 */
@ExperimentalUnsignedTypes
public fun uByteArraySerializer(): KSerializer<UByteArray> = UByteArraySerializer

@ExperimentalUnsignedTypes
public fun uIntArraySerializer(): KSerializer<UIntArray> = UIntArraySerializer

@ExperimentalUnsignedTypes
public fun uLongArraySerializer(): KSerializer<ULongArray> = ULongArraySerializer

@ExperimentalUnsignedTypes
public fun uShortArraySerializer(): KSerializer<UShortArray> = UShortArraySerializer

/**
 * The unsigned scalar extensions carry the same opt-in requirement as the unsigned arrays.
 */
@ExperimentalUnsignedTypes
public fun UByte.Companion.uByteSerializer(): KSerializer<UByte> = UByteSerializer

@ExperimentalUnsignedTypes
public fun UInt.Companion.uIntSerializer(): KSerializer<UInt> = UIntSerializer

@ExperimentalUnsignedTypes
public fun ULong.Companion.uLongSerializer(): KSerializer<ULong> = ULongSerializer

@ExperimentalUnsignedTypes
public fun UShort.Companion.uShortSerializer(): KSerializer<UShort> = UShortSerializer

/**
 * Unit is an object, so this extends the Unit value itself rather than a companion and is still
 * called as Unit.unitSerializer().
 */
public fun Unit.unitSerializer(): KSerializer<Unit> = UnitSerializer

public fun Boolean.Companion.booleanSerializer(): KSerializer<Boolean> = BooleanSerializer

public fun Byte.Companion.byteSerializer(): KSerializer<Byte> = ByteSerializer

public fun Char.Companion.charSerializer(): KSerializer<Char> = CharSerializer

public fun Double.Companion.doubleSerializer(): KSerializer<Double> = DoubleSerializer

public fun Float.Companion.floatSerializer(): KSerializer<Float> = FloatSerializer

public fun Int.Companion.intSerializer(): KSerializer<Int> = IntSerializer

public fun Long.Companion.longSerializer(): KSerializer<Long> = LongSerializer

public fun Short.Companion.shortSerializer(): KSerializer<Short> = ShortSerializer

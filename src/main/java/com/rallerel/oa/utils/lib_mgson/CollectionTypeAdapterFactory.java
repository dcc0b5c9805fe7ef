/*
 * Gson TypeAdapterFactory that keeps collection fields from failing on wrongly shaped JSON. create
 * returns null for built-in value types, arrays and non-collections, so Gson's other factories
 * handle those. For a collection it resolves the element type, gets that element's adapter from
 * the same Gson, builds a collection constructor, and hands all three to Adapter. Adapter reads a
 * JSON array element by element. A null, object, number, string, name or boolean token is consumed
 * instead and turned into an empty collection rather than an error.
 */
package com.rallerel.oa.utils.lib_mgson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collection;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

class CollectionTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Supplies a constructor for each requested collection type, for example an ArrayList for a
     * List field.
     */
    private final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();

        //忽略系统自带类型（不用手动构造）
        ArrayList<Class> classArrayList = new ArrayList<>();
        classArrayList.add(String.class);
        classArrayList.add(Integer.class);
        classArrayList.add(Boolean.class);
        classArrayList.add(Byte.class);
        classArrayList.add(Short.class);
        classArrayList.add(Long.class);
        classArrayList.add(Double.class);
        classArrayList.add(Float.class);

        classArrayList.add(Number.class);
        classArrayList.add(AtomicInteger.class);
        classArrayList.add(AtomicBoolean.class);
        classArrayList.add(AtomicLong.class);
        classArrayList.add(AtomicLongArray.class);
        classArrayList.add(AtomicIntegerArray.class);
        classArrayList.add(Character.class);
        classArrayList.add(StringBuilder.class);
        classArrayList.add(StringBuffer.class);

        classArrayList.add(BigDecimal.class);
        classArrayList.add(BigInteger.class);
        classArrayList.add(URL.class);
        classArrayList.add(URI.class);
        classArrayList.add(UUID.class);
        classArrayList.add(Currency.class);
        classArrayList.add(Locale.class);
        classArrayList.add(InetAddress.class);
        classArrayList.add(BitSet.class);

        classArrayList.add(Date.class);
        classArrayList.add(GregorianCalendar.class);
        classArrayList.add(Calendar.class);
        classArrayList.add(Time.class);
        classArrayList.add(java.sql.Date.class);
        classArrayList.add(Timestamp.class);

        classArrayList.add(Class.class);
        //忽略系统自带类型

        if (classArrayList.contains(rawType)) {
            return null;
        }

        // Arrays, generic or plain, are also left to Gson's own array adapter.
        if (typeToken.getType() instanceof GenericArrayType
                || typeToken.getType() instanceof Class && ((Class) typeToken.getType()).isArray()) {
            // 数组不抛异常遵循内置的适配
            return null;
        }

        //符合条件之一 继续
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }

        // Resolves the element type from the declared type: List<Foo> gives Foo, and a raw List
        // gives Object.
        Type elementType = $Gson$Types.getCollectionElementType(type, rawType);
        TypeAdapter<?> elementTypeAdapter = gson.getAdapter(TypeToken.get(elementType));
        // Also works for abstract collection types: Gson picks a concrete class, such as ArrayList
        // for List or TreeSet for SortedSet.
        ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);

        @SuppressWarnings({"unchecked", "rawtypes"})
        // create() doesn't define a type parameter
        TypeAdapter<T> result = new Adapter(gson, elementType, elementTypeAdapter, constructor);
        return result;
    }

    /**
     * Adapter for one collection type; create makes a new instance each time it accepts a type.
     */
    private static final class Adapter<E> extends TypeAdapter<Collection<E>> {
        private final TypeAdapter<E> elementTypeAdapter;
        private final ObjectConstructor<? extends Collection<E>> constructor;

        public Adapter(Gson context, Type elementType,
                       TypeAdapter<E> elementTypeAdapter,
                       ObjectConstructor<? extends Collection<E>> constructor) {
            // The element adapter is wrapped together with the declared element type, and that
            // wrapper is used for both reading and writing.
            this.elementTypeAdapter =
                    new TypeAdapterRuntimeTypeWrapper<E>(context, elementTypeAdapter, elementType);
            this.constructor = constructor;
        }

        public Collection<E> read(JsonReader in) throws IOException {
            // Each non-array token is consumed so the reader moves on to the next value, and an
            // empty collection is returned. For example, {"items":"x"} gives items as an empty
            // list instead of a parse error. JSON null likewise yields an empty collection, not
            // null.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return constructor.construct();
            }
            if (in.peek() == JsonToken.BEGIN_OBJECT) {
                // The object is passed to GsonTools.readObject before the empty result is
                // returned.
                GsonTools.readObject(in);
                return constructor.construct();
            }
            if (in.peek() == JsonToken.NUMBER) {
                in.nextDouble();
                return constructor.construct();
            }
            if (in.peek() == JsonToken.STRING) {
                in.nextString();
                return constructor.construct();
            }

            if (in.peek() == JsonToken.NAME) {
                in.nextName();
                return constructor.construct();
            }

            if (in.peek() == JsonToken.BOOLEAN) {
                in.nextBoolean();
                return constructor.construct();
            }

            // Anything else must be an array, and beginArray throws on any other token, such as
            // END_OBJECT. Elements are added in order, including any nulls the element adapter
            // returns.
            Collection<E> collection = constructor.construct();
            in.beginArray();
            while (in.hasNext()) {
                E instance = elementTypeAdapter.read(in);
                collection.add(instance);
            }
            in.endArray();
            return collection;
        }

        /**
         * A null collection writes JSON null. Otherwise each element goes through the wrapped
         * element adapter inside a single JSON array.
         */
        public void write(JsonWriter out, Collection<E> collection) throws IOException {
            if (collection == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            for (E element : collection) {
                elementTypeAdapter.write(out, element);
            }
            out.endArray();
        }
    }

}

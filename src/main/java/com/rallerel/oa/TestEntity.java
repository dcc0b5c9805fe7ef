/*
 * Models a JSON document of the form {"value":{"children":{...}}} for Gson, which fills ValueBean
 * and then ChildrenBean by reflection when parsing, and reads them back when serializing. Each
 * entry under children has a UUID-shaped key and an array of strings. Those keys contain hyphens
 * and some start with a digit, so none can be a Java field name. Each field therefore carries the
 * real key in @SerializedName, and its own name is the key with the hyphens removed. Gson leaves a
 * field null when its key is absent, so callers must null-check each level before use.
 */
package com.rallerel.oa;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestEntity {


    /**
     * Holds the object under the JSON key "value"; it stays null if that key is missing or null in
     * the input.
     */
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    /**
     * Wrapper level whose only content is the "children" object, so the nesting of the Java types
     * matches the nesting of the JSON.
     */
    public static class ValueBean {

        private ChildrenBean children;

        public ChildrenBean getChildren() {
            return children;
        }

        public void setChildren(ChildrenBean children) {
            this.children = children;
        }

        /**
         * Holds one list per listed key. Gson ignores any other keys when parsing, and a key whose
         * array is empty yields an empty list rather than null.
         */
        public static class ChildrenBean {

            /**
             * A key that starts with a digit gets a _$ prefix because a Java identifier cannot
             * begin with a digit. For example, key 26c79415-8049-... becomes field
             * _$26c7941580494f98807ae05ee6674809, while the JSON name stays exactly as written in
             * the annotation.
             */
            @SerializedName("26c79415-8049-4f98-807a-e05ee6674809")
            private List<String> _$26c7941580494f98807ae05ee6674809;
            @SerializedName("2a9e5bfe-08ec-47ba-a34c-65fcf97957c6")
            private List<String> _$2a9e5bfe08ec47baa34c65fcf97957c6;
            @SerializedName("4d3029f8-a628-4ec6-b348-10bd6ab6e3d9")
            private List<String> _$4d3029f8a6284ec6b34810bd6ab6e3d9;
            @SerializedName("740531ae-4a6f-4fd1-a329-788674eec6fb")
            private List<String> _$740531ae4a6f4fd1a329788674eec6fb;
            @SerializedName("7e1c5c9c-4b78-453f-9170-10e23eb511c3")
            private List<String> _$7e1c5c9c4b78453f917010e23eb511c3;
            @SerializedName("9e9ed292-7d74-4c57-9b3d-69474f924589")
            private List<String> _$9e9ed2927d744c579b3d69474f924589;
            /**
             * A key that starts with a letter needs no prefix, so b1ca3550-ef17-... only loses its
             * hyphens; the annotation, not the field name, decides which JSON key is read.
             */
            @SerializedName("b1ca3550-ef17-4aa8-8bb2-698d2cf2b5a6")
            private List<String> b1ca3550ef174aa88bb2698d2cf2b5a6;
            @SerializedName("b2726036-c50a-4be3-a798-4f95415642f2")
            private List<String> b2726036c50a4be3a7984f95415642f2;
            @SerializedName("d39856d7-e5b2-4790-97ed-013387d86dbe")
            private List<String> d39856d7e5b2479097ed013387d86dbe;
            @SerializedName("d4cf493f-0456-4f5c-8cff-7548372fbd2f")
            private List<String> d4cf493f04564f5c8cff7548372fbd2f;
            @SerializedName("e43396ff-0c05-40cd-9340-2415686d0061")
            private List<String> e43396ff0c0540cd93402415686d0061;
            @SerializedName("fd9aaeda-856d-4dd4-8c05-6a948084b290")
            private List<String> fd9aaeda856d4dd48c056a948084b290;
            @SerializedName("fef5cfb2-5c7f-4abc-bc08-c3017869a9a6")
            private List<String> fef5cfb25c7f4abcbc08c3017869a9a6;

            /**
             * Accessors follow JavaBean naming on the field names, so prefixed fields get names
             * like get_$9e9ed.... They return and store the list reference as is, so changes made
             * through a returned list show up in this object.
             */
            public List<String> getB1ca3550ef174aa88bb2698d2cf2b5a6() {
                return b1ca3550ef174aa88bb2698d2cf2b5a6;
            }

            public void setB1ca3550ef174aa88bb2698d2cf2b5a6(List<String> b1ca3550ef174aa88bb2698d2cf2b5a6) {
                this.b1ca3550ef174aa88bb2698d2cf2b5a6 = b1ca3550ef174aa88bb2698d2cf2b5a6;
            }

            public List<String> get_$9e9ed2927d744c579b3d69474f924589() {
                return _$9e9ed2927d744c579b3d69474f924589;
            }

            public void set_$9e9ed2927d744c579b3d69474f924589(List<String> _$9e9ed2927d744c579b3d69474f924589) {
                this._$9e9ed2927d744c579b3d69474f924589 = _$9e9ed2927d744c579b3d69474f924589;
            }

            public List<String> getFef5cfb25c7f4abcbc08c3017869a9a6() {
                return fef5cfb25c7f4abcbc08c3017869a9a6;
            }

            public void setFef5cfb25c7f4abcbc08c3017869a9a6(List<String> fef5cfb25c7f4abcbc08c3017869a9a6) {
                this.fef5cfb25c7f4abcbc08c3017869a9a6 = fef5cfb25c7f4abcbc08c3017869a9a6;
            }

            public List<String> getFd9aaeda856d4dd48c056a948084b290() {
                return fd9aaeda856d4dd48c056a948084b290;
            }

            public void setFd9aaeda856d4dd48c056a948084b290(List<String> fd9aaeda856d4dd48c056a948084b290) {
                this.fd9aaeda856d4dd48c056a948084b290 = fd9aaeda856d4dd48c056a948084b290;
            }

            public List<String> getB2726036c50a4be3a7984f95415642f2() {
                return b2726036c50a4be3a7984f95415642f2;
            }

            public void setB2726036c50a4be3a7984f95415642f2(List<String> b2726036c50a4be3a7984f95415642f2) {
                this.b2726036c50a4be3a7984f95415642f2 = b2726036c50a4be3a7984f95415642f2;
            }

            public List<String> get_$740531ae4a6f4fd1a329788674eec6fb() {
                return _$740531ae4a6f4fd1a329788674eec6fb;
            }

            public void set_$740531ae4a6f4fd1a329788674eec6fb(List<String> _$740531ae4a6f4fd1a329788674eec6fb) {
                this._$740531ae4a6f4fd1a329788674eec6fb = _$740531ae4a6f4fd1a329788674eec6fb;
            }

            public List<String> getD4cf493f04564f5c8cff7548372fbd2f() {
                return d4cf493f04564f5c8cff7548372fbd2f;
            }

            public void setD4cf493f04564f5c8cff7548372fbd2f(List<String> d4cf493f04564f5c8cff7548372fbd2f) {
                this.d4cf493f04564f5c8cff7548372fbd2f = d4cf493f04564f5c8cff7548372fbd2f;
            }

            public List<String> getE43396ff0c0540cd93402415686d0061() {
                return e43396ff0c0540cd93402415686d0061;
            }

            public void setE43396ff0c0540cd93402415686d0061(List<String> e43396ff0c0540cd93402415686d0061) {
                this.e43396ff0c0540cd93402415686d0061 = e43396ff0c0540cd93402415686d0061;
            }

            public List<String> getD39856d7e5b2479097ed013387d86dbe() {
                return d39856d7e5b2479097ed013387d86dbe;
            }

            public void setD39856d7e5b2479097ed013387d86dbe(List<String> d39856d7e5b2479097ed013387d86dbe) {
                this.d39856d7e5b2479097ed013387d86dbe = d39856d7e5b2479097ed013387d86dbe;
            }

            public List<String> get_$2a9e5bfe08ec47baa34c65fcf97957c6() {
                return _$2a9e5bfe08ec47baa34c65fcf97957c6;
            }

            public void set_$2a9e5bfe08ec47baa34c65fcf97957c6(List<String> _$2a9e5bfe08ec47baa34c65fcf97957c6) {
                this._$2a9e5bfe08ec47baa34c65fcf97957c6 = _$2a9e5bfe08ec47baa34c65fcf97957c6;
            }

            public List<String> get_$7e1c5c9c4b78453f917010e23eb511c3() {
                return _$7e1c5c9c4b78453f917010e23eb511c3;
            }

            public void set_$7e1c5c9c4b78453f917010e23eb511c3(List<String> _$7e1c5c9c4b78453f917010e23eb511c3) {
                this._$7e1c5c9c4b78453f917010e23eb511c3 = _$7e1c5c9c4b78453f917010e23eb511c3;
            }

            public List<String> get_$4d3029f8a6284ec6b34810bd6ab6e3d9() {
                return _$4d3029f8a6284ec6b34810bd6ab6e3d9;
            }

            public void set_$4d3029f8a6284ec6b34810bd6ab6e3d9(List<String> _$4d3029f8a6284ec6b34810bd6ab6e3d9) {
                this._$4d3029f8a6284ec6b34810bd6ab6e3d9 = _$4d3029f8a6284ec6b34810bd6ab6e3d9;
            }

            public List<String> get_$26c7941580494f98807ae05ee6674809() {
                return _$26c7941580494f98807ae05ee6674809;
            }

            public void set_$26c7941580494f98807ae05ee6674809(List<String> _$26c7941580494f98807ae05ee6674809) {
                this._$26c7941580494f98807ae05ee6674809 = _$26c7941580494f98807ae05ee6674809;
            }
        }
    }
}

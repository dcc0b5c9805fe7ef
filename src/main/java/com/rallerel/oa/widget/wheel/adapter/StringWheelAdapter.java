/*
 * Wheel adapter over a String array, given directly or built from an integer range with single
 * digits zero-padded; lookups catch exceptions, print the stack trace and return null or -1.
 */
package com.rallerel.oa.widget.wheel.adapter;

public class StringWheelAdapter implements WheelAdapter<String> {

    private String[] arr;

    public StringWheelAdapter(String[] arr) {
        this.arr = arr;
    }
    public StringWheelAdapter(int min, int max) {
        // Only max greater than min builds an array; equal or reversed bounds leave arr null, so
        // getItemsCount returns 0.
        if(max>min){
            try{
                arr = new String[max - min + 1];
                int idx = 0;
                // Example: min 0 and max 12 give 13 items, "00" to "09", then "10", "11" and "12".
                for(int i = min; i <=max; i++,idx++) {
                    if(idx < arr.length)
                        arr[idx] = numberToString(i);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private String numberToString(int i){
        try {
            // Negative numbers and numbers of two or more digits are unchanged; 0 to 9 get a
            // leading zero, so 7 becomes "07".
            if(i<0 || i>=10) return String.valueOf(i);
            else {
                return String.format("0%d",i);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return String.valueOf(i);
    }

    @Override
    public int getItemsCount() {
        return arr!=null?arr.length:0;
    }

    @Override
    public String getItem(int index) {
        try {
            // An index out of range, or a null array, is caught and null is returned.
            return arr[index];
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int indexOf(String o) {
        try {
            // A null array or null element throws inside the loop, which is caught, and -1 is
            // returned.
            for(int i=0;i<arr.length;i++){
                if(arr[i].equals(o))
                    return i;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }
}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenmevo.tool;

public class AsyncTaskTools {
}

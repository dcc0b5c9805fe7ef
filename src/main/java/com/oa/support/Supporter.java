package com.oa.support;

/**
 * 适配
 *
 */

public interface Supporter {
}
